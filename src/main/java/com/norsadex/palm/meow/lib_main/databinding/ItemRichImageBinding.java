/*
 * Binds item_rich_image, whose root view is itself the ImageView, so the binding has no children
 * to look up. ivImage and the root are the same object.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsadex.palm.meow.lib_main.R;

/**
 * A view binding class for the layout item_rich_image.xml
 */
public final class ItemRichImageBinding implements ViewBinding {
  @NonNull
  private final ImageView rootView;

  /**
   * The same instance as rootView, since bind passes the root view for both constructor arguments.
   */
  @NonNull
  public final ImageView ivImage;

  private ItemRichImageBinding(@NonNull ImageView rootView, @NonNull ImageView ivImage) {
    this.rootView = rootView;
    this.ivImage = ivImage;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRichImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRichImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching; addView below attaches it only when requested.
    View root = inflater.inflate(R.layout.item_rich_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRichImageBinding bind(@NonNull View rootView) {
    // Rejects null explicitly with the message rootView, because there is no id lookup to report a
    // failure.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given view is not an ImageView.
    ImageView iv = (ImageView) rootView;

    // Passes the same view as both root and ivImage.
    return new ItemRichImageBinding((ImageView) rootView, iv);
  }
}
