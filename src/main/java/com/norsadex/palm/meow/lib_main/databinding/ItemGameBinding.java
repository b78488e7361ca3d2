/*
 * Binds the item_game layout's views to typed fields so callers can reach them without looking
 * each one up. Both inflate overloads build the view tree and pass its root to bind. bind looks up
 * all seven required children by id and constructs an instance only when every one is found;
 * otherwise it throws, naming the first missing id. The fields are final references to the live
 * views in that tree, so changes made through them show on screen.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.norsadex.palm.meow.lib_base.widget.CircularProgressBarWithImage;
import com.norsadex.palm.meow.lib_main.R;

public final class ItemGameBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type is narrowed to ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBarWithImage circularProgressBar;

  @NonNull
  public final ShapeableImageView ivCover;

  @NonNull
  public final LinearLayout llInfo;

  @NonNull
  public final AppCompatTextView tvRole;

  @NonNull
  public final AppCompatTextView tvStart;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final AppCompatTextView tvUpTime;

  /**
   * Private so that bind is the only way to build an instance, which guarantees every field came
   * from a successful non-null lookup.
   */
  private ItemGameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBarWithImage circularProgressBar,
      @NonNull ShapeableImageView ivCover, @NonNull LinearLayout llInfo,
      @NonNull AppCompatTextView tvRole, @NonNull AppCompatTextView tvStart,
      @NonNull AppCompatTextView tvTitle, @NonNull AppCompatTextView tvUpTime) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.ivCover = ivCover;
    this.llInfo = llInfo;
    this.tvRole = tvRole;
    this.tvStart = tvStart;
    this.tvTitle = tvTitle;
    this.tvUpTime = tvUpTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params from parent
    // while leaving attachment to the flag below. When attachToParent is true, parent must be
    // non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.item_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Every failed lookup breaks out of this block to the throw below, and the return inside is
    // reached only when all seven views exist. Lookup order decides what is reported: if both
    // ivCover and tvTitle are absent, ivCover is checked first, so its name appears in the
    // message.
    missingId: {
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

      id = R.id.llInfo;
      LinearLayout llInfo = ViewBindings.findChildViewById(rootView, id);
      if (llInfo == null) {
        break missingId;
      }

      id = R.id.tvRole;
      AppCompatTextView tvRole = ViewBindings.findChildViewById(rootView, id);
      if (tvRole == null) {
        break missingId;
      }

      id = R.id.tvStart;
      AppCompatTextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This lookup uses the id tv_up_time even though the field is tvUpTime, so layout edits must
      // keep the tv_up_time id, not the field name.
      id = R.id.tv_up_time;
      AppCompatTextView tvUpTime = ViewBindings.findChildViewById(rootView, id);
      if (tvUpTime == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, for example when
      // bind is handed the root of a different layout.
      return new ItemGameBinding((ConstraintLayout) rootView, circularProgressBar, ivCover, llInfo,
          tvRole, tvStart, tvTitle, tvUpTime);
    }
    // getResourceName turns the numeric id back into its full package:type/entry name, one ending
    // in id/tv_up_time for example, so the message names the layout id rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
