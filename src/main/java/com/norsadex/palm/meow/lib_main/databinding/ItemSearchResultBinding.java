/*
 * Binds the item_search_result layout, a ConstraintLayout root with the same six child ids that
 * ItemRecommendBinding uses. inflate produces the tree and passes the root to bind. bind looks up
 * each child in order and fails with the first missing id, or returns a binding whose final public
 * fields expose the widgets for the rest of the item's lifetime.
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

import com.norsadex.palm.meow.lib_base.widget.CircularProgressBarWithImage;
import com.norsadex.palm.meow.lib_main.R;

/**
 * A view binding class for the layout item_search_result.xml
 */
public final class ItemSearchResultBinding implements ViewBinding {
  /**
   * The top-level view given to bind, cast to ConstraintLayout; getRoot returns it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircularProgressBarWithImage circularProgressBar;

  @NonNull
  public final ImageView ivGameLogo;

  @NonNull
  public final RecyclerView rvTag;

  @NonNull
  public final TextView tvGameName;

  @NonNull
  public final TextView tvGameOnline;

  @NonNull
  public final TextView tvStart;

  /**
   * Private constructor that bind calls only after every argument's lookup has returned non-null.
   */
  private ItemSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircularProgressBarWithImage circularProgressBar, @NonNull ImageView ivGameLogo,
      @NonNull RecyclerView rvTag, @NonNull TextView tvGameName, @NonNull TextView tvGameOnline,
      @NonNull TextView tvStart) {
    this.rootView = rootView;
    this.circularProgressBar = circularProgressBar;
    this.ivGameLogo = ivGameLogo;
    this.rvTag = rvTag;
    this.tvGameName = tvGameName;
    this.tvGameOnline = tvGameOnline;
    this.tvStart = tvStart;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is involved, so the root is neither attached nor given layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case, so bind always receives the layout root rather than the
    // parent.
    View root = inflater.inflate(R.layout.item_search_result, parent, false);
    if (attachToParent) {
      // Runs only for attachToParent true, and throws if the parent passed in is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchResultBinding bind(@NonNull View rootView) {
    // Each missing child view breaks out to the error below.
    int id;
    // id is set before each lookup, so a break leaves the first missing child's id in place. For
    // example, when tvGameName is absent, the later tvGameOnline and tvStart lookups never run,
    // and tvGameName is reported.
    missingId: {
      id = R.id.circularProgressBar;
      // Returns null when no view with this id exists under rootView, which sends control to the
      // error path.
      CircularProgressBarWithImage circularProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (circularProgressBar == null) {
        break missingId;
      }

      id = R.id.ivGameLogo;
      ImageView ivGameLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivGameLogo == null) {
        break missingId;
      }

      id = R.id.rvTag;
      RecyclerView rvTag = ViewBindings.findChildViewById(rootView, id);
      if (rvTag == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextView tvGameName = ViewBindings.findChildViewById(rootView, id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameOnline;
      TextView tvGameOnline = ViewBindings.findChildViewById(rootView, id);
      if (tvGameOnline == null) {
        break missingId;
      }

      id = R.id.tvStart;
      TextView tvStart = ViewBindings.findChildViewById(rootView, id);
      if (tvStart == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires a ConstraintLayout root.
      return new ItemSearchResultBinding((ConstraintLayout) rootView, circularProgressBar,
          ivGameLogo, rvTag, tvGameName, tvGameOnline, tvStart);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
