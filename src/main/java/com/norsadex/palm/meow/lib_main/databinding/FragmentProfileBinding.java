/*
 * Binds the fragment_profile layout, whose root is a SwipeRefreshLayout, into one immutable object
 * that holds a typed final field for each required child view. Both inflate overloads inflate the
 * layout and pass the root to bind. bind looks up every child by its R.id constant in a fixed
 * order, stops at the first one absent and throws a NullPointerException naming it; otherwise it
 * hands every result to the private constructor. The root appears twice, as rootView behind
 * getRoot and as the public swipeRefreshLayout field, and it is the only field that is not found
 * by lookup.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.CardBackgroundLinearLayout;
import com.norsadex.palm.meow.lib_base.widget.ColorChangingTextView;
import com.norsadex.palm.meow.lib_base.widget.CustomNestedScrollView;
import com.norsadex.palm.meow.lib_base.widget.DynamicGradientLinearLayout;
import com.norsadex.palm.meow.lib_base.widget.DynamicIconLeftImageView;
import com.norsadex.palm.meow.lib_base.widget.DynamicIconRightImageView;
import com.norsadex.palm.meow.lib_base.widget.ImageViewBound;
import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_main.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * This is the same object as swipeRefreshLayout. getRoot returns it typed as SwipeRefreshLayout,
   * so callers need no cast.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppCompatTextView appTextSign;

  @NonNull
  public final ColorChangingTextView btnOpen;

  @NonNull
  public final LinearLayout clTitle;

  @NonNull
  public final RelativeLayout clTopParent;

  @NonNull
  public final ImageViewBound imageDownload;

  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final AppCompatImageView ivMember;

  /**
   * This field is bound from R.id.iv_msg. Several fields here drop the underscores of their IDs
   * (app_text_sign, iv_vip_left, iv_vip_right, tv_expire_time, tv_user_voucher, view_bar,
   * view_line), so search the layout by the ID and not by the field name.
   */
  @NonNull
  public final ImageViewBound ivMsg;

  @NonNull
  public final AppCompatImageView ivSettings;

  @NonNull
  public final DynamicIconLeftImageView ivVipLeft;

  @NonNull
  public final DynamicIconRightImageView ivVipRight;

  @NonNull
  public final LinearLayout lCoinPlay;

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

  @NonNull
  public final CustomNestedScrollView nestedScrollView;

  @NonNull
  public final NoView noNetworkView;

  @NonNull
  public final RecyclerView recCommend;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlCardTop;

  @NonNull
  public final RelativeLayout rlMoreGame;

  /**
   * This is not a child view: bind assigns the cast root here. Anything set on this field, such as
   * a refresh listener, acts on the same widget that getRoot() returns.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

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
   * This field is typed as plain View, so bind checks only that a view with this ID exists and
   * accepts any widget class; viewLine and viewTitleBar work the same way.
   */
  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewTitleBar;

  /**
   * Only bind calls this private constructor. Arguments are matched by position, and seven of them
   * are ColorChangingTextView, so a swap among those still compiles while wiring fields to the
   * wrong views. To add or remove a field, change this signature, its assignments and the call in
   * bind together.
   */
  private FragmentProfileBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppCompatTextView appTextSign, @NonNull ColorChangingTextView btnOpen,
      @NonNull LinearLayout clTitle, @NonNull RelativeLayout clTopParent,
      @NonNull ImageViewBound imageDownload, @NonNull AppCompatImageView ivAvatar,
      @NonNull AppCompatImageView ivMember, @NonNull ImageViewBound ivMsg,
      @NonNull AppCompatImageView ivSettings, @NonNull DynamicIconLeftImageView ivVipLeft,
      @NonNull DynamicIconRightImageView ivVipRight, @NonNull LinearLayout lCoinPlay,
      @NonNull LinearLayout lMoneyCard, @NonNull DynamicGradientLinearLayout lVipBg,
      @NonNull CardBackgroundLinearLayout lineVip, @NonNull LinearLayout llParentCupon,
      @NonNull LinearLayout llParentCustomer, @NonNull LinearLayout llParentGifbag,
      @NonNull RelativeLayout llSetting, @NonNull TextView moneyCard,
      @NonNull AppCompatTextView myMoreGame, @NonNull CustomNestedScrollView nestedScrollView,
      @NonNull NoView noNetworkView, @NonNull RecyclerView recCommend,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlCardTop,
      @NonNull RelativeLayout rlMoreGame, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull AppCompatTextView tvCardType, @NonNull ColorChangingTextView tvCoin,
      @NonNull ColorChangingTextView tvCoinPlay, @NonNull TextView tvExpireTime,
      @NonNull AppCompatTextView tvJoin, @NonNull AppCompatTextView tvPhone,
      @NonNull ColorChangingTextView tvRechargeCoin, @NonNull ColorChangingTextView tvUserVoucher,
      @NonNull ColorChangingTextView tvVipType, @NonNull ColorChangingTextView tvVoucher,
      @NonNull View viewBar, @NonNull View viewLine, @NonNull View viewTitleBar) {
    this.rootView = rootView;
    this.appTextSign = appTextSign;
    this.btnOpen = btnOpen;
    this.clTitle = clTitle;
    this.clTopParent = clTopParent;
    this.imageDownload = imageDownload;
    this.ivAvatar = ivAvatar;
    this.ivMember = ivMember;
    this.ivMsg = ivMsg;
    this.ivSettings = ivSettings;
    this.ivVipLeft = ivVipLeft;
    this.ivVipRight = ivVipRight;
    this.lCoinPlay = lCoinPlay;
    this.lMoneyCard = lMoneyCard;
    this.lVipBg = lVipBg;
    this.lineVip = lineVip;
    this.llParentCupon = llParentCupon;
    this.llParentCustomer = llParentCustomer;
    this.llParentGifbag = llParentGifbag;
    this.llSetting = llSetting;
    this.moneyCard = moneyCard;
    this.myMoreGame = myMoreGame;
    this.nestedScrollView = nestedScrollView;
    this.noNetworkView = noNetworkView;
    this.recCommend = recCommend;
    this.recyclerview = recyclerview;
    this.rlCardTop = rlCardTop;
    this.rlMoreGame = rlMoreGame;
    this.swipeRefreshLayout = swipeRefreshLayout;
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
    this.viewTitleBar = viewTitleBar;
  }

  /**
   * The return type narrows ViewBinding's View to SwipeRefreshLayout, so callers can use refresh
   * APIs on the root directly.
   */
  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's own layout attributes get no container to resolve against. Use the
   * three-argument form when the view's final ViewGroup is known.
   */
  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is supplied only so that layout params can be generated; attach is false here because
    // attaching is handled by the branch below.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must be non-null, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * bind does not inflate, so it also accepts a view that was inflated elsewhere.
   * findChildViewById searches only the descendants of rootView and returns null when rootView is
   * not a ViewGroup. In that case the first lookup fails and the error names app_text_sign.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // id is reassigned before each lookup, so after a break it still holds the failing ID. Because
    // the block ends in a return, the code after it is reached only by a break.
    missingId: {
      id = R.id.app_text_sign;
      // findChildViewById is generic, so its result is cast to the declared type at this
      // assignment. A view that has this ID but a different class throws ClassCastException here,
      // not the missing-ID NullPointerException.
      AppCompatTextView appTextSign = ViewBindings.findChildViewById(rootView, id);
      if (appTextSign == null) {
        break missingId;
      }

      id = R.id.btnOpen;
      ColorChangingTextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.clTitle;
      LinearLayout clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      id = R.id.clTopParent;
      RelativeLayout clTopParent = ViewBindings.findChildViewById(rootView, id);
      if (clTopParent == null) {
        break missingId;
      }

      id = R.id.imageDownload;
      ImageViewBound imageDownload = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.iv_msg;
      ImageViewBound ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.ivSettings;
      AppCompatImageView ivSettings = ViewBindings.findChildViewById(rootView, id);
      if (ivSettings == null) {
        break missingId;
      }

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

      id = R.id.lCoinPlay;
      LinearLayout lCoinPlay = ViewBindings.findChildViewById(rootView, id);
      if (lCoinPlay == null) {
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

      id = R.id.nestedScrollView;
      CustomNestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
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

      // The cast runs only after every lookup above it succeeds. A root that is not a
      // SwipeRefreshLayout therefore throws ClassCastException here, unless an earlier child was
      // missing, in which case the missing-ID error wins. The thirteen lookups below are never
      // reached in either case.
      SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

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

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // This is the last lookup. Once it passes, construction can no longer fail for a missing
      // view.
      id = R.id.viewTitleBar;
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The lookup order above only decides which missing ID is reported. For example, if btnOpen
      // and tvVoucher are both absent, the message names btnOpen, because its lookup comes first.
      return new FragmentProfileBinding((SwipeRefreshLayout) rootView, appTextSign, btnOpen,
          clTitle, clTopParent, imageDownload, ivAvatar, ivMember, ivMsg, ivSettings, ivVipLeft,
          ivVipRight, lCoinPlay, lMoneyCard, lVipBg, lineVip, llParentCupon, llParentCustomer,
          llParentGifbag, llSetting, moneyCard, myMoreGame, nestedScrollView, noNetworkView,
          recCommend, recyclerview, rlCardTop, rlMoreGame, swipeRefreshLayout, tvCardType, tvCoin,
          tvCoinPlay, tvExpireTime, tvJoin, tvPhone, tvRechargeCoin, tvUserVoucher, tvVipType,
          tvVoucher, viewBar, viewLine, viewTitleBar);
    }
    // getResourceName yields the package:type/entry form. A missing iv_msg, for example, is
    // reported with a name ending in id/iv_msg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
