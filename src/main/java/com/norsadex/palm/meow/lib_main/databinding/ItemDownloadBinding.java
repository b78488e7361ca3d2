/*
 * Binds the item_download layout, a RelativeLayout root with a cover image, a progress widget from
 * the base module, two layout groups and four text views. inflate creates the tree and always ends
 * in bind. bind looks up the child views by ID and builds the instance only when all of them are
 * present. relayout is not looked up: bind takes it from the root itself, so it and rootView refer
 * to the same object. A missing child stops binding with an exception that names it.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.norsadex.palm.meow.lib_base.widget.CircularProgressBarWithImage;
import com.norsadex.palm.meow.lib_main.R;

/**
 * A view Binding object class for the item_download layout file.
 *
 * This class contains references to the views specified in the layout XML file, simplifying
 * the process of working with UI components in your code.
 */
public final class ItemDownloadBinding implements ViewBinding {
  /**
   * The same object as the relayout field; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircularProgressBarWithImage circularProgressBar;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final RelativeLayout lineRight;

  @NonNull
  public final LinearLayout llInfo;

  /**
   * Set by casting the root in bind rather than by an ID lookup, so it can never be reported as
   * missing.
   */
  @NonNull
  public final RelativeLayout relayout;

  @NonNull
  public final AppCompatTextView tvDesc2;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvStop;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ItemDownloadBinding(@NonNull RelativeLayout rootView,
      @NonNull CircularProgressBarWithImage circularProgressBar,
      @NonNull ShapeableImageView ivCover, @NonNull RelativeLayout lineRight,
      @NonNull LinearLayout llInfo, @NonNull RelativeLayout relayout,
      @NonNull AppCompatTextView tvDesc2, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvStop, @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.ivCover = ivCover;
    this.lineRight = lineRight;
    this.llInfo = llInfo;
    this.relayout = relayout;
    this.tvDesc2 = tvDesc2;
    this.tvStart = tvStart;
    this.tvStop = tvStop;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadBinding bind(@NonNull View rootView) {
    int id;
    // id follows each lookup in turn: circularProgressBar, ivCover, line_right, llInfo, tvDesc2,
    // tvStart, tv_stop, tvTitle. On a break it names the first view not found. For example, if
    // only tv_stop is absent, the message names tv_stop and tvTitle is not searched.
    missingId: {
      id = R.id.circularProgressBar;
      // The generic return type lets the result go straight into the base module's widget type; a
      // view of a different class throws ClassCastException on assignment.
      CircularProgressBarWithImage circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The layout ID uses underscores (line_right) while the field is lineRight.
      id = R.id.line_right;
      RelativeLayout lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      // No lookup and no change to id; this cast throws ClassCastException if the root is not a
      // RelativeLayout, before any later view is checked.
      RelativeLayout relayout = (RelativeLayout) rootView;

      id = R.id.tvDesc2;
      AppCompatTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // The ID is tv_stop, with an underscore, unlike the neighbouring tvStart and tvTitle.
      id = R.id.tv_stop;
      AppCompatTextView tvStop = ViewBindings.findChildViewById(rootView, id);
      if (tvStop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed as the root alongside relayout, so both constructor
      // arguments are the same object.
      return new ItemDownloadBinding((RelativeLayout) rootView, circularProgressBar, ivCover,
          lineRight, llInfo, relayout, tvDesc2, tvStart, tvStop, tvTitle);
    }
    // Produces the resource name of the ID in id, as in "Missing required view with ID:
    // <package>:id/tvTitle".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
