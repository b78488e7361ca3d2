/*
 * Binds the item_new_games layout: a cover image, a RecyclerView, two text views and a plain
 * background view under a ConstraintLayout root. The inflate overloads build the tree and hand its
 * root to bind. bind resolves the five children in order and throws at the first absent one, so a
 * returned instance holds all of them.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ItemNewGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivGameCover;

  /**
   * This class only holds the reference and sets no adapter or layout manager on the view.
   */
  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameStartTime;

  @NonNull
  public final View viewBottomBg;

  private ItemNewGamesBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivGameCover,
      @NonNull RecyclerView rvTag, @NonNull TextView tvGameName,
      @NonNull TextView tvGameStartTime, @NonNull View viewBottomBg) {
    this.rootView = rootView;
    this.ivGameCover = ivGameCover;
    this.rvTag = rvTag;
    this.tvGameName = tvGameName;
    this.tvGameStartTime = tvGameStartTime;
    this.viewBottomBg = viewBottomBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind gets the item root; any attaching is done by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.item_new_games, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewGamesBinding bind(@NonNull View rootView) {
    // "id" holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The order is ivGameCover, rvTag, tvGameName, tvGameStartTime, viewBottomBg; with rvTag
    // missing, id holds R.id.rvTag and the three later views are not searched.
    missingId: {
      id = R.id.ivGameCover;
      ImageView ivGameCover = ViewBindings.findChildViewById(rootView, id);
      if (ivGameCover == null) {
        break missingId;
      }

      id = R.id.rvTag;
      // Assigned as a RecyclerView, so the view under rvTag must be that class or a subclass, or
      // the assignment throws ClassCastException.
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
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

      id = R.id.viewBottomBg;
      View viewBottomBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg == null) {
        break missingId;
      }

      // All five children were found; only the root cast remains, and it can still throw.
      return new ItemNewGamesBinding((ConstraintLayout) rootView, ivGameCover, rvTag, tvGameName,
          tvGameStartTime, viewBottomBg);
    }
    // The resource name comes from id as it stood at the break, which names the first child not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
