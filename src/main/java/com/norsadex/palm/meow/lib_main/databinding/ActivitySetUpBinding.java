/*
 * Holds typed references to the activity_set_up layout's title bar and six HorizontalItemView
 * rows, along with the ConstraintLayout root. inflate builds the view tree and hands it to bind.
 * bind looks up the seven child ids under the root in order and constructs the binding only when
 * all of them are present. The first missing view ends the lookups and raises a
 * NullPointerException that names that resource.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.HorizontalItemView;
import com.norsadex.palm.meow.lib_base.widget.TitleBarView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivitySetUpBinding implements ViewBinding {
  /**
   * Inflated root, returned by getRoot and also exposed as main.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView clTitle;

  @NonNull
  public final HorizontalItemView itemCheck;

  @NonNull
  public final HorizontalItemView itemClean;

  @NonNull
  public final HorizontalItemView itemPri;

  @NonNull
  public final HorizontalItemView itemRegister;

  @NonNull
  public final HorizontalItemView itemUser;

  @NonNull
  public final HorizontalItemView itemVersion;

  /**
   * The root itself, the same object as rootView, obtained by a cast in bind.
   */
  @NonNull
  public final ConstraintLayout main;

  /**
   * Called only from bind once every lookup has succeeded. The six HorizontalItemView parameters
   * share a type, so their order here and in bind must agree, or rows get bound to the wrong
   * fields without a compile error.
   */
  private ActivitySetUpBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarView clTitle,
      @NonNull HorizontalItemView itemCheck, @NonNull HorizontalItemView itemClean,
      @NonNull HorizontalItemView itemPri, @NonNull HorizontalItemView itemRegister,
      @NonNull HorizontalItemView itemUser, @NonNull HorizontalItemView itemVersion,
      @NonNull ConstraintLayout main) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.itemCheck = itemCheck;
    this.itemClean = itemClean;
    this.itemPri = itemPri;
    this.itemRegister = itemRegister;
    this.itemUser = itemUser;
    this.itemVersion = itemVersion;
    this.main = main;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySetUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, while the attaching is done by addView, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_set_up, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySetUpBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // id is set before each search so that, after a break, it names the view that was not found.
    missingId: {
      id = R.id.clTitle;
      // A view with this id that is not a TitleBarView fails with ClassCastException at this
      // assignment rather than through the missing-view path.
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.itemCheck;
      HorizontalItemView itemCheck = ViewBindings.findChildViewById(rootView, id);
      if (itemCheck == null) {
        break missingId;
      }

      id = R.id.itemClean;
      HorizontalItemView itemClean = ViewBindings.findChildViewById(rootView, id);
      if (itemClean == null) {
        break missingId;
      }

      id = R.id.itemPri;
      HorizontalItemView itemPri = ViewBindings.findChildViewById(rootView, id);
      if (itemPri == null) {
        break missingId;
      }

      id = R.id.itemRegister;
      HorizontalItemView itemRegister = ViewBindings.findChildViewById(rootView, id);
      if (itemRegister == null) {
        break missingId;
      }

      id = R.id.itemUser;
      HorizontalItemView itemUser = ViewBindings.findChildViewById(rootView, id);
      if (itemUser == null) {
        break missingId;
      }

      id = R.id.itemVersion;
      HorizontalItemView itemVersion = ViewBindings.findChildViewById(rootView, id);
      if (itemVersion == null) {
        break missingId;
      }

      // The root is cast instead of looked up, so a root that is not a ConstraintLayout fails here
      // with ClassCastException rather than with the missing-view error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      return new ActivitySetUpBinding((ConstraintLayout) rootView, clTitle, itemCheck, itemClean,
          itemPri, itemRegister, itemUser, itemVersion, main);
    }
    // Converts the failed id into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
