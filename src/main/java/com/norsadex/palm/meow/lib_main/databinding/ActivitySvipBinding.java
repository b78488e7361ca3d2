/*
 * Holds typed references to the activity_svip layout, alongside its ConstraintLayout root. The
 * views are a Banner, a title bar, a BezierCurveView, a RecyclerView, and several image and text
 * views, plus a plain view. inflate creates the view tree and passes it to bind, which searches
 * for sixteen child ids under the root in a fixed order. The binding is constructed only if every
 * lookup succeeds. Otherwise the first missing view stops the search, and bind throws a
 * NullPointerException carrying that view's resource name. The main field and getRoot return the
 * same root object.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.youth.banner.Banner;
import com.norsadex.palm.meow.lib_base.widget.BezierCurveView;
import com.norsadex.palm.meow.lib_base.widget.TitleBarView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivitySvipBinding implements ViewBinding {
  /**
   * Inflated root, also reachable as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Banner widget from the imported banner library, found by the id banner.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final TitleBarView clTitle;

  @NonNull
  public final BezierCurveView curveView;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivPrivileges;

  @NonNull
  public final ImageView ivRMBVouchers;

  @NonNull
  public final ImageView ivVouchers;

  /**
   * The root cast to ConstraintLayout, identical to rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView rvVIP;

  @NonNull
  public final TextView tvForEver;

  @NonNull
  public final TextView tvForEverAmount;

  @NonNull
  public final TextView tvGrowthPoint;

  @NonNull
  public final TextView tvGrowthPointLabel;

  @NonNull
  public final TextView tvReceive;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView tvTotalPrice;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View viewTitleBar;

  /**
   * Reached only from bind after all lookups have succeeded. Seven TextView and four ImageView
   * parameters share types, so reordering them here or in bind would still compile but would wire
   * fields to the wrong views.
   */
  private ActivitySvipBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull TitleBarView clTitle, @NonNull BezierCurveView curveView, @NonNull ImageView ivCover,
      @NonNull ImageView ivPrivileges, @NonNull ImageView ivRMBVouchers,
      @NonNull ImageView ivVouchers, @NonNull ConstraintLayout main, @NonNull RecyclerView rvVIP,
      @NonNull TextView tvForEver, @NonNull TextView tvForEverAmount,
      @NonNull TextView tvGrowthPoint, @NonNull TextView tvGrowthPointLabel,
      @NonNull TextView tvReceive, @NonNull TextView tvTotal, @NonNull TextView tvTotalPrice,
      @NonNull View viewTitleBar) {
    this.rootView = rootView;
    this.banner = banner;
    this.clTitle = clTitle;
    this.curveView = curveView;
    this.ivCover = ivCover;
    this.ivPrivileges = ivPrivileges;
    this.ivRMBVouchers = ivRMBVouchers;
    this.ivVouchers = ivVouchers;
    this.main = main;
    this.rvVIP = rvVIP;
    this.tvForEver = tvForEver;
    this.tvForEverAmount = tvForEverAmount;
    this.tvGrowthPoint = tvGrowthPoint;
    this.tvGrowthPointLabel = tvGrowthPointLabel;
    this.tvReceive = tvReceive;
    this.tvTotal = tvTotal;
    this.tvTotalPrice = tvTotalPrice;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySvipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySvipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and addView attaches afterwards, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_svip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySvipBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // Each id is stored before its search so the error path can report which view was absent. For
    // example, a missing rvVIP leaves id equal to R.id.rvVIP.
    missingId: {
      id = R.id.banner;
      // The generic return type takes its class from this assignment, so a differently typed view
      // under this id throws ClassCastException here instead of yielding null.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.clTitle;
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.curveView;
      BezierCurveView curveView = ViewBindings.findChildViewById(rootView, id);
      if (curveView == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivPrivileges;
      ImageView ivPrivileges = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivileges == null) {
        break missingId;
      }

      id = R.id.ivRMBVouchers;
      ImageView ivRMBVouchers = ViewBindings.findChildViewById(rootView, id);
      if (ivRMBVouchers == null) {
        break missingId;
      }

      id = R.id.ivVouchers;
      ImageView ivVouchers = ViewBindings.findChildViewById(rootView, id);
      if (ivVouchers == null) {
        break missingId;
      }

      // The root is cast, not searched for. A root that is not a ConstraintLayout throws
      // ClassCastException here, before rvVIP and the later views are looked up.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rvVIP;
      RecyclerView rvVIP = ViewBindings.findChildViewById(rootView, id);
      if (rvVIP == null) {
        break missingId;
      }

      id = R.id.tvForEver;
      TextView tvForEver = ViewBindings.findChildViewById(rootView, id);
      if (tvForEver == null) {
        break missingId;
      }

      id = R.id.tvForEverAmount;
      TextView tvForEverAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvForEverAmount == null) {
        break missingId;
      }

      id = R.id.tvGrowthPoint;
      TextView tvGrowthPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthPoint == null) {
        break missingId;
      }

      id = R.id.tvGrowthPointLabel;
      TextView tvGrowthPointLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrowthPointLabel == null) {
        break missingId;
      }

      id = R.id.tvReceive;
      TextView tvReceive = ViewBindings.findChildViewById(rootView, id);
      if (tvReceive == null) {
        break missingId;
      }

      id = R.id.tvTotal;
      TextView tvTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.tvTotalPrice;
      TextView tvTotalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalPrice == null) {
        break missingId;
      }

      id = R.id.viewTitleBar;
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // Runs only when all sixteen child views were found, so no constructor argument is null.
      return new ActivitySvipBinding((ConstraintLayout) rootView, banner, clTitle, curveView,
          ivCover, ivPrivileges, ivRMBVouchers, ivVouchers, main, rvVIP, tvForEver, tvForEverAmount,
          tvGrowthPoint, tvGrowthPointLabel, tvReceive, tvTotal, tvTotalPrice, viewTitleBar);
    }
    // Reached only through a break. It turns the numeric id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
