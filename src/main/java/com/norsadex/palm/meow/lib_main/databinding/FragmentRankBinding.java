/*
 * Binds the fragment_rank layout, a SwipeRefreshLayout root with one required RefreshRecyclerView
 * child, into an immutable object. Both inflate overloads inflate the layout and call bind. bind
 * finds rvRank by ID or throws a NullPointerException naming it, then stores the root as both
 * rootView and swipeRefreshLayout.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.recyclerview.RefreshRecyclerView;
import com.norsadex.palm.meow.lib_main.R;

public final class FragmentRankBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final RefreshRecyclerView rvRank;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentRankBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull RefreshRecyclerView rvRank, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.rvRank = rvRank;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRankBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so that layout params can be generated; the root is attached below,
    // and only when attachToParent is true. In that case parent must not be null.
    View root = inflater.inflate(R.layout.fragment_rank, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRankBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // id holds the ID of the lookup in progress, so a break leaves the missing ID ready for the
    // error message.
    missingId: {
      id = R.id.rvRank;
      RefreshRecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      // The root serves as this field, so no lookup is needed. The cast fails with
      // ClassCastException if the layout root is not a SwipeRefreshLayout.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

      return new FragmentRankBinding((SwipeRefreshLayout) rootView, rvRank, swipeRefreshLayout);
    }
    // The message carries the full package:type/entry name, for example one ending in id/rvRank.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
