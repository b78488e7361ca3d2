/*
 * Binds the activity_forgo_password layout to thirteen typed child views plus its LinearLayout
 * root. Callers either inflate, which builds the tree from the layout and then binds it, or call
 * bind on a tree they already have. bind checks the children one by one in a fixed order and stops
 * at the first absent one, so an instance exists only when every child was found. The fields are
 * final and set once in the private constructor.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.CountdownEditText;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityForgoPasswordBinding implements ViewBinding {
  /**
   * Root of the layout; it is returned by getRoot and kept private, so callers reach it only
   * through that method.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatCheckBox checkOk;

  /**
   * Typed as the project's CountdownEditText, so the view under code_count_edittext must be that
   * class or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final CountdownEditText codeCountEdittext;

  @NonNull
  public final AppCompatEditText ediMobile;

  @NonNull
  public final AppCompatEditText editOkPassword;

  @NonNull
  public final AppCompatEditText editPassword;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final LinearLayout passwordBtm;

  @NonNull
  public final LinearLayout passwordTop;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBar;

  private ActivityForgoPasswordBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatCheckBox checkOk,
      @NonNull CountdownEditText codeCountEdittext, @NonNull AppCompatEditText ediMobile,
      @NonNull AppCompatEditText editOkPassword, @NonNull AppCompatEditText editPassword,
      @NonNull AppCompatImageView ivBack, @NonNull LinearLayout passwordBtm,
      @NonNull LinearLayout passwordTop, @NonNull TextView tvNext, @NonNull TextView tvSubmit,
      @NonNull TextView tvTitle, @NonNull View viewBar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.checkOk = checkOk;
    this.codeCountEdittext = codeCountEdittext;
    this.ediMobile = ediMobile;
    this.editOkPassword = editOkPassword;
    this.editPassword = editPassword;
    this.ivBack = ivBack;
    this.passwordBtm = passwordBtm;
    this.passwordTop = passwordTop;
    this.tvNext = tvNext;
    this.tvSubmit = tvSubmit;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgoPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgoPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled on the next lines rather than by the inflater, so the root is
    // added to the parent before bind runs.
    View root = inflater.inflate(R.layout.activity_forgo_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgoPasswordBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Labeled block: the success path returns from inside it, so control falls out of it only
    // through a break on an absent view.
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

      id = R.id.code_count_edittext;
      CountdownEditText codeCountEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeCountEdittext == null) {
        break missingId;
      }

      // Worked case: if edi_mobile is absent, the three lookups above succeed, id is set here, the
      // lookup returns null and the break skips the rest. The exception then names edi_mobile even
      // though later views are never checked.
      id = R.id.edi_mobile;
      AppCompatEditText ediMobile = ViewBindings.findChildViewById(rootView, id);
      if (ediMobile == null) {
        break missingId;
      }

      id = R.id.edit_ok_password;
      AppCompatEditText editOkPassword = ViewBindings.findChildViewById(rootView, id);
      if (editOkPassword == null) {
        break missingId;
      }

      id = R.id.edit_password;
      AppCompatEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.password_btm;
      LinearLayout passwordBtm = ViewBindings.findChildViewById(rootView, id);
      if (passwordBtm == null) {
        break missingId;
      }

      id = R.id.password_top;
      LinearLayout passwordTop = ViewBindings.findChildViewById(rootView, id);
      if (passwordTop == null) {
        break missingId;
      }

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast assumes the root is a LinearLayout; any other root type throws ClassCastException
      // here after all lookups passed.
      return new ActivityForgoPasswordBinding((LinearLayout) rootView, checkBox, checkOk,
          codeCountEdittext, ediMobile, editOkPassword, editPassword, ivBack, passwordBtm,
          passwordTop, tvNext, tvSubmit, tvTitle, viewBar);
    }
    // Reached only after a break, with id naming the absent view. The resulting message reads as
    // Missing required view with ID: followed by something like package:id/edi_mobile.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
