/*
 * Binds the item_group_header layout, which holds an expand icon, a game logo and two text views
 * under a ConstraintLayout root. Both inflate methods end in bind. bind checks each child in turn,
 * then either returns a fully filled instance or throws an exception that names the first absent
 * view.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ItemGroupHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameOnline;

  private ItemGroupHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView expandIcon, @NonNull ImageView ivGameLogo,
      @NonNull TextView tvGameName, @NonNull TextView tvGameOnline) {
    this.rootView = rootView;
    this.expandIcon = expandIcon;
    this.ivGameLogo = ivGameLogo;
    this.tvGameName = tvGameName;
    this.tvGameOnline = tvGameOnline;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root has no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGroupHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the result is the layout root, which is what bind needs; the
    // parent is used only for layout params.
    View root = inflater.inflate(R.layout.item_group_header, parent, false);
    // Needs a non-null parent when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGroupHeaderBinding bind(@NonNull View rootView) {
    // "id" holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run in the order expand_icon, ivGameLogo, tvGameName, tvGameOnline; if both the logo
    // and tvGameOnline are absent, only the logo is reported, because the block is left at the
    // first failure.
    missingId: {
      // Looked up as expand_icon but stored in the field expandIcon.
      id = R.id.expand_icon;
      // The result is assigned to an AppCompatImageView, so the view under this id must be one, or
      // the assignment throws ClassCastException.
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.ivGameLogo;
      ImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameOnline;
      TextView tvGameOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvGameOnline == null) {
        break missingId;
      }

      return new ItemGroupHeaderBinding((ConstraintLayout) rootView, expandIcon, ivGameLogo,
          tvGameName, tvGameOnline);
    }
    // The message carries the resource name of whichever lookup failed, taken from id at the
    // moment of the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
