/*
 * Binds the activity_customer_service layout, whose root is a LinearLayout, exposing two images,
 * two text views and a bar view as fields. inflate builds the tree and delegates to bind. bind
 * finds the five children in order and throws with the resource name of the first one that is
 * absent; otherwise it builds the instance through the private constructor. A returned instance
 * therefore has every field set, and main and the private root refer to the same LinearLayout.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ActivityCustomerServiceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivCus;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final TextView tvClickAdd;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View viewBar;

  private ActivityCustomerServiceBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView ivBack, @NonNull AppCompatImageView ivCus,
      @NonNull LinearLayout main, @NonNull TextView tvClickAdd, @NonNull TextView tvTitle,
      @NonNull View viewBar) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivCus = ivCus;
    this.main = main;
    this.tvClickAdd = tvClickAdd;
    this.tvTitle = tvTitle;
    this.viewBar = viewBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with no parent and no attach; the caller
    // must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCustomerServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_customer_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCustomerServiceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Several layout ids here are snake_case (iv_back, tv_click_add, tv_title, view_bar) while
      // the fields are camelCase, but ivCus is spelled the same in both. Search the layout by the
      // id, not by the field name.
      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCus;
      AppCompatImageView ivCus = ViewBindings.findChildViewById(rootView, id);
      if (ivCus == null) {
        break missingId;
      }

      // The root stands in for main with no lookup. If the layout root is not a LinearLayout, this
      // cast throws ClassCastException before the remaining lookups run.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.tv_click_add;
      TextView tvClickAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvClickAdd == null) {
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

      return new ActivityCustomerServiceBinding((LinearLayout) rootView, ivBack, ivCus, main,
          tvClickAdd, tvTitle, viewBar);
    }
    // This is reached only by a break, with id still set to the view that was not found, for
    // example R.id.tv_title when the title text is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
