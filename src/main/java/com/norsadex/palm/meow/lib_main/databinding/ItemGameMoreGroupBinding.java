/*
 * Binds the item_game_more_group layout, a LinearLayout holding a title and a nested list, to two
 * typed fields. The inflate overloads build the tree and pass it to bind. bind requires both
 * children and throws, naming the first absent id, if either is missing.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ItemGameMoreGroupBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerviewMore;

  @NonNull
  public final AppCompatTextView textTitle;

  /**
   * Private, so instances exist only after bind has found both children.
   */
  private ItemGameMoreGroupBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerviewMore, @NonNull AppCompatTextView textTitle) {
    this.rootView = rootView;
    this.recyclerviewMore = recyclerviewMore;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGameMoreGroupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGameMoreGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes layout params; a true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.item_game_more_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGameMoreGroupBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // recyclerviewMore is checked before textTitle, so when both are missing only recyclerviewMore
    // is reported.
    missingId: {
      id = R.id.recyclerviewMore;
      RecyclerView recyclerviewMore = ViewBindings.findChildViewById(rootView, id);
      if (recyclerviewMore == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, matching getRoot's narrowed return
      // type.
      return new ItemGameMoreGroupBinding((LinearLayout) rootView, recyclerviewMore, textTitle);
    }
    // Runs only after a break, with id naming the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
