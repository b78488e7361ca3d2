/*
 * Wraps the item_details_label layout: a LinearLayout root holding a single TextView, tvLabel.
 * inflate builds the tree and passes it to bind, which finds tvLabel beneath the root. It then
 * returns the binding or throws when the view is missing.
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

/**
 * A view Binding object class for the item_details_label layout file.
 *
 * This class contains references to the views specified in the layout XML file, simplifying
 * the process of working with UI components in your code.
 */
public final class ItemDetailsLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLabel;

  private ItemDetailsLabelBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailsLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDetailsLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; parent, if given, only supplies layout params, and
    // attachToParent with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.item_details_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailsLabelBinding bind(@NonNull View rootView) {
    int id;
    // With just one lookup, the only error this block can report is a missing tvLabel.
    missingId: {
      id = R.id.tvLabel;
      // The search covers views below the root, so a root that itself carries the tvLabel ID would
      // not satisfy it.
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ItemDetailsLabelBinding((LinearLayout) rootView, tvLabel);
    }
    // Resolves R.id.tvLabel to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
