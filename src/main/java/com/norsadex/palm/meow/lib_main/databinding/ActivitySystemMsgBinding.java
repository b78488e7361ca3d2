/*
 * Binds the activity_system_msg layout, whose LinearLayout root holds an included title, a NoView
 * and a RefreshRecyclerView. bind finds the included layout first and wraps it in its own
 * IncludeTitleBinding, so callers reach the title's views through that nested binding. If any of
 * the three ids is missing, bind stops with a NullPointerException that names the resource.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_base.widget.recyclerview.RefreshRecyclerView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivitySystemMsgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding for the included title layout, not the raw included view.
   */
  @NonNull
  public final IncludeTitleBinding included;

  @NonNull
  public final NoView noView;

  @NonNull
  public final RefreshRecyclerView recyclerview;

  /**
   * Called only from bind after all three lookups have succeeded.
   */
  private ActivitySystemMsgBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding included, @NonNull NoView noView,
      @NonNull RefreshRecyclerView recyclerview) {
    this.rootView = rootView;
    this.included = included;
    this.noView = noView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent informs layout params only. addView below does the attaching and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_system_msg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // id is set before each search so that a break leaves it naming the view that was not found.
    missingId: {
      id = R.id.included;
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // Checks inside the included layout are left to IncludeTitleBinding.bind, which runs before
      // noView and recyclerview are searched.
      IncludeTitleBinding binding_included = IncludeTitleBinding.bind(included);

      id = R.id.noView;
      NoView noView = ViewBindings.findChildViewById(rootView, id);
      if (noView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RefreshRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      // Casts the root to LinearLayout. A root of another type throws ClassCastException here even
      // though every child view was found.
      return new ActivitySystemMsgBinding((LinearLayout) rootView, binding_included, noView,
          recyclerview);
    }
    // Builds the error text from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
