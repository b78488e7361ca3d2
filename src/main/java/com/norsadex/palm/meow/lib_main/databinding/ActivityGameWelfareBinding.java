/*
 * Binds the activity_game_welfare layout: a title bar, an empty-data image, a SwipeRefreshLayout
 * and a RefreshRecyclerView named rvWelfare, under a ConstraintLayout root that is returned by
 * getRoot() and also held as main. The one-argument inflate is the two-argument one with no parent
 * and no attaching. Both paths reach bind, which yields fields that are all non-null or throws.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.TitleBarView;
import com.norsadex.palm.meow.lib_base.widget.recyclerview.RefreshRecyclerView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityGameWelfareBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView clTitle;

  @NonNull
  public final AppCompatImageView ivEmptyData;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RefreshRecyclerView rvWelfare;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityGameWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarView clTitle, @NonNull AppCompatImageView ivEmptyData,
      @NonNull ConstraintLayout main, @NonNull RefreshRecyclerView rvWelfare,
      @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.ivEmptyData = ivEmptyData;
    this.main = main;
    this.rvWelfare = rvWelfare;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflated root gets no layout params from a container, so the caller
    // must size it or add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching lets the root's layout attributes resolve against parent.
    // The view joins the tree only through the explicit addView.
    View root = inflater.inflate(R.layout.activity_game_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameWelfareBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run in order, and id tracks the current one. For example, if ivEmptyData is
    // absent, clTitle passes first, id holds R.id.ivEmptyData at the break, the message names it,
    // and rvWelfare and swipeRefreshLayout are never searched.
    missingId: {
      id = R.id.clTitle;
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivEmptyData;
      AppCompatImageView ivEmptyData = ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyData == null) {
        break missingId;
      }

      // The root is taken directly as main, since findChildViewById skips rootView itself. This
      // cast fails early if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvWelfare;
      RefreshRecyclerView rvWelfare = ViewBindings.findChildViewById(rootView, id);
      if (rvWelfare == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityGameWelfareBinding((ConstraintLayout) rootView, clTitle, ivEmptyData, main,
          rvWelfare, swipeRefreshLayout);
    }
    // Reports one missing view at a time; a second absent view appears only after the first is
    // restored.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
