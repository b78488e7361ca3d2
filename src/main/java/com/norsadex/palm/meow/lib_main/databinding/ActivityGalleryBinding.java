/*
 * Binds the activity_gallery layout: a LinearLayout root, four plain child views and an included
 * title section that gets its own nested IncludeTitleBinding. inflate builds the tree and passes
 * the root to bind. bind looks the children up in a fixed order, throws on the first one that is
 * absent, and only then calls the private constructor.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ActivityGalleryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView btnDone;

  /**
   * Not a raw view: holds the binding that IncludeTitleBinding.bind built over the included title
   * view, so its children are reached through it.
   */
  @NonNull
  public final IncludeTitleBinding includedTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectedCount;

  private ActivityGalleryBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView btnDone, @NonNull IncludeTitleBinding includedTitle,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvEmpty,
      @NonNull TextView tvSelectedCount) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.includedTitle = includedTitle;
    this.recyclerView = recyclerView;
    this.tvEmpty = tvEmpty;
    this.tvSelectedCount = tvSelectedCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btn_done;
      AppCompatTextView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // The include's id is looked up as a plain View first, so an absent include is reported
      // through id like any other view.
      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // The included view is bound only after it was found. Any exception thrown inside
      // IncludeTitleBinding.bind propagates directly rather than through the missingId path below.
      IncludeTitleBinding binding_includedTitle = IncludeTitleBinding.bind(includedTitle);

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_selected_count;
      TextView tvSelectedCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedCount == null) {
        break missingId;
      }

      // The nested binding, not the raw included view, is what the constructor stores.
      return new ActivityGalleryBinding((LinearLayout) rootView, btnDone, binding_includedTitle,
          recyclerView, tvEmpty, tvSelectedCount);
    }
    // id still holds the last value set before the break, for example tv_empty when that view is
    // absent and the three earlier ones were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
