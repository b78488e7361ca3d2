/*
 * Binds the simple_by_refresh_view layout: a LinearLayout root and four required children, a
 * RelativeLayout, an ImageView, a ProgressBar and a TextView. inflate creates the tree and hands
 * it to bind, which looks up the four children in order and builds the binding, or throws
 * NullPointerException naming the first missing id. The root is stored twice, as rootView and as
 * container.
 */
package com.norsadex.palm.meow.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.R;

public final class SimpleByRefreshViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final RelativeLayout headerContent;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final TextView tvRefreshTip;

  private SimpleByRefreshViewBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull RelativeLayout headerContent,
      @NonNull ImageView ivArrow, @NonNull ProgressBar pbProgress,
      @NonNull TextView tvRefreshTip) {
    this.rootView = rootView;
    this.container = container;
    this.headerContent = headerContent;
    this.ivArrow = ivArrow;
    this.pbProgress = pbProgress;
    this.tvRefreshTip = tvRefreshTip;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleByRefreshViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleByRefreshViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_by_refresh_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleByRefreshViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // container is the root view itself, not a child, so it is taken by casting rather than by a
      // lookup and can never be missing; this cast also throws ClassCastException before any
      // lookup if rootView is not a LinearLayout.
      LinearLayout container = (LinearLayout) rootView;

      // From here each step sets id before searching, so on break id names the first child not
      // found; with header_content present and iv_arrow absent, the message names iv_arrow and the
      // later two are skipped.
      id = R.id.header_content;
      RelativeLayout headerContent = ViewBindings.findChildViewById(rootView, id);
      if (headerContent == null) {
        break missingId;
      }

      id = R.id.iv_arrow;
      ImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.pb_progress;
      ProgressBar pbProgress = ViewBindings.findChildViewById(rootView, id);
      if (pbProgress == null) {
        break missingId;
      }

      id = R.id.tv_refresh_tip;
      TextView tvRefreshTip = ViewBindings.findChildViewById(rootView, id);
      if (tvRefreshTip == null) {
        break missingId;
      }

      // rootView is passed both as the root and as container, so getRoot() and container return
      // the same object.
      return new SimpleByRefreshViewBinding((LinearLayout) rootView, container, headerContent,
          ivArrow, pbProgress, tvRefreshTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
