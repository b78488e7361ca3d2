/*
 * Binds the layout_by_skeleton_shimmer layout, whose root is a ShimmerLayout with no child looked
 * up by id. The inflate overloads inflate the layout and pass the result to bind, which rejects
 * null and casts the view to ShimmerLayout.
 */
package com.norsadex.palm.meow.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsadex.palm.meow.lib_base.R;
import com.norsadex.palm.meow.lib_base.widget.recyclerview.skeleton.ShimmerLayout;

public final class LayoutBySkeletonShimmerBinding implements ViewBinding {
  @NonNull
  private final ShimmerLayout rootView;

  private LayoutBySkeletonShimmerBinding(@NonNull ShimmerLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBySkeletonShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no ViewGroup to build layout params for the root, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBySkeletonShimmerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_by_skeleton_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBySkeletonShimmerBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // If rootView is not a ShimmerLayout this cast throws ClassCastException; no other check is
    // made.
    return new LayoutBySkeletonShimmerBinding((ShimmerLayout) rootView);
  }
}
