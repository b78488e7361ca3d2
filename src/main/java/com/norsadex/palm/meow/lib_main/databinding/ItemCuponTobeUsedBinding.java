/*
 * Gives typed access to the seven child views of the item_cupon_tobe_used layout under a
 * ConstraintLayout root. The set includes a PriceTextView from this module's widget package, a
 * ConstraintLayout Placeholder and a plain View. inflate creates the tree and delegates to bind.
 * bind looks up every child by ID, in a fixed order, and constructs the instance only when all of
 * them exist. The first missing view aborts binding with an exception that names its ID.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Placeholder;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;
import com.norsadex.palm.meow.lib_main.widget.PriceTextView;

/**
 * A view Binding object class for the item_cupon_tobe_used layout file.
 *
 * This class contains references to the views specified in the layout XML file, simplifying
 * the process of working with UI components in your code.
 */
public final class ItemCuponTobeUsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PriceTextView cuPrice;

  @NonNull
  public final LinearLayout llParent;

  /**
   * This is a ConstraintLayout Placeholder, so it is typed as such rather than as a generic View.
   */
  @NonNull
  public final Placeholder placeHolder;

  @NonNull
  public final TextView tvGet;

  @NonNull
  public final TextView tvWelfareDesc;

  @NonNull
  public final TextView tvWelfareTitle;

  /**
   * Typed only as View, so any widget class carrying the view_mask ID satisfies the lookup.
   */
  @NonNull
  public final View viewMask;

  private ItemCuponTobeUsedBinding(@NonNull ConstraintLayout rootView,
      @NonNull PriceTextView cuPrice, @NonNull LinearLayout llParent,
      @NonNull Placeholder placeHolder, @NonNull TextView tvGet,
      @NonNull TextView tvWelfareDesc, @NonNull TextView tvWelfareTitle, @NonNull View viewMask) {
    this.rootView = rootView;
    this.cuPrice = cuPrice;
    this.llParent = llParent;
    this.placeHolder = placeHolder;
    this.tvGet = tvGet;
    this.tvWelfareDesc = tvWelfareDesc;
    this.tvWelfareTitle = tvWelfareTitle;
    this.viewMask = viewMask;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCuponTobeUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCuponTobeUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the inflater never attaches, and addView below does
    // it when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_cupon_tobe_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCuponTobeUsedBinding bind(@NonNull View rootView) {
    int id;
    // Seven lookups run in sequence, and id is updated before each one. A break therefore leaves
    // id on the first absent view. If cuPrice and llParent are found but placeHolder is missing,
    // the exception names placeHolder and the last four lookups are skipped.
    missingId: {
      id = R.id.cuPrice;
      // The lookup is generic, so the result is assigned straight to PriceTextView; if the found
      // view is of another class, the assignment throws ClassCastException.
      PriceTextView cuPrice = ViewBindings.findChildViewById(rootView, id);
      if (cuPrice == null) {
        break missingId;
      }

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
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

      // The layout ID is view_mask, while the field is named viewMask; a change to the layout ID
      // must be mirrored here.
      id = R.id.view_mask;
      View viewMask = ViewBindings.findChildViewById(rootView, id);
      if (viewMask == null) {
        break missingId;
      }

      // All seven views are non-null at this point, and the root must be a ConstraintLayout for
      // the cast to succeed.
      return new ItemCuponTobeUsedBinding((ConstraintLayout) rootView, cuPrice, llParent,
          placeHolder, tvGet, tvWelfareDesc, tvWelfareTitle, viewMask);
    }
    // Looks up the resource name of the ID held in id to produce a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
