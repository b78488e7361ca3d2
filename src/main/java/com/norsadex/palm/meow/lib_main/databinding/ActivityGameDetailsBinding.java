/*
 * Binds the activity_game_details layout, whose ConstraintLayout root holds twenty-three child
 * views looked up by id, including a banner, a tab strip, a view pager, a scroll container and a
 * DownloadProgressBar. inflate builds the tree and forwards its root to bind. bind resolves the
 * children in a fixed order, reuses the root itself for main, and throws on the first child that
 * is absent. The private constructor stores the references only after every lookup succeeds, so
 * every field of an instance is set and never changes.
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
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.youth.banner.Banner;
import com.norsadex.palm.meow.lib_main.R;
import com.norsadex.palm.meow.lib_main.widget.DownloadProgressBar;

public final class ActivityGameDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the Banner class from the com.youth.banner library, so the view under the banner id
   * must be of that class for bind to succeed.
   */
  @NonNull
  public final Banner banner;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final AppCompatImageView ivCover;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final ImageView ivImgBg;

  @NonNull
  public final ImageView ivPlayBg;

  @NonNull
  public final LinearLayout linearParent;

  /**
   * Same object as rootView: bind casts the root instead of searching, so main and getRoot return
   * one reference.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final NestedScrollView nestedScrollView;

  /**
   * Typed as the module's DownloadProgressBar rather than a platform progress bar, so the layout
   * must declare that class under progressBar.
   */
  @NonNull
  public final DownloadProgressBar progressBar;

  @NonNull
  public final RelativeLayout relayoutBanner;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView tvBottomDesc;

  @NonNull
  public final TextView tvDownload;

  /**
   * Held only as a View, so callers that need a narrower type must cast it.
   */
  @NonNull
  public final View tvDownloadBg;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameStartTime;

  @NonNull
  public final TextView tvLook;

  @NonNull
  public final TextView tvPlayLabel;

  @NonNull
  public final TextView tvPlayNum;

  @NonNull
  public final TextView tvTopDesc;

  @NonNull
  public final View viewContentBg;

  /**
   * This is the androidx.viewpager ViewPager, so any adapter set on it must be a PagerAdapter.
   */
  @NonNull
  public final ViewPager viewpager;

  /**
   * Private: instances come only from bind, which passes the references in the same order as the
   * fields are declared.
   */
  private ActivityGameDetailsBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner,
      @NonNull ImageView ivClose, @NonNull AppCompatImageView ivCover,
      @NonNull ImageView ivGameLogo, @NonNull ImageView ivImgBg, @NonNull ImageView ivPlayBg,
      @NonNull LinearLayout linearParent, @NonNull ConstraintLayout main,
      @NonNull NestedScrollView nestedScrollView, @NonNull DownloadProgressBar progressBar,
      @NonNull RelativeLayout relayoutBanner, @NonNull RecyclerView rvTag,
      @NonNull TabLayout tabLayout, @NonNull TextView tvBottomDesc, @NonNull TextView tvDownload,
      @NonNull View tvDownloadBg, @NonNull TextView tvGameName, @NonNull TextView tvGameStartTime,
      @NonNull TextView tvLook, @NonNull TextView tvPlayLabel, @NonNull TextView tvPlayNum,
      @NonNull TextView tvTopDesc, @NonNull View viewContentBg, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.banner = banner;
    this.ivClose = ivClose;
    this.ivCover = ivCover;
    this.ivGameLogo = ivGameLogo;
    this.ivImgBg = ivImgBg;
    this.ivPlayBg = ivPlayBg;
    this.linearParent = linearParent;
    this.main = main;
    this.nestedScrollView = nestedScrollView;
    this.progressBar = progressBar;
    this.relayoutBanner = relayoutBanner;
    this.rvTag = rvTag;
    this.tabLayout = tabLayout;
    this.tvBottomDesc = tvBottomDesc;
    this.tvDownload = tvDownload;
    this.tvDownloadBg = tvDownloadBg;
    this.tvGameName = tvGameName;
    this.tvGameStartTime = tvGameStartTime;
    this.tvLook = tvLook;
    this.tvPlayLabel = tvPlayLabel;
    this.tvPlayNum = tvPlayNum;
    this.tvTopDesc = tvTopDesc;
    this.viewContentBg = viewContentBg;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root typed as ConstraintLayout, narrowing the View return type declared by
    // ViewBinding.
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with the parent for layout parameters but never lets the inflater attach.
    // Attaching, if asked, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_game_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailsBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Every lookup writes id before searching, so the code after the block can name the absent
    // view without a separate variable per child.
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCover;
      AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivGameLogo;
      ImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.ivImgBg;
      ImageView ivImgBg = ViewBindings.findChildViewById(rootView, id);
      if (ivImgBg == null) {
        break missingId;
      }

      id = R.id.ivPlayBg;
      ImageView ivPlayBg = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayBg == null) {
        break missingId;
      }

      id = R.id.linearParent;
      LinearLayout linearParent = ViewBindings.findChildViewById(rootView, id);
      if (linearParent == null) {
        break missingId;
      }

      // main needs no lookup and no null check because it is the root itself. The cast throws
      // ClassCastException if the layout's root is some other type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      // Worked case: if nestedScrollView is absent after the seven lookups above succeed, id
      // becomes nestedScrollView, the null check breaks, and the remaining fifteen lookups are
      // skipped.
      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The generic lookup is cast to DownloadProgressBar on assignment, so a view of another
      // class under this id throws ClassCastException here rather than taking the missing-view
      // path.
      DownloadProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.relayoutBanner;
      RelativeLayout relayoutBanner = ViewBindings.findChildViewById(rootView, id);
      if (relayoutBanner == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tvBottomDesc;
      TextView tvBottomDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvBottomDesc == null) {
        break missingId;
      }

      id = R.id.tvDownload;
      TextView tvDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvDownload == null) {
        break missingId;
      }

      id = R.id.tvDownloadBg;
      View tvDownloadBg = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadBg == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameStartTime;
      TextView tvGameStartTime = ViewBindings.findChildViewById(rootView, id);
      if (tvGameStartTime == null) {
        break missingId;
      }

      id = R.id.tvLook;
      TextView tvLook = ViewBindings.findChildViewById(rootView, id);
      if (tvLook == null) {
        break missingId;
      }

      id = R.id.tvPlayLabel;
      TextView tvPlayLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayLabel == null) {
        break missingId;
      }

      id = R.id.tvPlayNum;
      TextView tvPlayNum = ViewBindings.findChildViewById(rootView, id);
      if (tvPlayNum == null) {
        break missingId;
      }

      id = R.id.tvTopDesc;
      TextView tvTopDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvTopDesc == null) {
        break missingId;
      }

      id = R.id.viewContentBg;
      View viewContentBg = ViewBindings.findChildViewById(rootView, id);
      if (viewContentBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // This is the last required child. Once it is found, all twenty-three lookups have passed
      // and the constructor call below cannot break out.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      // The root is cast again here for rootView; it is the same object already stored in main.
      return new ActivityGameDetailsBinding((ConstraintLayout) rootView, banner, ivClose, ivCover,
          ivGameLogo, ivImgBg, ivPlayBg, linearParent, main, nestedScrollView, progressBar,
          relayoutBanner, rvTag, tabLayout, tvBottomDesc, tvDownload, tvDownloadBg, tvGameName,
          tvGameStartTime, tvLook, tvPlayLabel, tvPlayNum, tvTopDesc, viewContentBg, viewpager);
    }
    // Reached only through a break. getResourceName turns the numeric id into a name of the form
    // package:id/entry for the message, and the NullPointerException carries it to the caller of
    // bind or inflate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
