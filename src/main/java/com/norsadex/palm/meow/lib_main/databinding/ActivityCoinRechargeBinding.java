/*
 * Wraps the activity_coin_recharge layout so an activity can reach its views as typed fields
 * instead of repeated id lookups. Both inflate overloads build the view tree and pass its root to
 * bind. bind looks up every required child by id in a fixed order and throws at the first one that
 * is missing. Only when all are found does it call the private constructor, so every public field
 * of a returned instance is non-null. The instance holds no other state; getRoot hands back the
 * inflated root for the caller to place on screen.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.TitleBarView;
import com.norsadex.palm.meow.lib_base.widget.recyclerview.RefreshRecyclerView;
import com.norsadex.palm.meow.lib_main.R;

/**
 * All fields are final and assigned once in the constructor, so inflating the layout again needs a
 * new binding rather than reusing this one.
 */
public final class ActivityCoinRechargeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clCoupon;

  @NonNull
  public final ConstraintLayout clPayment;

  @NonNull
  public final ConstraintLayout clRecharge;

  @NonNull
  public final TitleBarView clTitle;

  @NonNull
  public final ImageView ivAliPay;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivCouponArrow;

  @NonNull
  public final ImageView ivWechatLogo;

  @NonNull
  public final RelativeLayout llParentAliPAy;

  @NonNull
  public final RelativeLayout llParentWct;

  @NonNull
  public final AppCompatCheckBox mCbAliPay;

  @NonNull
  public final AppCompatCheckBox mCbWechatPay;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RefreshRecyclerView rvRecharge;

  @NonNull
  public final TextView tvCoinBill;

  @NonNull
  public final TextView tvCoinLabel;

  @NonNull
  public final TextView tvCoinMine;

  @NonNull
  public final TextView tvCoinNum;

  /**
   * Typed as ImageView despite its tv prefix, so callers get image methods here, not text ones.
   */
  @NonNull
  public final ImageView tvCointext;

  @NonNull
  public final TextView tvCoupon;

  @NonNull
  public final TextView tvCouponLabel;

  /**
   * A plain View with no text, so only generic View methods such as visibility or background
   * apply.
   */
  @NonNull
  public final View tvDownloadBg;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvSubmitPay;

  @NonNull
  public final View viewCouponBg;

  /**
   * Found under the id view_top_bg, while the field uses camelCase; search the layout for
   * view_top_bg when tracing this view.
   */
  @NonNull
  public final View viewTopBg;

  /**
   * Private and called only from bind after every lookup has succeeded. The argument order must
   * match the field order exactly: many parameters share a type, so a swapped pair would still
   * compile but bind the wrong views.
   */
  private ActivityCoinRechargeBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clCoupon, @NonNull ConstraintLayout clPayment,
      @NonNull ConstraintLayout clRecharge, @NonNull TitleBarView clTitle,
      @NonNull ImageView ivAliPay, @NonNull ImageView ivCoin, @NonNull ImageView ivCouponArrow,
      @NonNull ImageView ivWechatLogo, @NonNull RelativeLayout llParentAliPAy,
      @NonNull RelativeLayout llParentWct, @NonNull AppCompatCheckBox mCbAliPay,
      @NonNull AppCompatCheckBox mCbWechatPay, @NonNull ConstraintLayout main,
      @NonNull NestedScrollView nestedScrollView, @NonNull RefreshRecyclerView rvRecharge,
      @NonNull TextView tvCoinBill, @NonNull TextView tvCoinLabel, @NonNull TextView tvCoinMine,
      @NonNull TextView tvCoinNum, @NonNull ImageView tvCointext, @NonNull TextView tvCoupon,
      @NonNull TextView tvCouponLabel, @NonNull View tvDownloadBg, @NonNull TextView tvPayment,
      @NonNull TextView tvSubmitPay, @NonNull View viewCouponBg, @NonNull View viewTopBg) {
    this.rootView = rootView;
    this.clCoupon = clCoupon;
    this.clPayment = clPayment;
    this.clRecharge = clRecharge;
    this.clTitle = clTitle;
    this.ivAliPay = ivAliPay;
    this.ivCoin = ivCoin;
    this.ivCouponArrow = ivCouponArrow;
    this.ivWechatLogo = ivWechatLogo;
    this.llParentAliPAy = llParentAliPAy;
    this.llParentWct = llParentWct;
    this.mCbAliPay = mCbAliPay;
    this.mCbWechatPay = mCbWechatPay;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.rvRecharge = rvRecharge;
    this.tvCoinBill = tvCoinBill;
    this.tvCoinLabel = tvCoinLabel;
    this.tvCoinMine = tvCoinMine;
    this.tvCoinNum = tvCoinNum;
    this.tvCointext = tvCointext;
    this.tvCoupon = tvCoupon;
    this.tvCouponLabel = tvCouponLabel;
    this.tvDownloadBg = tvDownloadBg;
    this.tvPayment = tvPayment;
    this.tvSubmitPay = tvSubmitPay;
    this.viewCouponBg = viewCouponBg;
    this.viewTopBg = viewTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the very view that bind received, never one of its children.
    return rootView;
  }

  @NonNull
  public static ActivityCoinRechargeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout attributes are not resolved against a parent and
    // nothing is attached; the caller must add getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinRechargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only so the root's layout attributes are resolved against it; attaching is
    // left to the next step, which is why false is passed here.
    View root = inflater.inflate(R.layout.activity_coin_recharge, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException; when it is false, parent may be null.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the attach, so if a view is missing and it throws, the root has already been
    // added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityCoinRechargeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before each search, so breaking out of this block leaves id on the first
    // missing view, and the code after the block reports it. For example, with clCoupon present
    // and clPayment absent, id ends as R.id.clPayment and no later view is checked.
    missingId: {
      id = R.id.clCoupon;
      // findChildViewById returns null rather than throwing when no child has this id, and the
      // break tests for exactly that.
      ConstraintLayout clCoupon = ViewBindings.findChildViewById(rootView, id);
      if (clCoupon == null) {
        break missingId;
      }

      id = R.id.clPayment;
      ConstraintLayout clPayment = ViewBindings.findChildViewById(rootView, id);
      if (clPayment == null) {
        break missingId;
      }

      id = R.id.clRecharge;
      ConstraintLayout clRecharge = ViewBindings.findChildViewById(rootView, id);
      if (clRecharge == null) {
        break missingId;
      }

      id = R.id.clTitle;
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.ivAliPay;
      ImageView ivAliPay = ViewBindings.findChildViewById(rootView, id);
      if (ivAliPay == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = ViewBindings.findChildViewById(rootView, id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivCouponArrow;
      ImageView ivCouponArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivCouponArrow == null) {
        break missingId;
      }

      id = R.id.ivWechatLogo;
      ImageView ivWechatLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivWechatLogo == null) {
        break missingId;
      }

      id = R.id.llParentAliPAy;
      RelativeLayout llParentAliPAy = ViewBindings.findChildViewById(rootView, id);
      if (llParentAliPAy == null) {
        break missingId;
      }

      id = R.id.llParentWct;
      RelativeLayout llParentWct = ViewBindings.findChildViewById(rootView, id);
      if (llParentWct == null) {
        break missingId;
      }

      id = R.id.mCbAliPay;
      AppCompatCheckBox mCbAliPay = ViewBindings.findChildViewById(rootView, id);
      if (mCbAliPay == null) {
        break missingId;
      }

      id = R.id.mCbWechatPay;
      AppCompatCheckBox mCbWechatPay = ViewBindings.findChildViewById(rootView, id);
      if (mCbWechatPay == null) {
        break missingId;
      }

      // main is the root itself, so it needs no lookup or null check. The cast throws
      // ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rvRecharge;
      RefreshRecyclerView rvRecharge = ViewBindings.findChildViewById(rootView, id);
      if (rvRecharge == null) {
        break missingId;
      }

      id = R.id.tvCoinBill;
      TextView tvCoinBill = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinBill == null) {
        break missingId;
      }

      id = R.id.tvCoinLabel;
      TextView tvCoinLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinLabel == null) {
        break missingId;
      }

      id = R.id.tvCoinMine;
      TextView tvCoinMine = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinMine == null) {
        break missingId;
      }

      id = R.id.tvCoinNum;
      TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinNum == null) {
        break missingId;
      }

      id = R.id.tvCointext;
      ImageView tvCointext = ViewBindings.findChildViewById(rootView, id);
      if (tvCointext == null) {
        break missingId;
      }

      id = R.id.tvCoupon;
      TextView tvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (tvCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponLabel;
      TextView tvCouponLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponLabel == null) {
        break missingId;
      }

      id = R.id.tvDownloadBg;
      View tvDownloadBg = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadBg == null) {
        break missingId;
      }

      id = R.id.tvPayment;
      TextView tvPayment = ViewBindings.findChildViewById(rootView, id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tvSubmitPay;
      TextView tvSubmitPay = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmitPay == null) {
        break missingId;
      }

      id = R.id.viewCouponBg;
      View viewCouponBg = ViewBindings.findChildViewById(rootView, id);
      if (viewCouponBg == null) {
        break missingId;
      }

      // This is the last lookup; reaching the return below means all twenty-six child views were
      // found.
      id = R.id.view_top_bg;
      View viewTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewTopBg == null) {
        break missingId;
      }

      // The root is cast again here for the rootView parameter, so rootView and main receive the
      // same object.
      return new ActivityCoinRechargeBinding((ConstraintLayout) rootView, clCoupon, clPayment,
          clRecharge, clTitle, ivAliPay, ivCoin, ivCouponArrow, ivWechatLogo, llParentAliPAy,
          llParentWct, mCbAliPay, mCbWechatPay, main, nestedScrollView, rvRecharge, tvCoinBill,
          tvCoinLabel, tvCoinMine, tvCoinNum, tvCointext, tvCoupon, tvCouponLabel, tvDownloadBg,
          tvPayment, tvSubmitPay, viewCouponBg, viewTopBg);
    }
    // This is reached only through a break, so id names the first missing view. getResourceName
    // turns it into a package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The method throws instead of returning null, so callers never receive a partly bound
    // instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
