/*
 * Binds the activity_game_gift layout to typed fields: a title bar, a TabLayout, a white
 * background view and a ViewPager, all inside a root ConstraintLayout that is exposed both by
 * getRoot() and as main. Both inflate overloads end in bind. bind looks up each required child and
 * either returns a binding with every field set or throws for the first child it cannot find.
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

public final class ActivityGameGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView clTitle;

  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final View viewWhiteBg;

  @NonNull
  public final ViewPager viewpager;

  private ActivityGameGiftBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarView clTitle,
      @NonNull ConstraintLayout main, @NonNull TabLayout tabLayout, @NonNull View viewWhiteBg,
      @NonNull ViewPager viewpager) {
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
  public static ActivityGameGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the root still gets layout params from parent, then adds
    // it by hand when asked. If attachToParent is true and parent is null, addView fails with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_game_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameGiftBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id before searching, so breaking out leaves id naming the missing
    // view. The checks run in field order, so if both tabLayout and viewpager are absent, the
    // error names tabLayout.
    missingId: {
      id = R.id.clTitle;
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // main is the root itself rather than a lookup, because findChildViewById searches only
      // below rootView. A root that is not a ConstraintLayout throws ClassCastException here.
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

      return new ActivityGameGiftBinding((ConstraintLayout) rootView, clTitle, main, tabLayout,
          viewWhiteBg, viewpager);
    }
    // getResourceName returns the package:id/entry form, so an absent pager yields a message
    // ending in id/viewpager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
