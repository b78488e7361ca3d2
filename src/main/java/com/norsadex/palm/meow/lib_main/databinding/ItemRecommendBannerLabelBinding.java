/*
 * Binds the item_recommend_banner_label layout: a LinearLayout root holding a BlurView and a label
 * TextView. inflate creates the views and delegates to bind. bind requires both children to be
 * present and otherwise throws, naming the missing id.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

import eightbitlab.com.blurview.BlurView;

/**
 * A view binding class for the layout item_recommend_banner_label.xml
 */
public final class ItemRecommendBannerLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BlurView blurView;

  @NonNull
  public final TextView tvLabel;

  /**
   * Private; bind is the only caller and passes it two views whose lookups returned non-null.
   */
  private ItemRecommendBannerLabelBinding(@NonNull LinearLayout rootView,
      @NonNull BlurView blurView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.blurView = blurView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendBannerLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendBannerLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, supplies layout params only; attaching is done separately below.
    View root = inflater.inflate(R.layout.item_recommend_banner_label, parent, false);
    // A true flag with a null parent throws at addView, so callers that attach must pass a
    // container.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendBannerLabelBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // Lookups run blurView first, then tvLabel. If both are missing, the error names blurView,
    // because the first null breaks out immediately.
    missingId: {
      id = R.id.blurView;
      BlurView blurView = ViewBindings.findChildViewById(rootView, id);
      if (blurView == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout; any other root type throws ClassCastException here.
      return new ItemRecommendBannerLabelBinding((LinearLayout) rootView, blurView, tvLabel);
    }
    // Converts the failing id into its resource name so the exception shows which view was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
