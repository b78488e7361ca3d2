/*
 * Binds the coin flow screen: a title bar, a no-network view, and a RefreshRecyclerView inside a
 * SwipeRefreshLayout. bind() resolves the children by id and takes main straight from the root, so
 * main and getRoot() return the same ConstraintLayout. If any looked-up id is absent, the method
 * throws a NullPointerException naming that id and no binding is made.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_base.widget.TitleBarView;
import com.norsadex.palm.meow.lib_base.widget.recyclerview.RefreshRecyclerView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityCoinFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView clTitle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NoView noNetworkView;

  /**
   * The paging list; its adapter and load-more listener are set through this field, while
   * pull-to-refresh belongs to swipeRefreshLayout.
   */
  @NonNull
  public final RefreshRecyclerView rvCoinFlow;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private ActivityCoinFlowBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarView clTitle,
      @NonNull ConstraintLayout main, @NonNull NoView noNetworkView,
      @NonNull RefreshRecyclerView rvCoinFlow, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.main = main;
    this.noNetworkView = noNetworkView;
    this.rvCoinFlow = rvCoinFlow;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for its layout params but not attached here; attaching happens
    // below, and only when asked.
    View root = inflater.inflate(R.layout.activity_coin_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinFlowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.clTitle;
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // The root carries the main id itself, and the id lookup searches only below the root, so
      // the root is cast directly.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.noNetworkView;
      NoView noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.rvCoinFlow;
      // Typed as RefreshRecyclerView, so the view under this id must be that class or a subclass.
      RefreshRecyclerView rvCoinFlow = ViewBindings.findChildViewById(rootView, id);
      if (rvCoinFlow == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      return new ActivityCoinFlowBinding((ConstraintLayout) rootView, clTitle, main, noNetworkView,
          rvCoinFlow, swipeRefreshLayout);
    }
    // Reached only through a break, so id names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
