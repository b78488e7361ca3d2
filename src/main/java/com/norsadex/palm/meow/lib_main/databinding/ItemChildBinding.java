/*
 * Holds typed references to the root LinearLayout and the three views of the item_child layout, so
 * callers reach them without repeated lookups. Callers get an instance from inflate, which builds
 * the layout and then hands it to bind, or from bind on a view tree they already have. The
 * constructor is private, so those are the only two routes. bind resolves each view once and
 * throws if one is absent, so every public field is non-null for the object's lifetime.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

/**
 * A view Binding object class for the item_child layout file.
 *
 * This class contains references to the views specified in the layout XML file, simplifying
 * the process of working with UI components in your code.
 */
public final class ItemChildBinding implements ViewBinding {
  /**
   * This is the same object that was passed to bind, kept as a LinearLayout so that getRoot can
   * return the concrete type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnStart;

  @NonNull
  public final TextView childContent;

  @NonNull
  public final TextView childTitle;

  private ItemChildBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView btnStart,
      @NonNull TextView childContent, @NonNull TextView childTitle) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.childContent = childContent;
    this.childTitle = childTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // to anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only supplies layout params and attaching is done
    // below with addView. When attachToParent is true, parent must be non-null or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.item_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChildBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the latest lookup, so a break reports the first missing view. If
    // btn_start is found but childContent is not, id is R.id.childContent and childTitle is never
    // searched for.
    missingId: {
      id = R.id.btn_start;
      AppCompatTextView btnStart = ViewBindings.findChildViewById(rootView, id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.childContent;
      TextView childContent = ViewBindings.findChildViewById(rootView, id);
      if (childContent == null) {
        break missingId;
      }

      id = R.id.childTitle;
      TextView childTitle = ViewBindings.findChildViewById(rootView, id);
      if (childTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new ItemChildBinding((LinearLayout) rootView, btnStart, childContent, childTitle);
    }
    // Turns the failing ID into its resource name, giving a message such as "Missing required view
    // with ID: <package>:id/childTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
