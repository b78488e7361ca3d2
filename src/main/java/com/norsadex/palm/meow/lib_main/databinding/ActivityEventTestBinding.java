/*
 * Wraps the views of the activity_event_test layout so callers reach them as typed fields instead
 * of repeated id lookups. inflate builds the view tree from the layout and hands its root to bind.
 * bind finds each required child by id, and the private constructor stores the results, so every
 * instance holds all its children. If a required child is absent, bind throws instead of returning
 * a partly filled object.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.TitleBarView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityEventTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleBarView clTitle;

  /**
   * Same object as the root: bind casts rootView itself rather than searching for a child.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final RecyclerView recycleVent;

  @NonNull
  public final View viewWhiteBg;

  private ActivityEventTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleBarView clTitle, @NonNull ConstraintLayout main,
      @NonNull RecyclerView recycleVent, @NonNull View viewWhiteBg) {
    this.rootView = rootView;
    this.clTitle = clTitle;
    this.main = main;
    this.recycleVent = recycleVent;
    this.viewWhiteBg = viewWhiteBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the layout's root gets layout parameters from it. Attaching is
    // done on the next lines, and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_event_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventTestBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    // Each lookup sets id first, so a break leaves id holding the first view that was not found.
    missingId: {
      id = R.id.clTitle;
      TitleBarView clTitle = ViewBindings.findChildViewById(rootView, id);
      if (clTitle == null) {
        break missingId;
      }

      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.recycle_vent;
      RecyclerView recycleVent = ViewBindings.findChildViewById(rootView, id);
      if (recycleVent == null) {
        break missingId;
      }

      id = R.id.viewWhiteBg;
      View viewWhiteBg = ViewBindings.findChildViewById(rootView, id);
      if (viewWhiteBg == null) {
        break missingId;
      }

      return new ActivityEventTestBinding((ConstraintLayout) rootView, clTitle, main, recycleVent,
          viewWhiteBg);
    }
    // getResourceName turns the numeric id into a readable name such as package:id/recycle_vent
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
