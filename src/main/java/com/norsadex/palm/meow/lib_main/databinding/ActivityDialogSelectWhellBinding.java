/*
 * Binds the activity_dialog_select_whell layout, whose LinearLayout root holds a NoView, a
 * RefreshRecyclerView and three text views for cancel, confirm and title. Both inflate overloads
 * finish in bind. bind checks the five children in a fixed order and throws on the first absent
 * one; otherwise it hands all of them to the private constructor. No main field is exposed, so the
 * root is reachable only through getRoot.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_base.widget.recyclerview.RefreshRecyclerView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityDialogSelectWhellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final NoView noNetworkView;

  @NonNull
  public final RefreshRecyclerView recycle;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  private ActivityDialogSelectWhellBinding(@NonNull LinearLayout rootView,
      @NonNull NoView noNetworkView, @NonNull RefreshRecyclerView recycle,
      @NonNull TextView tvCancel, @NonNull TextView tvConfirm, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.noNetworkView = noNetworkView;
    this.recycle = recycle;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDialogSelectWhellBinding inflate(@NonNull LayoutInflater inflater) {
    // This passes a null parent and false, so the root is built without parent layout attributes
    // and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDialogSelectWhellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_dialog_select_whell, parent, false);
    // parent is dereferenced only in this branch, so it may be null whenever attachToParent is
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDialogSelectWhellBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookup order decides which id is reported when several are missing. With both tvCancel and
    // tvTitle absent, id stops at tvCancel and the title is never searched.
    missingId: {
      id = R.id.noNetworkView;
      NoView noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.recycle;
      RefreshRecyclerView recycle = ViewBindings.findChildViewById(rootView, id);
      if (recycle == null) {
        break missingId;
      }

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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This cast to LinearLayout is the only type check on the root. A different root type throws
      // ClassCastException here, after all five lookups have succeeded.
      return new ActivityDialogSelectWhellBinding((LinearLayout) rootView, noNetworkView, recycle,
          tvCancel, tvConfirm, tvTitle);
    }
    // id still holds the id of the lookup that returned null, and that id is turned into the name
    // shown in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
