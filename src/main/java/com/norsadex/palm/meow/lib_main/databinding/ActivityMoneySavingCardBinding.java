/*
 * Binds the activity_money_saving_card layout to typed fields. inflate builds the view tree from
 * that layout and passes its root to bind, which looks up twenty-three required child views by id
 * and hands them, with the root, to the private constructor. The lookups run in a fixed order
 * inside a labeled block, and the first id that finds no view ends binding with a
 * NullPointerException naming that id. A returned instance therefore holds every view. The root
 * must be a ConstraintLayout and is exposed both through getRoot and through the main field.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.TitleBarView;
import com.norsadex.palm.meow.lib_main.R;
import com.norsadex.palm.meow.lib_main.widget.PriceTextView;

/**
 * Every field is final and set once in the private constructor, so instances come only from
 * inflate or bind.
 */
public final class ActivityMoneySavingCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView clTitle;

  @NonNull
  public final RelativeLayout clTopParent;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivSqkFx;

  @NonNull
  public final LinearLayout llParentCard;

  /**
   * bind casts the root into this field instead of looking up an id, so main can never be the view
   * that fails the missing-id check.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RelativeLayout mothCard;

  /**
   * Declared as the library's own PriceTextView. The generic lookup result is cast on assignment
   * in bind, so a view of another type under moth_price throws ClassCastException there.
   */
  @NonNull
  public final PriceTextView mothPrice;

  @NonNull
  public final AppCompatTextView tvJoin;

  @NonNull
  public final TextView tvMonthTitle;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final PriceTextView tvPriceLiftNo;

  @NonNull
  public final PriceTextView tvRightPrice;

  @NonNull
  public final TextView tvSqkLeftMinus;

  @NonNull
  public final TextView tvSqkRightMinus;

  @NonNull
  public final TextView tvSqkText2;

  @NonNull
  public final TextView tvSqkText3;

  @NonNull
  public final TextView tvSqkText4;

  @NonNull
  public final TextView tvSqkTextOne;

  @NonNull
  public final AppCompatTextView tvSubmit;

  @NonNull
  public final TextView tvWeekSevenDay;

  @NonNull
  public final TextView tvsPecialOffer;

  @NonNull
  public final RelativeLayout weekCard;

  @NonNull
  public final PriceTextView weekPrice;

  /**
   * Only bind calls this, and only after every lookup succeeded, so none of the arguments is null.
   * The argument order must match the order in which bind passes them.
   */
  private ActivityMoneySavingCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarView clTitle, @NonNull RelativeLayout clTopParent,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivSqkFx,
      @NonNull LinearLayout llParentCard, @NonNull ConstraintLayout main,
      @NonNull RelativeLayout mothCard, @NonNull PriceTextView mothPrice,
      @NonNull AppCompatTextView tvJoin, @NonNull TextView tvMonthTitle,
      @NonNull AppCompatTextView tvPhone, @NonNull PriceTextView tvPriceLiftNo,
      @NonNull PriceTextView tvRightPrice, @NonNull TextView tvSqkLeftMinus,
      @NonNull TextView tvSqkRightMinus, @NonNull TextView tvSqkText2, @NonNull TextView tvSqkText3,
      @NonNull TextView tvSqkText4, @NonNull TextView tvSqkTextOne,
      @NonNull AppCompatTextView tvSubmit, @NonNull TextView tvWeekSevenDay,
      @NonNull TextView tvsPecialOffer, @NonNull RelativeLayout weekCard,
      @NonNull PriceTextView weekPrice) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.clTopParent = clTopParent;
    this.ivAvatar = ivAvatar;
    this.ivSqkFx = ivSqkFx;
    this.llParentCard = llParentCard;
    this.main = main;
    this.mothCard = mothCard;
    this.mothPrice = mothPrice;
    this.tvJoin = tvJoin;
    this.tvMonthTitle = tvMonthTitle;
    this.tvPhone = tvPhone;
    this.tvPriceLiftNo = tvPriceLiftNo;
    this.tvRightPrice = tvRightPrice;
    this.tvSqkLeftMinus = tvSqkLeftMinus;
    this.tvSqkRightMinus = tvSqkRightMinus;
    this.tvSqkText2 = tvSqkText2;
    this.tvSqkText3 = tvSqkText3;
    this.tvSqkText4 = tvSqkText4;
    this.tvSqkTextOne = tvSqkTextOne;
    this.tvSubmit = tvSubmit;
    this.tvWeekSevenDay = tvWeekSevenDay;
    this.tvsPecialOffer = tvsPecialOffer;
    this.weekCard = weekCard;
    this.weekPrice = weekPrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMoneySavingCardBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout params are resolved against a container and nothing is
    // attached; the caller must place getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMoneySavingCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent, when non-null, only lets the inflater build
    // layout params for the root. Attaching is done by the explicit addView below, which requires
    // a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_money_saving_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing id still throws even though the root is already a
    // child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityMoneySavingCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed. This
    // skips the constructor and falls through to the error path after the block.
    missingId: {
      id = R.id.clTitle;
      // Views are searched under rootView, and the first id in this order that finds nothing
      // decides the reported name. For example, if clTitle and clTopParent are found but ivAvatar
      // is not, id is R.id.ivAvatar at the break.
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.clTopParent;
      RelativeLayout clTopParent = ViewBindings.findChildViewById(rootView, id);
      if (clTopParent == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivSqkFx;
      AppCompatImageView ivSqkFx = ViewBindings.findChildViewById(rootView, id);
      if (ivSqkFx == null) {
        break missingId;
      }

      id = R.id.llParentCard;
      LinearLayout llParentCard = ViewBindings.findChildViewById(rootView, id);
      if (llParentCard == null) {
        break missingId;
      }

      // The root itself becomes main. The cast throws ClassCastException if the layout root is not
      // a ConstraintLayout, and that happens before mothCard and the later ids are checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.mothCard;
      RelativeLayout mothCard = ViewBindings.findChildViewById(rootView, id);
      if (mothCard == null) {
        break missingId;
      }

      id = R.id.moth_price;
      PriceTextView mothPrice = ViewBindings.findChildViewById(rootView, id);
      if (mothPrice == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      AppCompatTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvMonthTitle;
      TextView tvMonthTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthTitle == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvPriceLiftNo;
      PriceTextView tvPriceLiftNo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceLiftNo == null) {
        break missingId;
      }

      id = R.id.tvRightPrice;
      PriceTextView tvRightPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvRightPrice == null) {
        break missingId;
      }

      id = R.id.tvSqkLeftMinus;
      TextView tvSqkLeftMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvSqkLeftMinus == null) {
        break missingId;
      }

      id = R.id.tvSqkRightMinus;
      TextView tvSqkRightMinus = ViewBindings.findChildViewById(rootView, id);
      if (tvSqkRightMinus == null) {
        break missingId;
      }

      id = R.id.tvSqkText2;
      TextView tvSqkText2 = ViewBindings.findChildViewById(rootView, id);
      if (tvSqkText2 == null) {
        break missingId;
      }

      id = R.id.tvSqkText3;
      TextView tvSqkText3 = ViewBindings.findChildViewById(rootView, id);
      if (tvSqkText3 == null) {
        break missingId;
      }

      id = R.id.tvSqkText4;
      TextView tvSqkText4 = ViewBindings.findChildViewById(rootView, id);
      if (tvSqkText4 == null) {
        break missingId;
      }

      id = R.id.tvSqkTextOne;
      TextView tvSqkTextOne = ViewBindings.findChildViewById(rootView, id);
      if (tvSqkTextOne == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tvWeekSevenDay;
      TextView tvWeekSevenDay = ViewBindings.findChildViewById(rootView, id);
      if (tvWeekSevenDay == null) {
        break missingId;
      }

      id = R.id.tvsPecialOffer;
      TextView tvsPecialOffer = ViewBindings.findChildViewById(rootView, id);
      if (tvsPecialOffer == null) {
        break missingId;
      }

      id = R.id.weekCard;
      RelativeLayout weekCard = ViewBindings.findChildViewById(rootView, id);
      if (weekCard == null) {
        break missingId;
      }

      id = R.id.week_price;
      PriceTextView weekPrice = ViewBindings.findChildViewById(rootView, id);
      if (weekPrice == null) {
        break missingId;
      }

      // Reached only when all twenty-three lookups returned views; the root is cast again to fill
      // the rootView field.
      return new ActivityMoneySavingCardBinding((ConstraintLayout) rootView, clTitle, clTopParent,
          ivAvatar, ivSqkFx, llParentCard, main, mothCard, mothPrice, tvJoin, tvMonthTitle, tvPhone,
          tvPriceLiftNo, tvRightPrice, tvSqkLeftMinus, tvSqkRightMinus, tvSqkText2, tvSqkText3,
          tvSqkText4, tvSqkTextOne, tvSubmit, tvWeekSevenDay, tvsPecialOffer, weekCard, weekPrice);
    }
    // Turns the numeric id into its full resource name, in package:id/entry form, so the message
    // identifies which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
