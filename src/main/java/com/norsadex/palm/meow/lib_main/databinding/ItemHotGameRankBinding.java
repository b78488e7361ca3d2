/*
 * Binds the item_hot_game_rank layout, which has seven children under a ConstraintLayout root: a
 * nested rank container, three images and three text views. Both inflate methods end in bind. bind
 * searches for each child in a fixed order and stops at the first one that is missing. A returned
 * instance therefore always holds all seven views.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ItemHotGameRankBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout inside the root, found by id like the other children; it is not the
   * root, which stays in rootView.
   */
  @NonNull
  public final ConstraintLayout clRank;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final ImageView ivGameRank;

  @NonNull
  public final ImageView ivHot;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameOnline;

  @NonNull
  public final TextView tvRankNum;

  private ItemHotGameRankBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRank, @NonNull ImageView ivGameLogo,
      @NonNull ImageView ivGameRank, @NonNull ImageView ivHot, @NonNull TextView tvGameName,
      @NonNull TextView tvGameOnline, @NonNull TextView tvRankNum) {
    this.rootView = rootView;
    this.clRank = clRank;
    this.ivGameLogo = ivGameLogo;
    this.ivGameRank = ivGameRank;
    this.ivHot = ivHot;
    this.tvGameName = tvGameName;
    this.tvGameOnline = tvGameOnline;
    this.tvRankNum = tvRankNum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHotGameRankBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHotGameRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind always receives the item's own root and not the parent.
    View root = inflater.inflate(R.layout.item_hot_game_rank, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHotGameRankBinding bind(@NonNull View rootView) {
    // "id" holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is clRank, ivGameLogo, ivGameRank, ivHot, tvGameName, tvGameOnline, tvRankNum; if
    // ivHot is absent, id is R.id.ivHot at the break and the three text views are not searched.
    missingId: {
      id = R.id.clRank;
      // Lookups search the tree beneath rootView, so clRank and each later view are found whether
      // or not they are nested inside clRank.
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

      id = R.id.ivHot;
      ImageView ivHot = ViewBindings.findChildViewById(rootView, id);
      if (ivHot == null) {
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

      // Reached only once every lookup succeeded; the root cast can still throw ClassCastException
      // if the root is not a ConstraintLayout.
      return new ItemHotGameRankBinding((ConstraintLayout) rootView, clRank, ivGameLogo, ivGameRank,
          ivHot, tvGameName, tvGameOnline, tvRankNum);
    }
    // The exception names the first missing child by resource name, using the id value left at the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
