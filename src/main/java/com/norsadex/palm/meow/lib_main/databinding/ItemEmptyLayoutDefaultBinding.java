package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsadex.palm.meow.lib_main.R;

/**
 * A view Binding object class for the item_empty_layout_default layout file.
 *
 * This class contains references to the views specified in the layout XML file, simplifying
 * the process of working with UI components in your code.
 */
public final class ItemEmptyLayoutDefaultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The binding exposes no child views, only the root.
   */
  private ItemEmptyLayoutDefaultBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEmptyLayoutDefaultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEmptyLayoutDefaultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_empty_layout_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEmptyLayoutDefaultBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so this check is what keeps a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Nothing is looked up, so a root that is not a LinearLayout is the only failure besides null,
    // as ClassCastException.
    return new ItemEmptyLayoutDefaultBinding((LinearLayout) rootView);
  }
}
