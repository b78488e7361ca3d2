/*
 * Binds the views of the fragment_profile_2 layout into typed final fields so callers reach them
 * without their own findViewById calls. Both inflate overloads inflate the layout and pass the
 * root to bind, which looks up each required child by its R.id constant in a fixed order and then
 * builds the instance through the private constructor. A missing child stops construction with a
 * NullPointerException naming that ID. The header child is wrapped in its own
 * LayoutHeaderViewBinding instead of being kept as a plain view, and the root LinearLayout is
 * stored twice, as rootView and as swipeRefreshLayout.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_main.R;

public final class FragmentProfile2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LayoutHeaderViewBinding includedTitle;

  @NonNull
  public final AppCompatTextView myMoreGame;

  @NonNull
  public final NoView noNetworkView;

  @NonNull
  public final RecyclerView recCommend;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout rlMoreGame;

  /**
   * This field is not looked up as a child: bind casts the root and assigns it here, so this field
   * and getRoot() return the same object.
   */
  @NonNull
  public final LinearLayout swipeRefreshLayout;

  /**
   * The constructor is private, so bind is the only way to build an instance. Arguments are
   * positional and two of them are RecyclerViews, so swapping recCommend and recyclerview would
   * still compile and would wire each field to the other view.
   */
  private FragmentProfile2Binding(@NonNull LinearLayout rootView,
      @NonNull LayoutHeaderViewBinding includedTitle, @NonNull AppCompatTextView myMoreGame,
      @NonNull NoView noNetworkView, @NonNull RecyclerView recCommend,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout rlMoreGame,
      @NonNull LinearLayout swipeRefreshLayout) {
    this.rootView = rootView;
    this.includedTitle = includedTitle;
    this.myMoreGame = myMoreGame;
    this.noNetworkView = noNetworkView;
    this.recCommend = recCommend;
    this.recyclerview = recyclerview;
    this.rlMoreGame = rlMoreGame;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build the root's layout params
    // from parent without adding the root to it; attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_profile_2, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it with
      // no check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfile2Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block so its ID can be reported.
    int id;
    // The id variable is set before each lookup, so at a break it holds the ID that failed. The
    // block ends in a return, so the lines after it run only through a break.
    missingId: {
      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // The found header view is wrapped by LayoutHeaderViewBinding.bind. Nothing here catches
      // what that call throws, so any exception from it escapes this method.
      LayoutHeaderViewBinding binding_includedTitle = LayoutHeaderViewBinding.bind(includedTitle);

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

      id = R.id.rlMoreGame;
      RelativeLayout rlMoreGame = ViewBindings.findChildViewById(rootView, id);
      if (rlMoreGame == null) {
        break missingId;
      }

      // The root needs no lookup. The cast throws ClassCastException if the layout's root is not a
      // LinearLayout, but it runs only after all six lookups above have succeeded.
      LinearLayout swipeRefreshLayout = (LinearLayout) rootView;

      return new FragmentProfile2Binding((LinearLayout) rootView, binding_includedTitle, myMoreGame,
          noNetworkView, recCommend, recyclerview, rlMoreGame, swipeRefreshLayout);
    }
    // getResourceName returns the full package:type/entry form, so a missing recCommend is
    // reported with a name ending in id/recCommend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
