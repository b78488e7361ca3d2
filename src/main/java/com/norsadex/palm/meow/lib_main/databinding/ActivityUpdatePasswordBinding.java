/*
 * Binds the activity_update_password layout: a LinearLayout root holding a FrameLayout and an
 * included title section, which is wrapped in its own IncludeTitleBinding. inflate builds the view
 * tree and passes it to bind. bind looks up each required child by id in a fixed order, then
 * either returns a fully populated binding or throws, naming the first id it could not find.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ActivityUpdatePasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flMain;

  @NonNull
  public final IncludeTitleBinding includedTitle;

  @NonNull
  public final LinearLayout main;

  private ActivityUpdatePasswordBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout flMain, @NonNull IncludeTitleBinding includedTitle,
      @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.flMain = flMain;
    this.includedTitle = includedTitle;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's XML
    // layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated detached. When attachToParent is true, the root is added
    // afterwards, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_update_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePasswordBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      id = R.id.fl_main;
      FrameLayout flMain = ViewBindings.findChildViewById(rootView, id);
      if (flMain == null) {
        break missingId;
      }

      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // Exceptions from IncludeTitleBinding.bind are not caught here, so they leave bind directly
      // rather than through the missing-id message.
      IncludeTitleBinding binding_includedTitle = IncludeTitleBinding.bind(includedTitle);

      // main is the root itself, not a looked-up child, so it and getRoot are the same
      // LinearLayout and it can never cause the missing-id path.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityUpdatePasswordBinding((LinearLayout) rootView, flMain,
          binding_includedTitle, main);
    }
    // id still holds the lookup that failed. For example, if fl_main is found but included_title
    // is not, the message carries included_title's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
