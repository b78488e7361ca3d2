/*
 * Holds typed references to the views of the fragment_cu_pon layout: a NoView, a
 * RefreshRecyclerView and a SwipeRefreshLayout beneath a FrameLayout root. Both inflate overloads
 * lead to bind. bind resolves the three children in turn and builds the instance only if all of
 * them are present.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_base.widget.recyclerview.RefreshRecyclerView;
import com.norsadex.palm.meow.lib_main.R;

public final class FragmentCuPonBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NoView noNetworkView;

  @NonNull
  public final RefreshRecyclerView rvCupons;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  private FragmentCuPonBinding(@NonNull FrameLayout rootView, @NonNull NoView noNetworkView,
      @NonNull RefreshRecyclerView rvCupons, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.noNetworkView = noNetworkView;
    this.rvCupons = rvCupons;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCuPonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflated without a parent, so the root's XML layout attributes are not applied until the
    // caller supplies a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuPonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout parameters. Attaching happens through addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_cu_pon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCuPonBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // noNetworkView, rvCupons and swipeRefreshLayout are searched in that order. A miss breaks out
    // with id naming that view and skips the constructor.
    missingId: {
      id = R.id.noNetworkView;
      NoView noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.rvCupons;
      RefreshRecyclerView rvCupons = ViewBindings.findChildViewById(rootView, id);
      if (rvCupons == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // The root is cast to FrameLayout. A layout with another root type throws ClassCastException
      // here rather than the missing-view error.
      return new FragmentCuPonBinding((FrameLayout) rootView, noNetworkView, rvCupons,
          swipeRefreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
