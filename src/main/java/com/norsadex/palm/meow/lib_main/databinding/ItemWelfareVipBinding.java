/*
 * Binds a layout whose root is a ConstraintLayout to an object holding eight of its children as
 * typed, non-null fields. Both inflate methods end in bind, and bind can also be handed a view
 * inflated elsewhere. bind looks up each child by id in a fixed order and builds the holder only
 * when all eight are found; the first missing id aborts with an exception that names it. The
 * fields are final, so one instance can be kept per inflated view.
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

public final class ItemWelfareVipBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDiscountScore;

  @NonNull
  public final TextView tvExChange;

  @NonNull
  public final TextView tvExChangeNum;

  @NonNull
  public final TextView tvLimit;

  @NonNull
  public final TextView tvName;

  /**
   * Private, so bind is the only caller, and it passes each view only after that view's null check
   * has passed.
   */
  private ItemWelfareVipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivCover,
      @NonNull TextView tvCoinNum, @NonNull TextView tvDesc, @NonNull TextView tvDiscountScore,
      @NonNull TextView tvExChange, @NonNull TextView tvExChangeNum, @NonNull TextView tvLimit,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.tvCoinNum = tvCoinNum;
    this.tvDesc = tvDesc;
    this.tvDiscountScore = tvDiscountScore;
    this.tvExChange = tvExChange;
    this.tvExChangeNum = tvExChangeNum;
    this.tvLimit = tvLimit;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemWelfareVipBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemWelfareVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater with attachToRoot false, so its layout params are applied to
    // the root while the attach step is left to the branch below.
    View root = inflater.inflate(R.layout.item_welfare_vip, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemWelfareVipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // If ivCover and tvCoinNum are found but tvDesc is not, id still holds R.id.tvDesc at the
      // break, so the message names tvDesc.
      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDiscountScore;
      TextView tvDiscountScore = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountScore == null) {
        break missingId;
      }

      id = R.id.tvExChange;
      TextView tvExChange = ViewBindings.findChildViewById(rootView, id);
      if (tvExChange == null) {
        break missingId;
      }

      id = R.id.tvExChangeNum;
      TextView tvExChangeNum = ViewBindings.findChildViewById(rootView, id);
      if (tvExChangeNum == null) {
        break missingId;
      }

      id = R.id.tvLimit;
      TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
      if (tvLimit == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ItemWelfareVipBinding((ConstraintLayout) rootView, ivCover, tvCoinNum, tvDesc,
          tvDiscountScore, tvExChange, tvExChangeNum, tvLimit, tvName);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
