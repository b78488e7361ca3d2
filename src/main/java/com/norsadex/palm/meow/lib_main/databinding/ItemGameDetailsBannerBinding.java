/*
 * Binds the item_game_details_banner layout to a typed holder whose only looked-up child is the
 * cover image. The inflate overloads build the tree and pass it to bind, which fails fast if the
 * cover is absent. Otherwise bind reuses the root view as both rootView and main.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ItemGameDetailsBannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ConstraintLayout main;

  private ItemGameDetailsBannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivCover, @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.ivCover = ivCover;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameDetailsBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameDetailsBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attachment happens below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_game_details_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameDetailsBannerBinding bind(@NonNull View rootView) {
    // ViewBindings.findChildViewById searches the root's descendants, not the root itself. An
    // ivCover id placed on the root would therefore not be found, and this throws
    // NullPointerException with the id's resource name.
    int id = R.id.ivCover;
    AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
    if (ivCover == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root layout itself is the "main" view.
    ConstraintLayout main = (ConstraintLayout) rootView;

    // main and rootView are the same object, so getRoot() and main return the identical view for
    // every instance.
    return new ItemGameDetailsBannerBinding(main, ivCover, main);
  }
}
