/*
 * Binds the activity_money_saving_card_rule layout, whose root must be a LinearLayout, to a
 * TitleBarView and a RelativeLayout under mothCard. inflate creates the tree and passes its root
 * to bind. bind looks up clTitle and then mothCard, and the first one absent stops binding with a
 * NullPointerException naming its id. main is the root itself.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.TitleBarView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityMoneySavingCardRuleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBarView clTitle;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final RelativeLayout mothCard;

  private ActivityMoneySavingCardRuleBinding(@NonNull LinearLayout rootView,
      @NonNull TitleBarView clTitle, @NonNull LinearLayout main, @NonNull RelativeLayout mothCard) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.main = main;
    this.mothCard = mothCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneySavingCardRuleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneySavingCardRuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout params. Attaching goes
    // through addView, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_money_saving_card_rule, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMoneySavingCardRuleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.clTitle;
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // main is the root cast to LinearLayout, so it cannot be missing. A root of another type
      // throws ClassCastException here, after clTitle was already found.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.mothCard;
      RelativeLayout mothCard = ViewBindings.findChildViewById(rootView, id);
      if (mothCard == null) {
        break missingId;
      }

      return new ActivityMoneySavingCardRuleBinding((LinearLayout) rootView, clTitle, main,
          mothCard);
    }
    // id holds whichever of clTitle or mothCard was not found when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
