/*
 * Binds the set_password layout: two AppCompatCheckBoxes, two AppCompatEditTexts and a TextView
 * named tvNext, under a ConstraintLayout root that only getRoot() exposes. The inflate overloads
 * create the tree and pass it to bind. bind checks the five children in order and throws for the
 * first absent one, so a returned binding never holds a null field.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class SetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatCheckBox checkOk;

  @NonNull
  public final AppCompatEditText editOkPassword;

  @NonNull
  public final AppCompatEditText editPassword;

  @NonNull
  public final TextView tvNext;

  private SetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatCheckBox checkOk,
      @NonNull AppCompatEditText editOkPassword, @NonNull AppCompatEditText editPassword,
      @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkOk = checkOk;
    this.editOkPassword = editOkPassword;
    this.editPassword = editPassword;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root has no container-derived layout params until the caller places
    // it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, and attaching is done with addView only when asked. Asking with
    // a null parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.set_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The ids mix snake_case (edit_ok_password) and camelCase (tvNext). Each id is written to id
    // before its lookup so the failing one is known after the break.
    missingId: {
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.check_ok;
      AppCompatCheckBox checkOk = ViewBindings.findChildViewById(rootView, id);
      if (checkOk == null) {
        break missingId;
      }

      id = R.id.edit_ok_password;
      // For example, if edit_ok_password is absent, both checkboxes are found first, the message
      // names edit_ok_password, and editPassword and tvNext are never searched.
      AppCompatEditText editOkPassword = ViewBindings.findChildViewById(rootView, id);
      if (editOkPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      AppCompatEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.tvNext;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed, so a missing child is reported ahead
      // of a wrong root type.
      return new SetPasswordBinding((ConstraintLayout) rootView, checkBox, checkOk, editOkPassword,
          editPassword, tvNext);
    }
    // The resource name is resolved only on failure, so a successful bind makes no resource
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
