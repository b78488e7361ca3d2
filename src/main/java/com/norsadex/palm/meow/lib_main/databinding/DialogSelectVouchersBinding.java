/*
 * Holds typed references to the views of the dialog_select_vouchers layout: four TextViews and an
 * OptionWheelLayout under a ConstraintLayout root. Inflation always goes through bind, which
 * resolves all five children before construction. An instance therefore either has every view or
 * is never created.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout;
import com.norsadex.palm.meow.lib_main.R;

public final class DialogSelectVouchersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvNo;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final OptionWheelLayout wheelOption;

  private DialogSelectVouchersBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvNo,
      @NonNull TextView tvTitle, @NonNull OptionWheelLayout wheelOption) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvNo = tvNo;
    this.tvTitle = tvTitle;
    this.wheelOption = wheelOption;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectVouchersBinding inflate(@NonNull LayoutInflater inflater) {
    // The root gets no layout parameters from a parent here, so the caller decides how it is sized
    // when it is placed elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectVouchersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true the root is added afterwards with
    // addView, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_select_vouchers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectVouchersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A lookup failure breaks out of this labelled block with id holding the failed ID. tvCancel
    // is checked first and wheelOption last, which fixes which ID is reported when several are
    // missing.
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvNo;
      TextView tvNo = ViewBindings.findChildViewById(rootView, id);
      if (tvNo == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelOption;
      // The lookup's result is assigned to an OptionWheelLayout variable, so a view of another
      // class under this ID throws ClassCastException here rather than the missing-view error.
      OptionWheelLayout wheelOption = ViewBindings.findChildViewById(rootView, id);
      if (wheelOption == null) {
        break missingId;
      }

      return new DialogSelectVouchersBinding((ConstraintLayout) rootView, tvCancel, tvConfirm, tvNo,
          tvTitle, wheelOption);
    }
    // getResourceName turns the int ID into a package:type/entry string, so a missing wheelOption
    // gives a message ending in :id/wheelOption.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
