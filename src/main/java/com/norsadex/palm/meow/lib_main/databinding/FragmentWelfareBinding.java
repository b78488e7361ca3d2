/*
 * Gives typed access to the fragment_welfare layout: a ConstraintLayout root plus 32 named
 * descendants, including three RecyclerViews, a NestedScrollView and many TextViews and plain
 * Views. Both inflate overloads inflate the layout and pass the tree to bind. bind looks up every
 * child in field order, stops at the first one that is absent, and reports it through a
 * NullPointerException carrying that view's resource name. No view is optional: an instance exists
 * only when every lookup succeeded, so every public field is non-null for the binding's whole
 * life.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class FragmentWelfareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the return type to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivActivityCenter;

  @NonNull
  public final AppCompatImageView ivPlayingCover;

  /**
   * A plain ImageView, while the two fields above are AppCompatImageView. Each lookup casts to its
   * own field's type.
   */
  @NonNull
  public final ImageView ivVipWelfare;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * rlParentIntegral and rlParentVip are RelativeLayouts and rltTop is a LinearLayout. The lookups
   * cast to these exact classes, so the layout elements must match.
   */
  @NonNull
  public final RelativeLayout rlParentIntegral;

  @NonNull
  public final RelativeLayout rlParentVip;

  @NonNull
  public final LinearLayout rltTop;

  /**
   * rvGift, rvIntegral and rvVip are the layout's three lists. This binding sets no adapters or
   * layout managers on them, so the caller must.
   */
  @NonNull
  public final RecyclerView rvGift;

  @NonNull
  public final RecyclerView rvIntegral;

  @NonNull
  public final RecyclerView rvVip;

  /**
   * The 13 TextView fields from tvActivityCenter to tvVIP are each required. Removing any of them
   * from the layout makes bind throw instead of returning a partial binding.
   */
  @NonNull
  public final TextView tvActivityCenter;

  @NonNull
  public final TextView tvActivityCenterDesc;

  @NonNull
  public final TextView tvActivityCenterTitle;

  @NonNull
  public final TextView tvGiftPackage;

  @NonNull
  public final TextView tvIntegral;

  @NonNull
  public final TextView tvMoreGame;

  @NonNull
  public final TextView tvMoreGift;

  @NonNull
  public final TextView tvNoMore;

  @NonNull
  public final TextView tvPlayingDesc;

  @NonNull
  public final TextView tvPlayingGame;

  @NonNull
  public final TextView tvPlayingName;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvVIP;

  /**
   * Typed as plain View, so only View methods such as visibility and background are reachable
   * without a cast.
   */
  @NonNull
  public final View viewActivityCenterBottomBg;

  /**
   * Found by the id view_bar, which does not follow the camelCase of most ids here, so the field
   * name and the id differ.
   */
  @NonNull
  public final View viewBar;

  @NonNull
  public final View viewLineGift;

  @NonNull
  public final View viewLineIntegral;

  @NonNull
  public final View viewLinePlaying;

  @NonNull
  public final View viewLineVip;

  @NonNull
  public final View viewPlayingBg;

  /**
   * Typed as ImageView, unlike the View-typed fields around it. The lookup casts to that type, so
   * changing this element in the layout to another class makes bind throw ClassCastException.
   */
  @NonNull
  public final ImageView viewRightBottomBg;

  @NonNull
  public final ImageView viewRightTopBg;

  /**
   * Only bind calls this constructor, after checking each argument for null. The parameters are in
   * the same order as the lookups, and this long list must stay aligned with them when a view is
   * added or removed.
   */
  private FragmentWelfareBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivActivityCenter, @NonNull AppCompatImageView ivPlayingCover,
      @NonNull ImageView ivVipWelfare, @NonNull NestedScrollView nestedScrollView,
      @NonNull RelativeLayout rlParentIntegral, @NonNull RelativeLayout rlParentVip,
      @NonNull LinearLayout rltTop, @NonNull RecyclerView rvGift, @NonNull RecyclerView rvIntegral,
      @NonNull RecyclerView rvVip, @NonNull TextView tvActivityCenter,
      @NonNull TextView tvActivityCenterDesc, @NonNull TextView tvActivityCenterTitle,
      @NonNull TextView tvGiftPackage, @NonNull TextView tvIntegral, @NonNull TextView tvMoreGame,
      @NonNull TextView tvMoreGift, @NonNull TextView tvNoMore, @NonNull TextView tvPlayingDesc,
      @NonNull TextView tvPlayingGame, @NonNull TextView tvPlayingName, @NonNull TextView tvTitle,
      @NonNull TextView tvVIP, @NonNull View viewActivityCenterBottomBg, @NonNull View viewBar,
      @NonNull View viewLineGift, @NonNull View viewLineIntegral, @NonNull View viewLinePlaying,
      @NonNull View viewLineVip, @NonNull View viewPlayingBg, @NonNull ImageView viewRightBottomBg,
      @NonNull ImageView viewRightTopBg) {
    this.rootView = rootView;
    this.ivActivityCenter = ivActivityCenter;
    this.ivPlayingCover = ivPlayingCover;
    this.ivVipWelfare = ivVipWelfare;
    this.nestedScrollView = nestedScrollView;
    this.rlParentIntegral = rlParentIntegral;
    this.rlParentVip = rlParentVip;
    this.rltTop = rltTop;
    this.rvGift = rvGift;
    this.rvIntegral = rvIntegral;
    this.rvVip = rvVip;
    this.tvActivityCenter = tvActivityCenter;
    this.tvActivityCenterDesc = tvActivityCenterDesc;
    this.tvActivityCenterTitle = tvActivityCenterTitle;
    this.tvGiftPackage = tvGiftPackage;
    this.tvIntegral = tvIntegral;
    this.tvMoreGame = tvMoreGame;
    this.tvMoreGift = tvMoreGift;
    this.tvNoMore = tvNoMore;
    this.tvPlayingDesc = tvPlayingDesc;
    this.tvPlayingGame = tvPlayingGame;
    this.tvPlayingName = tvPlayingName;
    this.tvTitle = tvTitle;
    this.tvVIP = tvVIP;
    this.viewActivityCenterBottomBg = viewActivityCenterBottomBg;
    this.viewBar = viewBar;
    this.viewLineGift = viewLineGift;
    this.viewLineIntegral = viewLineIntegral;
    this.viewLinePlaying = viewLinePlaying;
    this.viewLineVip = viewLineVip;
    this.viewPlayingBg = viewPlayingBg;
    this.viewRightBottomBg = viewRightBottomBg;
    this.viewRightTopBg = viewRightTopBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not computed against any container, and the
    // root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWelfareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; attaching happens through addView below, so a passed parent
    // still shapes the layout params. attachToParent true with a null parent throws a
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_welfare, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWelfareBinding bind(@NonNull View rootView) {
    // On the first missing child, id holds its resource id for the error message.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the failing view. For example,
    // if the first 17 lookups succeed and tvNoMore is absent, the break after its check skips all
    // later lookups and the exception message ends in id/tvNoMore.
    missingId: {
      id = R.id.ivActivityCenter;
      // findChildViewById searches the root's descendants through each child's findViewById, so a
      // view is found even when it is nested inside another group such as the scroll view.
      AppCompatImageView ivActivityCenter = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityCenter == null) {
        break missingId;
      }

      id = R.id.ivPlayingCover;
      AppCompatImageView ivPlayingCover = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayingCover == null) {
        break missingId;
      }

      id = R.id.ivVipWelfare;
      ImageView ivVipWelfare = ViewBindings.findChildViewById(rootView, id);
      if (ivVipWelfare == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.rlParentIntegral;
      RelativeLayout rlParentIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rlParentIntegral == null) {
        break missingId;
      }

      id = R.id.rlParentVip;
      RelativeLayout rlParentVip = ViewBindings.findChildViewById(rootView, id);
      if (rlParentVip == null) {
        break missingId;
      }

      id = R.id.rltTop;
      LinearLayout rltTop = ViewBindings.findChildViewById(rootView, id);
      if (rltTop == null) {
        break missingId;
      }

      // Typed as the base RecyclerView, so a subclass in the layout still passes the cast. Any
      // other widget type under this id throws ClassCastException on assignment.
      id = R.id.rvGift;
      RecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
      if (rvGift == null) {
        break missingId;
      }

      id = R.id.rvIntegral;
      RecyclerView rvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (rvIntegral == null) {
        break missingId;
      }

      id = R.id.rvVip;
      RecyclerView rvVip = ViewBindings.findChildViewById(rootView, id);
      if (rvVip == null) {
        break missingId;
      }

      id = R.id.tvActivityCenter;
      TextView tvActivityCenter = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCenter == null) {
        break missingId;
      }

      id = R.id.tvActivityCenterDesc;
      TextView tvActivityCenterDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCenterDesc == null) {
        break missingId;
      }

      id = R.id.tvActivityCenterTitle;
      TextView tvActivityCenterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityCenterTitle == null) {
        break missingId;
      }

      id = R.id.tvGiftPackage;
      TextView tvGiftPackage = ViewBindings.findChildViewById(rootView, id);
      if (tvGiftPackage == null) {
        break missingId;
      }

      id = R.id.tvIntegral;
      TextView tvIntegral = ViewBindings.findChildViewById(rootView, id);
      if (tvIntegral == null) {
        break missingId;
      }

      id = R.id.tvMoreGame;
      TextView tvMoreGame = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreGame == null) {
        break missingId;
      }

      id = R.id.tvMoreGift;
      TextView tvMoreGift = ViewBindings.findChildViewById(rootView, id);
      if (tvMoreGift == null) {
        break missingId;
      }

      id = R.id.tvNoMore;
      TextView tvNoMore = ViewBindings.findChildViewById(rootView, id);
      if (tvNoMore == null) {
        break missingId;
      }

      id = R.id.tvPlayingDesc;
      TextView tvPlayingDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingDesc == null) {
        break missingId;
      }

      id = R.id.tvPlayingGame;
      TextView tvPlayingGame = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingGame == null) {
        break missingId;
      }

      id = R.id.tvPlayingName;
      TextView tvPlayingName = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayingName == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvVIP;
      TextView tvVIP = ViewBindings.findChildViewById(rootView, id);
      if (tvVIP == null) {
        break missingId;
      }

      // A plain View lookup accepts any widget type, so these steps fail only when the id is
      // absent, never on type.
      id = R.id.viewActivityCenterBottomBg;
      View viewActivityCenterBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityCenterBottomBg == null) {
        break missingId;
      }

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.viewLineGift;
      View viewLineGift = ViewBindings.findChildViewById(rootView, id);
      if (viewLineGift == null) {
        break missingId;
      }

      id = R.id.viewLineIntegral;
      View viewLineIntegral = ViewBindings.findChildViewById(rootView, id);
      if (viewLineIntegral == null) {
        break missingId;
      }

      id = R.id.viewLinePlaying;
      View viewLinePlaying = ViewBindings.findChildViewById(rootView, id);
      if (viewLinePlaying == null) {
        break missingId;
      }

      id = R.id.viewLineVip;
      View viewLineVip = ViewBindings.findChildViewById(rootView, id);
      if (viewLineVip == null) {
        break missingId;
      }

      id = R.id.viewPlayingBg;
      View viewPlayingBg = ViewBindings.findChildViewById(rootView, id);
      if (viewPlayingBg == null) {
        break missingId;
      }

      // Unlike the View-typed lookups just above, this step and the next cast to ImageView and
      // throw ClassCastException if the layout element is not one.
      id = R.id.viewRightBottomBg;
      ImageView viewRightBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRightBottomBg == null) {
        break missingId;
      }

      id = R.id.viewRightTopBg;
      ImageView viewRightTopBg = ViewBindings.findChildViewById(rootView, id);
      if (viewRightTopBg == null) {
        break missingId;
      }

      // Reached only when all 32 lookups succeed. The root cast throws ClassCastException unless
      // the layout's top element is a ConstraintLayout.
      return new FragmentWelfareBinding((ConstraintLayout) rootView, ivActivityCenter,
          ivPlayingCover, ivVipWelfare, nestedScrollView, rlParentIntegral, rlParentVip, rltTop,
          rvGift, rvIntegral, rvVip, tvActivityCenter, tvActivityCenterDesc, tvActivityCenterTitle,
          tvGiftPackage, tvIntegral, tvMoreGame, tvMoreGift, tvNoMore, tvPlayingDesc, tvPlayingGame,
          tvPlayingName, tvTitle, tvVIP, viewActivityCenterBottomBg, viewBar, viewLineGift,
          viewLineIntegral, viewLinePlaying, viewLineVip, viewPlayingBg, viewRightBottomBg,
          viewRightTopBg);
    }
    // getResourceName turns the saved id into its full package:type/entry name, so the message
    // names the view by its layout id rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
