/*
 * Binds a layout with a LinearLayout root to one holder object with thirty-six typed, non-null
 * fields, covering text views, image views, nested layouts, two RecyclerViews and several widget
 * classes from lib_base. Callers get an instance from either inflate method or by passing an
 * already inflated view to bind. bind runs all thirty-six lookups in a fixed order and builds the
 * holder only if every one finds a view; the first one missing stops the chain and throws an
 * exception naming that id. Nothing in the holder changes after construction, so callers can keep
 * and reuse one instance per inflated view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.CardBackgroundLinearLayout;
import com.norsadex.palm.meow.lib_base.widget.ColorChangingTextView;
import com.norsadex.palm.meow.lib_base.widget.DynamicGradientLinearLayout;
import com.norsadex.palm.meow.lib_base.widget.DynamicIconLeftImageView;
import com.norsadex.palm.meow.lib_base.widget.DynamicIconRightImageView;
import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_main.R;

public final class LayoutHeaderViewBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same view passed to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound from the id app_text_sign. Several fields here use camelCase names over underscore ids,
   * also iv_msg, iv_vip_left, iv_vip_right, tv_expire_time, tv_user_voucher, view_bar and
   * view_line, so a layout search needs the underscore form.
   */
  @NonNull
  public final AppCompatTextView appTextSign;

  /**
   * Its declared type is ColorChangingTextView, so the layout must declare that class or a
   * subclass for btnOpen; a plain TextView there makes the assignment in bind throw
   * ClassCastException, not the missing-view error.
   */
  @NonNull
  public final ColorChangingTextView btnOpen;

  @NonNull
  public final RelativeLayout clTopParent;

  @NonNull
  public final AppCompatImageView imageDownload;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMember;

  @NonNull
  public final AppCompatImageView ivMsg;

  @NonNull
  public final AppCompatImageView ivSettings;

  /**
   * This field and ivVipRight use two different image view classes from lib_base; each must match
   * the class declared in the layout for its id.
   */
  @NonNull
  public final DynamicIconLeftImageView ivVipLeft;

  @NonNull
  public final DynamicIconRightImageView ivVipRight;

  @NonNull
  public final LinearLayout lMoneyCard;

  @NonNull
  public final DynamicGradientLinearLayout lVipBg;

  @NonNull
  public final CardBackgroundLinearLayout lineVip;

  @NonNull
  public final LinearLayout llParentCupon;

  @NonNull
  public final LinearLayout llParentCustomer;

  @NonNull
  public final LinearLayout llParentGifbag;

  @NonNull
  public final RelativeLayout llSetting;

  @NonNull
  public final TextView moneyCard;

  @NonNull
  public final AppCompatTextView myMoreGame;

  /**
   * Typed as NoView; like every other field, the view must exist in the layout even if it is
   * hidden at runtime, or bind fails.
   */
  @NonNull
  public final NoView noNetworkView;

  /**
   * The holder only stores both RecyclerViews; nothing here sets an adapter or layout manager on
   * them.
   */
  @NonNull
  public final RecyclerView recCommend;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlCardTop;

  @NonNull
  public final RelativeLayout rlMoreGame;

  @NonNull
  public final AppCompatTextView tvCardType;

  @NonNull
  public final ColorChangingTextView tvCoin;

  @NonNull
  public final ColorChangingTextView tvCoinPlay;

  @NonNull
  public final TextView tvExpireTime;

  @NonNull
  public final AppCompatTextView tvJoin;

  @NonNull
  public final AppCompatTextView tvPhone;

  @NonNull
  public final ColorChangingTextView tvRechargeCoin;

  @NonNull
  public final ColorChangingTextView tvUserVoucher;

  @NonNull
  public final ColorChangingTextView tvVipType;

  @NonNull
  public final ColorChangingTextView tvVoucher;

  /**
   * viewBar and viewLine are typed as plain View, so any view class in the layout satisfies the
   * lookup, and callers get only View methods on them.
   */
  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewLine;

  /**
   * Private, so bind is its only caller; the arguments arrive in the same order as the fields, and
   * each one has passed its null check.
   */
  private LayoutHeaderViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView appTextSign, @NonNull ColorChangingTextView btnOpen,
      @NonNull RelativeLayout clTopParent, @NonNull AppCompatImageView imageDownload,
      @NonNull AppCompatImageView ivAvatar, @NonNull AppCompatImageView ivMember,
      @NonNull AppCompatImageView ivMsg, @NonNull AppCompatImageView ivSettings,
      @NonNull DynamicIconLeftImageView ivVipLeft, @NonNull DynamicIconRightImageView ivVipRight,
      @NonNull LinearLayout lMoneyCard, @NonNull DynamicGradientLinearLayout lVipBg,
      @NonNull CardBackgroundLinearLayout lineVip, @NonNull LinearLayout llParentCupon,
      @NonNull LinearLayout llParentCustomer, @NonNull LinearLayout llParentGifbag,
      @NonNull RelativeLayout llSetting, @NonNull TextView moneyCard,
      @NonNull AppCompatTextView myMoreGame, @NonNull NoView noNetworkView,
      @NonNull RecyclerView recCommend, @NonNull RecyclerView recyclerview,
      @NonNull RelativeLayout rlCardTop, @NonNull RelativeLayout rlMoreGame,
      @NonNull AppCompatTextView tvCardType, @NonNull ColorChangingTextView tvCoin,
      @NonNull ColorChangingTextView tvCoinPlay, @NonNull TextView tvExpireTime,
      @NonNull AppCompatTextView tvJoin, @NonNull AppCompatTextView tvPhone,
      @NonNull ColorChangingTextView tvRechargeCoin, @NonNull ColorChangingTextView tvUserVoucher,
      @NonNull ColorChangingTextView tvVipType, @NonNull ColorChangingTextView tvVoucher,
      @NonNull View viewBar, @NonNull View viewLine) {
    this.rootView = rootView;
    this.appTextSign = appTextSign;
    this.btnOpen = btnOpen;
    this.clTopParent = clTopParent;
    this.imageDownload = imageDownload;
    this.ivAvatar = ivAvatar;
    this.ivMember = ivMember;
    this.ivMsg = ivMsg;
    this.ivSettings = ivSettings;
    this.ivVipLeft = ivVipLeft;
    this.ivVipRight = ivVipRight;
    this.lMoneyCard = lMoneyCard;
    this.lVipBg = lVipBg;
    this.lineVip = lineVip;
    this.llParentCupon = llParentCupon;
    this.llParentCustomer = llParentCustomer;
    this.llParentGifbag = llParentGifbag;
    this.llSetting = llSetting;
    this.moneyCard = moneyCard;
    this.myMoreGame = myMoreGame;
    this.noNetworkView = noNetworkView;
    this.recCommend = recCommend;
    this.recyclerview = recyclerview;
    this.rlCardTop = rlCardTop;
    this.rlMoreGame = rlMoreGame;
    this.tvCardType = tvCardType;
    this.tvCoin = tvCoin;
    this.tvCoinPlay = tvCoinPlay;
    this.tvExpireTime = tvExpireTime;
    this.tvJoin = tvJoin;
    this.tvPhone = tvPhone;
    this.tvRechargeCoin = tvRechargeCoin;
    this.tvUserVoucher = tvUserVoucher;
    this.tvVipType = tvVipType;
    this.tvVoucher = tvVoucher;
    this.viewBar = viewBar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is inflated detached and without layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build the root's layout params; attachToRoot
    // is false, and any attach happens in the branch below.
    View root = inflater.inflate(R.layout.layout_header_view, parent, false);
    // With attachToParent true the parent must be non-null, or addView throws a
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs thirty-six descendant searches from rootView on every call, so binding once per inflated
   * view and reusing the result avoids repeating them.
   */
  @NonNull
  public static LayoutHeaderViewBinding bind(@NonNull View rootView) {
    // A missing child view breaks out to the error below with its id.
    int id;
    missingId: {
      // The lookups stop at the first failure, so when several ids are missing only the earliest
      // one in this order is reported; the next one shows up only after that one is fixed.
      id = R.id.app_text_sign;
      AppCompatTextView appTextSign = ViewBindings.findChildViewById(rootView, id);
      if (appTextSign == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      ColorChangingTextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.clTopParent;
      RelativeLayout clTopParent = ViewBindings.findChildViewById(rootView, id);
      if (clTopParent == null) {
        break missingId;
      }

      id = R.id.imageDownload;
      AppCompatImageView imageDownload = ViewBindings.findChildViewById(rootView, id);
      if (imageDownload == null) {
        break missingId;
      }

      id = R.id.ivAvatar;
      AppCompatImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
      if (ivAvatar == null) {
        break missingId;
      }

      id = R.id.ivMember;
      AppCompatImageView ivMember = ViewBindings.findChildViewById(rootView, id);
      if (ivMember == null) {
        break missingId;
      }

      // Id iv_msg, field ivMsg.
      id = R.id.iv_msg;
      AppCompatImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

      // The left and right views use ids iv_vip_left and iv_vip_right, bound to ivVipLeft and
      // ivVipRight.
      id = R.id.iv_vip_left;
      DynamicIconLeftImageView ivVipLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivVipLeft == null) {
        break missingId;
      }

      id = R.id.iv_vip_right;
      DynamicIconRightImageView ivVipRight = ViewBindings.findChildViewById(rootView, id);
      if (ivVipRight == null) {
        break missingId;
      }

      id = R.id.lMoneyCard;
      LinearLayout lMoneyCard = ViewBindings.findChildViewById(rootView, id);
      if (lMoneyCard == null) {
        break missingId;
      }

      id = R.id.lVipBg;
      DynamicGradientLinearLayout lVipBg = ViewBindings.findChildViewById(rootView, id);
      if (lVipBg == null) {
        break missingId;
      }

      id = R.id.lineVip;
      CardBackgroundLinearLayout lineVip = ViewBindings.findChildViewById(rootView, id);
      if (lineVip == null) {
        break missingId;
      }

      id = R.id.llParentCupon;
      LinearLayout llParentCupon = ViewBindings.findChildViewById(rootView, id);
      if (llParentCupon == null) {
        break missingId;
      }

      id = R.id.llParentCustomer;
      LinearLayout llParentCustomer = ViewBindings.findChildViewById(rootView, id);
      if (llParentCustomer == null) {
        break missingId;
      }

      id = R.id.llParentGifbag;
      LinearLayout llParentGifbag = ViewBindings.findChildViewById(rootView, id);
      if (llParentGifbag == null) {
        break missingId;
      }

      id = R.id.llSetting;
      RelativeLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.moneyCard;
      TextView moneyCard = ViewBindings.findChildViewById(rootView, id);
      if (moneyCard == null) {
        break missingId;
      }

      id = R.id.myMoreGame;
      AppCompatTextView myMoreGame = ViewBindings.findChildViewById(rootView, id);
      if (myMoreGame == null) {
        break missingId;
      }

      id = R.id.noNetworkView;
      NoView noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.recCommend;
      RecyclerView recCommend = ViewBindings.findChildViewById(rootView, id);
      if (recCommend == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.rlCardTop;
      RelativeLayout rlCardTop = ViewBindings.findChildViewById(rootView, id);
      if (rlCardTop == null) {
        break missingId;
      }

      id = R.id.rlMoreGame;
      RelativeLayout rlMoreGame = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreGame == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      AppCompatTextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvCoin;
      ColorChangingTextView tvCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin == null) {
        break missingId;
      }

      id = R.id.tvCoinPlay;
      ColorChangingTextView tvCoinPlay = ViewBindings.findChildViewById(rootView, id);
      if (tvCoinPlay == null) {
        break missingId;
      }

      // The id tv_expire_time feeds field tvExpireTime.
      id = R.id.tv_expire_time;
      TextView tvExpireTime = ViewBindings.findChildViewById(rootView, id);
      if (tvExpireTime == null) {
        break missingId;
      }

      id = R.id.tvJoin;
      AppCompatTextView tvJoin = ViewBindings.findChildViewById(rootView, id);
      if (tvJoin == null) {
        break missingId;
      }

      id = R.id.tvPhone;
      AppCompatTextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.tvRechargeCoin;
      ColorChangingTextView tvRechargeCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvRechargeCoin == null) {
        break missingId;
      }

      id = R.id.tv_user_voucher;
      ColorChangingTextView tvUserVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvUserVoucher == null) {
        break missingId;
      }

      id = R.id.tvVipType;
      ColorChangingTextView tvVipType = ViewBindings.findChildViewById(rootView, id);
      if (tvVipType == null) {
        break missingId;
      }

      id = R.id.tvVoucher;
      ColorChangingTextView tvVoucher = ViewBindings.findChildViewById(rootView, id);
      if (tvVoucher == null) {
        break missingId;
      }

      // These last two lookups accept any View subclass, so only a missing id, never a type
      // mismatch, can fail them.
      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      // If the layout lacks view_line, the thirty-five earlier lookups succeed, id holds
      // R.id.view_line at the break, and the exception names view_line.
      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // Reached only when all thirty-six lookups found a view; the cast throws ClassCastException
      // if the root is not a LinearLayout.
      return new LayoutHeaderViewBinding((LinearLayout) rootView, appTextSign, btnOpen,
          clTopParent, imageDownload, ivAvatar, ivMember, ivMsg, ivSettings, ivVipLeft, ivVipRight,
          lMoneyCard, lVipBg, lineVip, llParentCupon, llParentCustomer, llParentGifbag, llSetting,
          moneyCard, myMoreGame, noNetworkView, recCommend, recyclerview, rlCardTop, rlMoreGame,
          tvCardType, tvCoin, tvCoinPlay, tvExpireTime, tvJoin, tvPhone, tvRechargeCoin,
          tvUserVoucher, tvVipType, tvVoucher, viewBar, viewLine);
    }
    // getResourceName turns id into its package:type/entry name, so the message shows which child
    // was missing.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException carries the failure, matching the non-null contract of every field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
