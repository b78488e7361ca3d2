/*
 * Holds typed references to the nine child views of the item_rank layout, whose root is a
 * ConstraintLayout. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent only when asked, and then pass the root to bind. bind looks up every child by id and
 * builds the binding only when all of them are found. All fields are final, so a binding stays
 * tied to the one view tree it was built from.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.CircularProgressBarWithImage;
import com.norsadex.palm.meow.lib_main.R;

/**
 * A view binding class for the layout item_rank.xml
 */
public final class ItemRankBinding implements ViewBinding {
  /**
   * The layout's top-level view, returned by getRoot. bind casts whatever view it receives to
   * ConstraintLayout, so a root of any other type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBarWithImage circularProgressBar;

  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final ImageView ivGameRank;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameOnline;

  @NonNull
  public final TextView tvRankNum;

  @NonNull
  public final TextView tvStart;

  /**
   * Private so instances come only from bind, which passes an argument here only after its lookup
   * has returned non-null.
   */
  private ItemRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBarWithImage circularProgressBar,
      @NonNull ConstraintLayout clRank, @NonNull ImageView ivGameLogo,
      @NonNull ImageView ivGameRank, @NonNull RecyclerView rvTag, @NonNull TextView tvGameName,
      @NonNull TextView tvGameOnline, @NonNull TextView tvRankNum, @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.clRank = clRank;
    this.ivGameLogo = ivGameLogo;
    this.ivGameRank = ivGameRank;
    this.rvTag = rvTag;
    this.tvGameName = tvGameName;
    this.tvGameOnline = tvGameOnline;
    this.tvRankNum = tvRankNum;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false so the inflater never attaches, and the returned root is the layout's
    // own root rather than the parent. When a parent is given, it still supplies the layout
    // params.
    View root = inflater.inflate(R.layout.item_rank, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRankBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // The labelled block lets any failed lookup jump straight to the error code. id always holds
    // the last id tried, so the exception names the first missing view: if clRank is absent, id
    // equals R.id.clRank when the break runs.
    missingId: {
      id = R.id.circularProgressBar;
      // findChildViewById returns null when no view with this id is found under rootView; that
      // null triggers the break.
      CircularProgressBarWithImage circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.clRank;
      ConstraintLayout clRank = ViewBindings.findChildViewById(rootView, id);
      if (clRank == null) {
        break missingId;
      }

      id = R.id.ivGameLogo;
      ImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.ivGameRank;
      ImageView ivGameRank = ViewBindings.findChildViewById(rootView, id);
      if (ivGameRank == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameOnline;
      TextView tvGameOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvGameOnline == null) {
        break missingId;
      }

      id = R.id.tvRankNum;
      TextView tvRankNum = ViewBindings.findChildViewById(rootView, id);
      if (tvRankNum == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned non-null.
      return new ItemRankBinding((ConstraintLayout) rootView, circularProgressBar, clRank,
          ivGameLogo, ivGameRank, rvTag, tvGameName, tvGameOnline, tvRankNum, tvStart);
    }
    // Turns the numeric id into its resource name, so the message shows a readable id instead of a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
