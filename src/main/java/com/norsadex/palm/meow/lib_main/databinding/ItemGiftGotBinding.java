/*
 * Gives typed access to the seven child views of the item_gift_got layout, which sit under a
 * ConstraintLayout root. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass a view they already inflated straight to bind. bind resolves
 * every child before it builds the object, so a returned instance holds only non-null references.
 * A layout that lacks any of them fails with an exception instead of producing a partial holder.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ItemGiftGotBinding implements ViewBinding {
  /**
   * The top view of the layout, reached only through getRoot; bind casts the root to
   * ConstraintLayout, so a root of any other class raises ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivWelfareImg;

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
   * Looked up under the resource id view_mask, although the field itself is named viewMask.
   */
  @NonNull
  public final View viewMask;

  private ItemGiftGotBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivWelfareImg,
      @NonNull TextView tvGet, @NonNull TextView tvValidity, @NonNull TextView tvWelfareDesc,
      @NonNull TextView tvWelfareTitle, @NonNull View viewLine, @NonNull View viewMask) {
    this.rootView = rootView;
    this.ivWelfareImg = ivWelfareImg;
    this.tvGet = tvGet;
    this.tvValidity = tvValidity;
    this.tvWelfareDesc = tvWelfareDesc;
    this.tvWelfareTitle = tvWelfareTitle;
    this.viewLine = viewLine;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiftGotBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiftGotBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so the parent only supplies layout params; with true, inflate
    // would return the parent, and bind would then be handed the wrong view.
    View root = inflater.inflate(R.layout.item_gift_got, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiftGotBinding bind(@NonNull View rootView) {
    // "id" holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step sets id before it searches, so the first null result leaves the block with id
    // still naming that view; if ivWelfareImg and tvGet are found but tvValidity is not, id is
    // R.id.tvValidity and the later views are never searched.
    missingId: {
      id = R.id.ivWelfareImg;
      ImageView ivWelfareImg = ViewBindings.findChildViewById(rootView, id);
      if (ivWelfareImg == null) {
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
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded.
      return new ItemGiftGotBinding((ConstraintLayout) rootView, ivWelfareImg, tvGet, tvValidity,
          tvWelfareDesc, tvWelfareTitle, viewLine, viewMask);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message ends
    // in id/tvValidity for the example above rather than in a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
