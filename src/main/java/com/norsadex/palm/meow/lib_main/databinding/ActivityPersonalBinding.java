/*
 * Maps the activity_personal layout onto typed fields. The fields are an AppCompatEditText, two
 * RelativeLayout containers, two image views, three text views and an included title section held
 * as its own IncludeTitleBinding. inflate creates the tree, and bind looks up each required view
 * in a fixed order. The include is first found as a plain View and then handed to
 * IncludeTitleBinding.bind, which resolves that section's children. In this class's lookups, the
 * first id that finds nothing stops binding with a NullPointerException naming it. The root must
 * be a ConstraintLayout and serves as both getRoot and main.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ActivityPersonalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editNickName;

  /**
   * Holds a nested binding rather than a view. Its fields come from IncludeTitleBinding.bind,
   * which is called on the view found under included_title.
   */
  @NonNull
  public final IncludeTitleBinding includedTitle;

  @NonNull
  public final AppCompatImageView ivDownBirthday;

  @NonNull
  public final AppCompatImageView ivDownText;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout rlBirthday;

  @NonNull
  public final RelativeLayout rlGender;

  @NonNull
  public final AppCompatTextView tvBirthday;

  @NonNull
  public final AppCompatTextView tvGender;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private ActivityPersonalBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editNickName, @NonNull IncludeTitleBinding includedTitle,
      @NonNull AppCompatImageView ivDownBirthday, @NonNull AppCompatImageView ivDownText,
      @NonNull ConstraintLayout main, @NonNull RelativeLayout rlBirthday,
      @NonNull RelativeLayout rlGender, @NonNull AppCompatTextView tvBirthday,
      @NonNull AppCompatTextView tvGender, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.editNickName = editNickName;
    this.includedTitle = includedTitle;
    this.ivDownBirthday = ivDownBirthday;
    this.ivDownText = ivDownText;
    this.main = main;
    this.rlBirthday = rlBirthday;
    this.rlGender = rlGender;
    this.tvBirthday = tvBirthday;
    this.tvGender = tvGender;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPersonalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false, so the parent only supplies layout params. When
    // attachToParent is true, the parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.activity_personal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPersonalBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.editNickName;
      AppCompatEditText editNickName = ViewBindings.findChildViewById(rootView, id);
      if (editNickName == null) {
        break missingId;
      }

      id = R.id.included_title;
      // The include is looked up as a plain View so that its children can be bound by their own
      // class. If it is absent, id stays R.id.included_title for the error message.
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so any exception thrown by IncludeTitleBinding.bind
      // propagates from here before iv_down_birthday and the later ids are checked.
      IncludeTitleBinding binding_includedTitle = IncludeTitleBinding.bind(includedTitle);

      id = R.id.iv_down_birthday;
      AppCompatImageView ivDownBirthday = ViewBindings.findChildViewById(rootView, id);
      if (ivDownBirthday == null) {
        break missingId;
      }

      id = R.id.iv_down_text;
      AppCompatImageView ivDownText = ViewBindings.findChildViewById(rootView, id);
      if (ivDownText == null) {
        break missingId;
      }

      // Root cast: a root that is not a ConstraintLayout throws ClassCastException here, after
      // editNickName and the include were already resolved.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.rlBirthday;
      RelativeLayout rlBirthday = ViewBindings.findChildViewById(rootView, id);
      if (rlBirthday == null) {
        break missingId;
      }

      id = R.id.rlGender;
      RelativeLayout rlGender = ViewBindings.findChildViewById(rootView, id);
      if (rlGender == null) {
        break missingId;
      }

      id = R.id.tvBirthday;
      AppCompatTextView tvBirthday = ViewBindings.findChildViewById(rootView, id);
      if (tvBirthday == null) {
        break missingId;
      }

      id = R.id.tvGender;
      AppCompatTextView tvGender = ViewBindings.findChildViewById(rootView, id);
      if (tvGender == null) {
        break missingId;
      }

      // Resource ids here use underscores while fields use camel case: tv_submit maps to tvSubmit,
      // and iv_down_birthday maps to ivDownBirthday. Renaming an id in the layout means changing
      // both the lookup and the field.
      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // Passes the nested binding, not the raw include view, as includedTitle.
      return new ActivityPersonalBinding((ConstraintLayout) rootView, editNickName,
          binding_includedTitle, ivDownBirthday, ivDownText, main, rlBirthday, rlGender, tvBirthday,
          tvGender, tvSubmit);
    }
    // If, say, rlBirthday is found but rlGender is not, id is R.id.rlGender here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
