/*
 * Binds the loading_view layout: a ConstraintLayout root with a CircularProgressIndicator
 * (pr_loading) and an AppCompatTextView (tvTip), both required. inflate creates the tree and hands
 * it to bind, which finds the two children in that order and builds the binding, or throws
 * NullPointerException naming the first id it could not find.
 */
package com.norsadex.palm.meow.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.norsadex.palm.meow.lib_base.R;

public final class LoadingViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressIndicator prLoading;

  @NonNull
  public final AppCompatTextView tvTip;

  private LoadingViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressIndicator prLoading, @NonNull AppCompatTextView tvTip) {
    this.rootView = rootView;
    this.prLoading = prLoading;
    this.tvTip = tvTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.loading_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup stores its id first so that, on break, id names the view that was missing; if
      // pr_loading is absent the tvTip lookup does not run.
      id = R.id.pr_loading;
      CircularProgressIndicator prLoading = ViewBindings.findChildViewById(rootView, id);
      if (prLoading == null) {
        break missingId;
      }

      id = R.id.tvTip;
      AppCompatTextView tvTip = ViewBindings.findChildViewById(rootView, id);
      if (tvTip == null) {
        break missingId;
      }

      return new LoadingViewBinding((ConstraintLayout) rootView, prLoading, tvTip);
    }
    // Only reached by break; the message ends in the resource name of that id, such as
    // package:id/pr_loading.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
