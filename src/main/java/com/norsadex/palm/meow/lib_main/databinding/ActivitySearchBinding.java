/*
 * Holds typed references to the views of the activity_search layout, so callers reach them without
 * repeated id lookups. A caller either inflates the layout through one of the inflate overloads,
 * which then hand the new tree to bind, or passes an existing root straight to bind. bind looks up
 * fifteen child ids under the root in a fixed order and builds the binding only when every one is
 * found. The first missing view stops the search and causes a NullPointerException that names its
 * resource. The root must be a ConstraintLayout, and the main field refers to that same root
 * object.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;
import com.norsadex.palm.meow.lib_main.widget.SearchEmptyView;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Inflated root of the layout, returned by getRoot and also stored a second time as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgBottomCorner;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final EditText etText;

  /**
   * A ConstraintLayout Group, which controls visibility for the views it references rather than
   * containing them.
   */
  @NonNull
  public final Group historyGroup;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final ImageView ivHotBg;

  @NonNull
  public final LinearLayout linEdit;

  /**
   * Same object as rootView: bind casts the root instead of looking this up by id.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final SearchEmptyView noDataView;

  @NonNull
  public final RecyclerView rvHistory;

  @NonNull
  public final RecyclerView rvHotRank;

  @NonNull
  public final RecyclerView rvSearchResult;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvClearHistory;

  @NonNull
  public final TextView tvHistory;

  /**
   * Only bind calls this, after every lookup has succeeded, so each field of an existing instance
   * is non-null.
   */
  private ActivitySearchBinding(@NonNull ConstraintLayout rootView, @NonNull View bgBottomCorner,
      @NonNull ConstraintLayout clMain, @NonNull EditText etText, @NonNull Group historyGroup,
      @NonNull ImageView ivClear, @NonNull ImageView ivHotBg, @NonNull LinearLayout linEdit,
      @NonNull ConstraintLayout main, @NonNull NestedScrollView nestedScrollView,
      @NonNull SearchEmptyView noDataView, @NonNull RecyclerView rvHistory,
      @NonNull RecyclerView rvHotRank, @NonNull RecyclerView rvSearchResult,
      @NonNull TextView tvCancel, @NonNull TextView tvClearHistory, @NonNull TextView tvHistory) {
    this.rootView = rootView;
    this.bgBottomCorner = bgBottomCorner;
    this.clMain = clMain;
    this.etText = etText;
    this.historyGroup = historyGroup;
    this.ivClear = ivClear;
    this.ivHotBg = ivHotBg;
    this.linEdit = linEdit;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.noDataView = noDataView;
    this.rvHistory = rvHistory;
    this.rvHotRank = rvHotRank;
    this.rvSearchResult = rvSearchResult;
    this.tvCancel = tvCancel;
    this.tvClearHistory = tvClearHistory;
    this.tvHistory = tvHistory;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's own layout_ attributes get no parent to build layout
   * params from.
   */
  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params, while attaching is left
    // to the addView below. Because of this, attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also accepts a root inflated elsewhere, but that root must be a ConstraintLayout and contain
   * every id below, or the cast or the final throw fails.
   */
  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // Each step stores its id before searching, so after a break the code below knows which view
    // was missing. For example, if etText is absent, id holds R.id.etText and the message names
    // that resource.
    missingId: {
      id = R.id.bgBottomCorner;
      // findChildViewById returns whatever type the assignment asks for, so a view of another
      // class under this id fails here with ClassCastException instead of returning null.
      View bgBottomCorner = ViewBindings.findChildViewById(rootView, id);
      if (bgBottomCorner == null) {
        break missingId;
      }

      id = R.id.clMain;
      ConstraintLayout clMain = ViewBindings.findChildViewById(rootView, id);
      if (clMain == null) {
        break missingId;
      }

      id = R.id.etText;
      EditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.historyGroup;
      Group historyGroup = ViewBindings.findChildViewById(rootView, id);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.ivHotBg;
      ImageView ivHotBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHotBg == null) {
        break missingId;
      }

      id = R.id.linEdit;
      LinearLayout linEdit = ViewBindings.findChildViewById(rootView, id);
      if (linEdit == null) {
        break missingId;
      }

      // No lookup for main: the root itself is cast, so a root of another type throws
      // ClassCastException here, before the remaining lookups run.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.noDataView;
      SearchEmptyView noDataView = ViewBindings.findChildViewById(rootView, id);
      if (noDataView == null) {
        break missingId;
      }

      id = R.id.rvHistory;
      RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
      if (rvHistory == null) {
        break missingId;
      }

      id = R.id.rvHotRank;
      RecyclerView rvHotRank = ViewBindings.findChildViewById(rootView, id);
      if (rvHotRank == null) {
        break missingId;
      }

      id = R.id.rvSearchResult;
      RecyclerView rvSearchResult = ViewBindings.findChildViewById(rootView, id);
      if (rvSearchResult == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvClearHistory;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tvHistory;
      TextView tvHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvHistory == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded. The argument order must match the
      // constructor exactly, because several parameters share a type; the three RecyclerViews, for
      // instance, would compile but be wired to the wrong fields if swapped.
      return new ActivitySearchBinding((ConstraintLayout) rootView, bgBottomCorner, clMain, etText,
          historyGroup, ivClear, ivHotBg, linEdit, main, nestedScrollView, noDataView, rvHistory,
          rvHotRank, rvSearchResult, tvCancel, tvClearHistory, tvHistory);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
