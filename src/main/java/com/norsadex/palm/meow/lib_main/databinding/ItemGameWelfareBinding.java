/*
 * Binds the item_game_welfare layout's eight required children to typed fields. Apart from the
 * welfare image, the ids and types match ItemGameGifGotBinding's. The inflate overloads build the
 * tree and delegate to bind. bind checks ivWelfareImg first and then the same seven ids in the
 * same order as that class, and builds the instance only when all are present. If any is absent,
 * bind throws NullPointerException naming the first missing id's resource name, so a row layout
 * missing one of these views cannot be bound at all.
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

/**
 * Because the text fields share names with ItemGameGifGotBinding, code that fills both kinds of
 * row can set the same fields on either binding, but the two classes share no common type here.
 */
public final class ItemGameWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWelfareImg;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvPointsNum;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvWelfareDesc;

  @NonNull
  public final TextView tvWelfareTitle;

  /**
   * Typed as plain View, so only View members are available without a cast.
   */
  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is the only way to get an instance and every argument has passed its null
   * check.
   */
  private ItemGameWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivWelfareImg, @NonNull TextView tvGet, @NonNull TextView tvLimit,
      @NonNull TextView tvPointsNum, @NonNull TextView tvValidity, @NonNull TextView tvWelfareDesc,
      @NonNull TextView tvWelfareTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivWelfareImg = ivWelfareImg;
    this.tvGet = tvGet;
    this.tvLimit = tvLimit;
    this.tvPointsNum = tvPointsNum;
    this.tvValidity = tvValidity;
    this.tvWelfareDesc = tvWelfareDesc;
    this.tvWelfareTitle = tvWelfareTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; attaching requires a non-null parent.
    View root = inflater.inflate(R.layout.item_game_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameWelfareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null from any lookup breaks to the throw with id left at the failing value. With
    // ivWelfareImg checked first, a layout lacking both the image and tvGet reports ivWelfareImg.
    missingId: {
      id = R.id.ivWelfareImg;
      ImageView ivWelfareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareImg == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvPointsNum;
      TextView tvPointsNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPointsNum == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tvWelfareDesc;
      TextView tvWelfareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareDesc == null) {
        break missingId;
      }

      id = R.id.tvWelfareTitle;
      TextView tvWelfareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Assigning to View means a view of any type with this id satisfies the check.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemGameWelfareBinding((ConstraintLayout) rootView, ivWelfareImg, tvGet, tvLimit,
          tvPointsNum, tvValidity, tvWelfareDesc, tvWelfareTitle, viewLine);
    }
    // Converts the numeric id to its package:id/name form so the message identifies the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
