/*
 * Binds the item_game_more layout, whose root is a RelativeLayout, to seven typed child fields,
 * including a RecyclerView for tags. The inflate overloads build the tree and hand it to bind.
 * bind resolves each child by id in declaration order and either returns a fully populated
 * instance or throws on the first id it cannot find. The instance does no setup of its own on the
 * views; it only exposes them.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.norsadex.palm.meow.lib_base.widget.CircularProgressBarWithImage;
import com.norsadex.palm.meow.lib_main.R;

public final class ItemGameMoreBinding implements ViewBinding {
  /**
   * getRoot returns this narrowed to RelativeLayout, so changing the layout's root type would
   * break the cast in bind and the callers of getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView btnWatch;

  @NonNull
  public final CircularProgressBarWithImage circularProgressBar;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final LinearLayout lineRight;

  /**
   * This class sets no adapter or layout manager on the list; it only hands over the view.
   */
  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final AppCompatTextView tvDesc2;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Private, so bind is the only route to an instance and each field is already known to be
   * non-null.
   */
  private ItemGameMoreBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView btnWatch,
      @NonNull CircularProgressBarWithImage circularProgressBar,
      @NonNull ShapeableImageView ivCover, @NonNull LinearLayout lineRight,
      @NonNull RecyclerView rvTag, @NonNull AppCompatTextView tvDesc2,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnWatch = btnWatch;
    this.circularProgressBar = circularProgressBar;
    this.ivCover = ivCover;
    this.lineRight = lineRight;
    this.rvTag = rvTag;
    this.tvDesc2 = tvDesc2;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent for layout params only; attaching with a null parent would throw
    // NullPointerException in addView.
    View root = inflater.inflate(R.layout.item_game_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup breaks here with id set to the failing id. For example, if btnWatch
    // exists but circularProgressBar does not, the second check breaks and the message names
    // circularProgressBar.
    missingId: {
      id = R.id.btnWatch;
      AppCompatTextView btnWatch = ViewBindings.findChildViewById(rootView, id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.circularProgressBar;
      CircularProgressBarWithImage circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ShapeableImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      // The layout id is line_right while the field is lineRight, so the layout must keep the
      // underscored id for this lookup to succeed.
      id = R.id.line_right;
      LinearLayout lineRight = ViewBindings.findChildViewById(rootView, id);
      if (lineRight == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvDesc2;
      AppCompatTextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ItemGameMoreBinding((RelativeLayout) rootView, btnWatch, circularProgressBar,
          ivCover, lineRight, rvTag, tvDesc2, tvTitle);
    }
    // getResourceName maps the id back to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
