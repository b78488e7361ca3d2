/*
 * Binds the item_recent layout, a LinearLayout root with a progress widget, a cover image and two
 * text views. The inflate overloads create the view tree and delegate to bind. bind resolves the
 * four children in a fixed order and either returns a complete binding or throws, naming the first
 * id it could not find.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.norsadex.palm.meow.lib_base.widget.CircularProgressBarWithImage;
import com.norsadex.palm.meow.lib_main.R;

/**
 * A view binding class for the layout item_recent.xml
 */
public final class ItemRecentBinding implements ViewBinding {
  /**
   * Cast from the view given to bind; a root that is not a LinearLayout throws ClassCastException
   * there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircularProgressBarWithImage circularProgressBar;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemRecentBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBarWithImage circularProgressBar,
      @NonNull ShapeableImageView ivCover, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.ivCover = ivCover;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no container and no attachment; the caller places getRoot()
    // wherever it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by hand with addView rather than by the inflater, so the result
    // always wraps the layout's root view.
    View root = inflater.inflate(R.layout.item_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // id is reassigned before each lookup, which is what lets the code after the block report
    // exactly which child was absent, for example R.id.ivCover when the cover image is missing.
    missingId: {
      id = R.id.circularProgressBar;
      CircularProgressBarWithImage circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Only reached when circularProgressBar, ivCover, tvStart and tvTitle were all found.
      return new ItemRecentBinding((LinearLayout) rootView, circularProgressBar, ivCover, tvStart,
          tvTitle);
    }
    // getResourceName turns the int id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
