/*
 * Holds typed references to the views of the dialog_svip layout: an ImageView, a LinearLayout and
 * three AppCompatTextViews beneath a RelativeLayout root. The inflate overloads create the tree
 * and defer to bind, which resolves every child before a single constructor call. The five public
 * fields and getRoot are therefore set together and stay fixed.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class DialogSvipBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as a RelativeLayout rather
   * than a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClean;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final AppCompatTextView tvCorDte;

  @NonNull
  public final AppCompatTextView tvDte;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogSvipBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClean,
      @NonNull LinearLayout llParent, @NonNull AppCompatTextView tvCorDte,
      @NonNull AppCompatTextView tvDte, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.ivClean = ivClean;
    this.llParent = llParent;
    this.tvCorDte = tvCorDte;
    this.tvDte = tvDte;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. The parent only shapes the root's layout parameters, and
    // the later addView attaches it, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_svip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSvipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The lookup order is ivClean, llParent, tvCorDte, tvDte, tvTitle. A null result breaks out
    // with id set to the failing ID, and no instance is built.
    missingId: {
      id = R.id.ivClean;
      ImageView ivClean = ViewBindings.findChildViewById(rootView, id);
      if (ivClean == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.tvCorDte;
      AppCompatTextView tvCorDte = ViewBindings.findChildViewById(rootView, id);
      if (tvCorDte == null) {
        break missingId;
      }

      id = R.id.tvDte;
      AppCompatTextView tvDte = ViewBindings.findChildViewById(rootView, id);
      if (tvDte == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast to RelativeLayout assumes the layout's root is one. If it is not,
      // ClassCastException is thrown after all child lookups have succeeded.
      return new DialogSvipBinding((RelativeLayout) rootView, ivClean, llParent, tvCorDte, tvDte,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
