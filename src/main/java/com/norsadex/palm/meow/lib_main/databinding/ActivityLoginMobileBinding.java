/*
 * Binds the activity_login_mobile layout to eleven required children: a checkbox, a
 * CountdownEditText, a mobile AppCompatEditText, a PasswordEditText, a back image, five TextViews
 * and a bar view. The root ConstraintLayout is reachable only through getRoot(); unlike the
 * activity bindings above, no main field repeats it. Both inflate overloads end in bind, which
 * returns a binding with all eleven fields set or throws for the first one it cannot find.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.CountdownEditText;
import com.norsadex.palm.meow.lib_base.widget.PasswordEditText;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityLoginMobileBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final CountdownEditText codeCountEdittext;

  @NonNull
  public final AppCompatEditText ediMobile;

  @NonNull
  public final PasswordEditText ediPwd;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final TextView tvLogin;

  @NonNull
  public final TextView tvMobileTitle;

  @NonNull
  public final TextView tvPrivacy;

  @NonNull
  public final TextView tvPwdTitle;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final View viewBar;

  private ActivityLoginMobileBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatCheckBox checkBox, @NonNull CountdownEditText codeCountEdittext,
      @NonNull AppCompatEditText ediMobile, @NonNull PasswordEditText ediPwd,
      @NonNull AppCompatImageView ivBack, @NonNull TextView tvLogin,
      @NonNull TextView tvMobileTitle, @NonNull TextView tvPrivacy, @NonNull TextView tvPwdTitle,
      @NonNull TextView tvUser, @NonNull View viewBar) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.codeCountEdittext = codeCountEdittext;
    this.ediMobile = ediMobile;
    this.ediPwd = ediPwd;
    this.ivBack = ivBack;
    this.tvLogin = tvLogin;
    this.tvMobileTitle = tvMobileTitle;
    this.tvPrivacy = tvPrivacy;
    this.tvPwdTitle = tvPwdTitle;
    this.tvUser = tvUser;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller is responsible for placing the returned root, for
    // example with setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginMobileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent for its layout params but added only when attachToParent
    // is true. A null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.activity_login_mobile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginMobileBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id always holds the lookup in progress. For example, if edi_pwd is absent, check_box,
    // code_count_edittext and edi_mobile are found, the break leaves id at R.id.edi_pwd, and the
    // remaining seven views are never searched.
    missingId: {
      // Layout ids here are snake_case (check_box, edi_pwd) while the fields are camelCase; this
      // method is where each id is paired with its field.
      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.code_count_edittext;
      CountdownEditText codeCountEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeCountEdittext == null) {
        break missingId;
      }

      id = R.id.edi_mobile;
      AppCompatEditText ediMobile = ViewBindings.findChildViewById(rootView, id);
      if (ediMobile == null) {
        break missingId;
      }

      id = R.id.edi_pwd;
      // ediPwd must resolve to a PasswordEditText. A plain EditText under this id would not match
      // the declared type.
      PasswordEditText ediPwd = ViewBindings.findChildViewById(rootView, id);
      if (ediPwd == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.tv_login;
      TextView tvLogin = ViewBindings.findChildViewById(rootView, id);
      if (tvLogin == null) {
        break missingId;
      }

      id = R.id.tv_mobile_title;
      TextView tvMobileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileTitle == null) {
        break missingId;
      }

      id = R.id.tv_privacy;
      TextView tvPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (tvPrivacy == null) {
        break missingId;
      }

      id = R.id.tv_pwd_title;
      TextView tvPwdTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPwdTitle == null) {
        break missingId;
      }

      id = R.id.tv_user;
      TextView tvUser = ViewBindings.findChildViewById(rootView, id);
      if (tvUser == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a missing child is reported before a
      // wrong root type.
      return new ActivityLoginMobileBinding((ConstraintLayout) rootView, checkBox,
          codeCountEdittext, ediMobile, ediPwd, ivBack, tvLogin, tvMobileTitle, tvPrivacy,
          tvPwdTitle, tvUser, viewBar);
    }
    // The message carries the full resource name, for example one ending in id/edi_pwd for the
    // case traced above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
