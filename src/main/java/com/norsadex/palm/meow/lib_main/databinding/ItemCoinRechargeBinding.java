/*
 * Binds the item_coin_recharge layout, whose root is a ConstraintLayout, and keeps its two
 * TextViews, tvCoinNum and tvRMB, as final fields. Both inflate overloads end in bind, which finds
 * each view under the root and builds the instance only when both are present. Otherwise it throws
 * a NullPointerException that names the missing ID.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

/**
 * A view Binding object class for the item_coin_recharge layout file.
 *
 * This class contains references to the views specified in the layout XML file, simplifying
 * the process of working with UI components in your code.
 */
public final class ItemCoinRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCoinNum;

  @NonNull
  public final TextView tvRMB;

  private ItemCoinRechargeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCoinNum,
      @NonNull TextView tvRMB) {
    this.rootView = rootView;
    this.tvCoinNum = tvCoinNum;
    this.tvRMB = tvRMB;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; parent only gives layout params here, and the
    // attach step follows separately.
    View root = inflater.inflate(R.layout.item_coin_recharge, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinRechargeBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: each failed lookup jumps past the return to the
    // error path while id still holds the failing ID. If tvCoinNum is missing, the message names
    // tvCoinNum and tvRMB is never looked up.
    missingId: {
      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvRMB;
      TextView tvRMB = ViewBindings.findChildViewById(rootView, id);
      if (tvRMB == null) {
        break missingId;
      }

      // Only reached when both views were found; the cast fails with ClassCastException if the
      // root is not a ConstraintLayout.
      return new ItemCoinRechargeBinding((ConstraintLayout) rootView, tvCoinNum, tvRMB);
    }
    // The resource name has the form package:id/entry, so the message reads, for example, "Missing
    // required view with ID: <package>:id/tvRMB".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
