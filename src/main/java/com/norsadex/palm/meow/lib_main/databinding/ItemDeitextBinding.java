package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.norsadex.palm.meow.lib_main.R;

/**
 * A view Binding object class for the item_deitext layout file.
 *
 * This class contains references to the views specified in the layout XML file, simplifying
 * the process of working with UI components in your code.
 */
public final class ItemDeitextBinding implements ViewBinding {
  @NonNull
  private final AppCompatEditText rootView;

  @NonNull
  public final AppCompatEditText etCustomInput;

  /**
   * The root of the hierarchy for this binding.
   */
  @Override
  @NonNull
  public final AppCompatEditText getRoot() {
    return rootView;
  }

  private ItemDeitextBinding(@NonNull AppCompatEditText rootView,
      @NonNull AppCompatEditText etCustomInput) {
    this.rootView = rootView;
    this.etCustomInput = etCustomInput;
  }

  @NonNull
  public static ItemDeitextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDeitextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root has nothing looked up beneath it, so only the casts in bind check the inflated
    // view.
    View root = inflater.inflate(R.layout.item_deitext, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDeitextBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would be stored silently.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The layout's root is the edit text itself; it must be an AppCompatEditText or the cast
    // throws ClassCastException.
    AppCompatEditText rootView1 = (AppCompatEditText) rootView;
    // etCustomInput and the root are the same object, so getRoot() and etCustomInput give one
    // view.
    AppCompatEditText etCustomInput = (AppCompatEditText) rootView;

    return new ItemDeitextBinding(rootView1, etCustomInput);
  }
}
