/*
 * Gives typed access to the activity_cupon layout's title bar, tab strip, background view and view
 * pager. Both inflate overloads end in bind, which resolves the four child views in order and
 * throws with the name of the first absent id. Otherwise bind calls the private constructor, so
 * every field of a returned instance is non-null.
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

public final class ActivityCuponBinding implements ViewBinding {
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

  private ActivityCuponBinding(@NonNull ConstraintLayout rootView, @NonNull TitleBarView clTitle,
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
  public static ActivityCuponBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCuponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, then attaches by hand only when asked; parent
    // must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_cupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCuponBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is overwritten before each lookup, so a break leaves it on the missing view. If only
    // viewpager is absent, the tab and background lookups pass and the message names viewpager.
    missingId: {
      id = R.id.clTitle;
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      // main is the root itself, not a child. The cast throws ClassCastException if the layout
      // root is another type, and main and rootView end up as the same object.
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

      return new ActivityCuponBinding((ConstraintLayout) rootView, clTitle, main, tabLayout,
          viewWhiteBg, viewpager);
    }
    // getResourceName yields the full name of the missing view's id, so the message points at the
    // exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
