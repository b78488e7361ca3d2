/*
 * Binds the item_gift_expired layout to eight typed child fields. These include a nested
 * ConstraintLayout, an image, a constraint Placeholder and four text views, with no limit or
 * points views. The inflate overloads build the tree and delegate to bind. bind looks up each
 * child in declaration order and constructs the instance only when all are found; otherwise it
 * throws, naming the first missing resource id. The fields refer to the live views, so callers
 * update the row through them directly.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ItemGiftExpiredBinding implements ViewBinding {
  /**
   * The outer root, distinct from clRoot; getRoot returns this one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found by a child search, which never matches the root itself, so this is a ConstraintLayout
   * nested inside the root rather than the root.
   */
  @NonNull
  public final ConstraintLayout clRoot;

  @NonNull
  public final ImageView ivWelfareImg;

  /**
   * Only the Placeholder view is exposed; this class sets no content on it.
   */
  @NonNull
  public final Placeholder placeHolder;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvValidity;

  @NonNull
  public final TextView tvWelfareDesc;

  @NonNull
  public final TextView tvWelfareTitle;

  @NonNull
  public final View viewLine;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ItemGiftExpiredBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRoot, @NonNull ImageView ivWelfareImg,
      @NonNull Placeholder placeHolder, @NonNull TextView tvGet, @NonNull TextView tvValidity,
      @NonNull TextView tvWelfareDesc, @NonNull TextView tvWelfareTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.clRoot = clRoot;
    this.ivWelfareImg = ivWelfareImg;
    this.placeHolder = placeHolder;
    this.tvGet = tvGet;
    this.tvValidity = tvValidity;
    this.tvWelfareDesc = tvWelfareDesc;
    this.tvWelfareTitle = tvWelfareTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftExpiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftExpiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params; when attachToParent is true it must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.item_gift_expired, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftExpiredBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks to the throw with id at the failing value. For example, a layout
    // that has cl_root but lacks placeHolder fails on the third check and reports placeHolder.
    missingId: {
      // The id is cl_root while the field is clRoot, so the layout must keep the underscored id.
      id = R.id.cl_root;
      ConstraintLayout clRoot = ViewBindings.findChildViewById(rootView, id);
      if (clRoot == null) {
        break missingId;
      }

      id = R.id.ivWelfareImg;
      ImageView ivWelfareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareImg == null) {
        break missingId;
      }

      id = R.id.placeHolder;
      Placeholder placeHolder = ViewBindings.findChildViewById(rootView, id);
      if (placeHolder == null) {
        break missingId;
      }

      id = R.id.tvGet;
      TextView tvGet = ViewBindings.findChildViewById(rootView, id);
      if (tvGet == null) {
        break missingId;
      }

      id = R.id.tvValidity;
      TextView tvValidity = ViewBindings.findChildViewById(rootView, id);
      if (tvValidity == null) {
        break missingId;
      }

      id = R.id.tvWelfareDesc;
      TextView tvWelfareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareDesc == null) {
        break missingId;
      }

      id = R.id.tvWelfareTitle;
      TextView tvWelfareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTitle == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Assigned to View, so a view of any type with this id passes.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Throws ClassCastException if the outer root is not a ConstraintLayout, independent of
      // clRoot's type.
      return new ItemGiftExpiredBinding((ConstraintLayout) rootView, clRoot, ivWelfareImg,
          placeHolder, tvGet, tvValidity, tvWelfareDesc, tvWelfareTitle, viewLine);
    }
    // Reached only after a break; getResourceName gives the full name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
