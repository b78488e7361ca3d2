/*
 * Gives typed access to the activity_my_gift_bag layout: a TitleBarView, a TabLayout, a ViewPager
 * and a plain View. inflate builds the tree from that layout, and bind resolves the four ids in
 * the order clTitle, tabLayout, viewWhiteBg, viewpager. It stops at the first one absent with a
 * NullPointerException naming it. The root must be a ConstraintLayout and backs both getRoot and
 * the main field. The class only stores references; it does not connect the tabs to the pager.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsadex.palm.meow.lib_base.widget.TitleBarView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityMyGiftBagBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView clTitle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Typed as plain View, so any kind of view under viewWhiteBg binds without a cast failure.
   */
  @NonNull
  public final View viewWhiteBg;

  @NonNull
  public final ViewPager viewpager;

  private ActivityMyGiftBagBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarView clTitle, @NonNull ConstraintLayout main, @NonNull TabLayout tabLayout,
      @NonNull View viewWhiteBg, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.main = main;
    this.tabLayout = tabLayout;
    this.viewWhiteBg = viewWhiteBg;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyGiftBagBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyGiftBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params. Attaching is done separately
    // below, and attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_my_gift_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyGiftBagBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.clTitle;
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // Root cast: a non-ConstraintLayout root throws ClassCastException here, after clTitle was
      // found and before tabLayout is checked.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewWhiteBg;
      View viewWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBg == null) {
        break missingId;
      }

      id = R.id.viewpager;
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityMyGiftBagBinding((ConstraintLayout) rootView, clTitle, main, tabLayout,
          viewWhiteBg, viewpager);
    }
    // If clTitle and tabLayout are found but viewWhiteBg is not, id is R.id.viewWhiteBg here, and
    // the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
