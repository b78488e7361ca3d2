/*
 * Binds item_rich_text, whose root is a single TextView, so bind checks only for null and the
 * root's type. tvText and the root are the same view instance.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsadex.palm.meow.lib_main.R;

/**
 * A view binding class for the layout item_rich_text.xml
 */
public final class ItemRichTextBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Refers to the same object as rootView, because bind passes the root cast to TextView for both
   * arguments.
   */
  @NonNull
  public final TextView tvText;

  private ItemRichTextBinding(@NonNull TextView rootView, @NonNull TextView tvText) {
    this.rootView = rootView;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRichTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does so only when attachToParent is true and a
    // parent is given.
    View root = inflater.inflate(R.layout.item_rich_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRichTextBinding bind(@NonNull View rootView) {
    // With no child lookups, the null check is the only missing-view error, and its message is
    // just rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView tv = (TextView) rootView;

    return new ItemRichTextBinding((TextView) rootView, tv);
  }
}
