/*
 * Binds the activity_user_settings layout: a ConstraintLayout root with a title section, six
 * HorizontalItemView rows, a cover image and two text views. bind resolves these children one by
 * one in a fixed order and stops at the first missing one. Only when all are found does it build
 * the binding through the private constructor, so a returned instance has every field set. The
 * root also appears as the field main.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.norsadex.palm.meow.lib_base.widget.HorizontalItemView;
import com.norsadex.palm.meow.lib_main.R;

/**
 * Instances only come from bind, and every view field is final, so a binding refers to exactly one
 * inflated tree; a new inflation needs a new binding.
 */
public final class ActivityUserSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a nested binding over the included title view rather than the raw View.
   */
  @NonNull
  public final IncludeTitleBinding includedTitle;

  /**
   * Each of the six HorizontalItemView rows is required; bind fails if any one of their ids is
   * absent.
   */
  @NonNull
  public final HorizontalItemView itemAccountPassword;

  @NonNull
  public final HorizontalItemView itemGameAccount;

  @NonNull
  public final HorizontalItemView itemMobile;

  @NonNull
  public final HorizontalItemView itemPersonal;

  @NonNull
  public final HorizontalItemView itemRealNameAuthentication;

  @NonNull
  public final HorizontalItemView itemUpdatePlyPassword;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final AppCompatTextView textEditHead;

  @NonNull
  public final AppCompatTextView tvMobileUser;

  /**
   * Only bind calls this, after each view argument has been found non-null.
   */
  private ActivityUserSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includedTitle,
      @NonNull HorizontalItemView itemAccountPassword,
      @NonNull HorizontalItemView itemGameAccount, @NonNull HorizontalItemView itemMobile,
      @NonNull HorizontalItemView itemPersonal,
      @NonNull HorizontalItemView itemRealNameAuthentication,
      @NonNull HorizontalItemView itemUpdatePlyPassword, @NonNull ShapeableImageView ivCover,
      @NonNull ConstraintLayout main, @NonNull AppCompatTextView textEditHead,
      @NonNull AppCompatTextView tvMobileUser) {
    this.rootView = rootView;
    this.includedTitle = includedTitle;
    this.itemAccountPassword = itemAccountPassword;
    this.itemGameAccount = itemGameAccount;
    this.itemMobile = itemMobile;
    this.itemPersonal = itemPersonal;
    this.itemRealNameAuthentication = itemRealNameAuthentication;
    this.itemUpdatePlyPassword = itemUpdatePlyPassword;
    this.ivCover = ivCover;
    this.main = main;
    this.textEditHead = textEditHead;
    this.tvMobileUser = tvMobileUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root's XML layout params are not applied and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUserSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached. Attaching is done by addView below, so a null parent with
    // attachToParent true throws.
    View root = inflater.inflate(R.layout.activity_user_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUserSettingsBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Lookup order decides which id is reported when several views are absent. included_title is
      // checked first, so a layout missing both it and ivCover reports included_title.
      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // Any exception from IncludeTitleBinding.bind propagates out of bind unchanged, bypassing
      // the missing-id message.
      IncludeTitleBinding binding_includedTitle = IncludeTitleBinding.bind(includedTitle);

      id = R.id.itemAccountPassword;
      HorizontalItemView itemAccountPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemAccountPassword == null) {
        break missingId;
      }

      id = R.id.itemGameAccount;
      HorizontalItemView itemGameAccount = ViewBindings.findChildViewById(rootView, id);
      if (itemGameAccount == null) {
        break missingId;
      }

      id = R.id.itemMobile;
      HorizontalItemView itemMobile = ViewBindings.findChildViewById(rootView, id);
      if (itemMobile == null) {
        break missingId;
      }

      id = R.id.itemPersonal;
      HorizontalItemView itemPersonal = ViewBindings.findChildViewById(rootView, id);
      if (itemPersonal == null) {
        break missingId;
      }

      id = R.id.itemRealNameAuthentication;
      HorizontalItemView itemRealNameAuthentication = ViewBindings.findChildViewById(rootView, id);
      if (itemRealNameAuthentication == null) {
        break missingId;
      }

      id = R.id.itemUpdatePlyPassword;
      HorizontalItemView itemUpdatePlyPassword = ViewBindings.findChildViewById(rootView, id);
      if (itemUpdatePlyPassword == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // main is the root cast to ConstraintLayout without a lookup, so it cannot trigger the
      // missing-id path. It sits between the ivCover and textEditHead checks without changing
      // their order.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.textEditHead;
      AppCompatTextView textEditHead = ViewBindings.findChildViewById(rootView, id);
      if (textEditHead == null) {
        break missingId;
      }

      id = R.id.tvMobileUser;
      AppCompatTextView tvMobileUser = ViewBindings.findChildViewById(rootView, id);
      if (tvMobileUser == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout a second time here; both casts apply to the same
      // object that main already holds.
      return new ActivityUserSettingsBinding((ConstraintLayout) rootView, binding_includedTitle,
          itemAccountPassword, itemGameAccount, itemMobile, itemPersonal,
          itemRealNameAuthentication, itemUpdatePlyPassword, ivCover, main, textEditHead,
          tvMobileUser);
    }
    // getResourceName turns the failed id, the last value assigned before the break, into its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
