/*
 * Binds the layout_by_default_item_skeleton layout, whose root is a LinearLayout with no child
 * looked up by id, so the binding keeps only that root. Both inflate overloads end in bind, which
 * rejects null, casts the view and wraps it; bind can also be called on a view inflated elsewhere.
 */
package com.norsadex.palm.meow.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsadex.palm.meow.lib_base.R;

public final class LayoutByDefaultItemSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutByDefaultItemSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutByDefaultItemSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutByDefaultItemSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing attachToRoot false makes inflate return the layout's own root rather than parent,
    // which is what bind needs; parent, if given, only supplies layout params, and attaching is
    // done separately below.
    View root = inflater.inflate(R.layout.layout_by_default_item_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutByDefaultItemSkeletonBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new LayoutByDefaultItemSkeletonBinding((LinearLayout) rootView);
  }
}
