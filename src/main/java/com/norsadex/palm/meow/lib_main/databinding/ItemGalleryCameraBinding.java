/*
 * Binds the item_gallery_camera layout, a RelativeLayout root holding an ImageView and a TextView.
 * inflate creates the tree and delegates to bind. bind locates both children by ID and constructs
 * the binding, or throws with the name of the first ID it could not find.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

/**
 * A view Binding object class for the item_gallery_camera layout file.
 *
 * This class contains references to the views specified in the layout XML file, simplifying
 * the process of working with UI components in your code.
 */
public final class ItemGalleryCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final TextView cameraText;

  private ItemGalleryCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView cameraIcon, @NonNull TextView cameraText) {
    this.rootView = rootView;
    this.cameraIcon = cameraIcon;
    this.cameraText = cameraText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGalleryCameraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGalleryCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; parent, when present, only shapes the layout
    // params, and addView below performs any attach.
    View root = inflater.inflate(R.layout.item_gallery_camera, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGalleryCameraBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run camera_icon first, then camera_text; id is reassigned before each one. If
    // camera_icon is missing, id stays R.id.camera_icon and camera_text is never checked.
    missingId: {
      id = R.id.camera_icon;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.camera_text;
      TextView cameraText = ViewBindings.findChildViewById(rootView, id);
      if (cameraText == null) {
        break missingId;
      }

      // Reached only with both children found; the root must be a RelativeLayout for this cast to
      // succeed.
      return new ItemGalleryCameraBinding((RelativeLayout) rootView, cameraIcon, cameraText);
    }
    // Resolves the failing ID into its resource name so the exception text is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
