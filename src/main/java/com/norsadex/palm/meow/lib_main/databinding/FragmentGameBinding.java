/*
 * Holds typed references to the views of the fragment_game layout under a LinearLayout root, in
 * eleven public fields. They cover image views, two RecyclerViews, a scroll view, a NoView and
 * layout containers. Inflation always ends in bind, which resolves ten child IDs in a fixed order
 * and throws on the first absent one. The swipeRefreshLayout field is not looked up: it is the
 * root LinearLayout itself, so it and getRoot return the same object.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.CustomNestedScrollView;
import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_main.R;

public final class FragmentGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imageDownload;

  @NonNull
  public final AppCompatImageView ivSearch;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final CustomNestedScrollView nestedScrollView;

  @NonNull
  public final NoView noNetworkView;

  @NonNull
  public final RecyclerView recycleMore;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final AppCompatImageView sivBadge;

  /**
   * Holds the root LinearLayout, the same object getRoot returns, not a separately found child.
   */
  @NonNull
  public final LinearLayout swipeRefreshLayout;

  @NonNull
  public final LinearLayout titleBar;

  /**
   * Declared as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View viewBar;

  private FragmentGameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imageDownload, @NonNull AppCompatImageView ivSearch,
      @NonNull LinearLayout llParent, @NonNull CustomNestedScrollView nestedScrollView,
      @NonNull NoView noNetworkView, @NonNull RecyclerView recycleMore,
      @NonNull RecyclerView recyclerview, @NonNull AppCompatImageView sivBadge,
      @NonNull LinearLayout swipeRefreshLayout, @NonNull LinearLayout titleBar,
      @NonNull View viewBar) {
    this.rootView = rootView;
    this.imageDownload = imageDownload;
    this.ivSearch = ivSearch;
    this.llParent = llParent;
    this.nestedScrollView = nestedScrollView;
    this.noNetworkView = noNetworkView;
    this.recycleMore = recycleMore;
    this.recyclerview = recyclerview;
    this.sivBadge = sivBadge;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.titleBar = titleBar;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes are ignored and the view is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. If attachToParent is true, the root is added afterwards with
    // addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The order is imageDownload, iv_search, llParent, nestedScrollView, noNetworkView,
    // recycle_more, recyclerview, siv_badge, titleBar, view_bar. For example, if only titleBar
    // were missing, all eight earlier lookups succeed, id becomes R.id.titleBar, and the break
    // reports :id/titleBar.
    missingId: {
      id = R.id.imageDownload;
      AppCompatImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.iv_search;
      AppCompatImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      CustomNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noNetworkView;
      NoView noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.recycle_more;
      RecyclerView recycleMore = ViewBindings.findChildViewById(rootView, id);
      if (recycleMore == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.siv_badge;
      AppCompatImageView sivBadge = ViewBindings.findChildViewById(rootView, id);
      if (sivBadge == null) {
        break missingId;
      }

      // Taken from rootView directly, with no ID lookup and no missing-view check, so it can never
      // trigger the error below. A root that is not a LinearLayout throws ClassCastException here.
      LinearLayout swipeRefreshLayout = (LinearLayout) rootView;

      id = R.id.titleBar;
      LinearLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which is alphabetical by field
      // name. Reordering either side would assign views to the wrong fields where the types match.
      return new FragmentGameBinding((LinearLayout) rootView, imageDownload, ivSearch, llParent,
          nestedScrollView, noNetworkView, recycleMore, recyclerview, sivBadge, swipeRefreshLayout,
          titleBar, viewBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
