/*
 * Binds the simple_by_load_more_view layout: a LinearLayout root with five required children, a
 * LinearLayout, a ProgressBar, two TextViews and a plain View. inflate creates the tree and hands
 * it to bind, which looks the children up in declaration order and builds the binding only if
 * every one is present; otherwise it throws NullPointerException naming the first id not found.
 * The binding exposes the root through getRoot and each child through a public final field.
 */
package com.norsadex.palm.meow.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.R;

public final class SimpleByLoadMoreViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMoreLoading;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvMoreFailed;

  @NonNull
  public final TextView tvNoMore;

  @NonNull
  public final View viewBottom;

  private SimpleByLoadMoreViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMoreLoading, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvMoreFailed, @NonNull TextView tvNoMore, @NonNull View viewBottom) {
    this.rootView = rootView;
    this.llMoreLoading = llMoreLoading;
    this.pbProgress = pbProgress;
    this.tvMoreFailed = tvMoreFailed;
    this.tvNoMore = tvNoMore;
    this.viewBottom = viewBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleByLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleByLoadMoreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_by_load_more_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleByLoadMoreViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup assigns id before searching, so after a break id is the first missing child; if,
    // say, pb_progress is missing, id is the pb_progress id and tv_more_failed, tv_no_more and
    // view_bottom are not searched.
    missingId: {
      id = R.id.ll_more_loading;
      LinearLayout llMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (llMoreLoading == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_more_failed;
      TextView tvMoreFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreFailed == null) {
        break missingId;
      }

      id = R.id.tv_no_more;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      id = R.id.view_bottom;
      // view_bottom is looked up as a plain View, so any view type with that id satisfies it.
      View viewBottom = ViewBindings.findChildViewById(rootView, id);
      if (viewBottom == null) {
        break missingId;
      }

      return new SimpleByLoadMoreViewBinding((LinearLayout) rootView, llMoreLoading, pbProgress,
          tvMoreFailed, tvNoMore, viewBottom);
    }
    // getResourceName turns the integer id into a readable package:id/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
