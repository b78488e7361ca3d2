/*
 * Binds the dialog_select_birthday layout: cancel, confirm and title TextViews plus a
 * DateWheelLayout from the wheelpicker library, all under a ConstraintLayout root. inflate creates
 * the tree and delegates to bind. bind looks up the four children in order and builds the binding
 * only if each is present. Callers then read the date wheel and the text views through the final
 * fields.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.norsadex.palm.meow.lib_main.R;

public final class DialogSelectBirthdayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final DateWheelLayout wheelBirthday;

  private DialogSelectBirthdayBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvConfirm, @NonNull TextView tvTitle,
      @NonNull DateWheelLayout wheelBirthday) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvConfirm = tvConfirm;
    this.tvTitle = tvTitle;
    this.wheelBirthday = wheelBirthday;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectBirthdayBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectBirthdayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_birthday, parent, false);
    // A non-null parent is needed when attachToParent is true; attaching happens after inflation
    // rather than inside it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectBirthdayBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = ViewBindings.findChildViewById(rootView, id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.wheelBirthday;
      // The DateWheelLayout assignment checks the found view's class, so a view of another type
      // under wheelBirthday throws ClassCastException instead of the missing-view error.
      DateWheelLayout wheelBirthday = ViewBindings.findChildViewById(rootView, id);
      if (wheelBirthday == null) {
        break missingId;
      }

      return new DialogSelectBirthdayBinding((ConstraintLayout) rootView, tvCancel, tvConfirm,
          tvTitle, wheelBirthday);
    }
    // Runs only after a break; id still names the lookup that failed, for example wheelBirthday if
    // the wheel is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
