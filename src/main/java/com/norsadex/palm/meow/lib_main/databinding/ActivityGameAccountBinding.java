/*
 * Binds the activity_game_account layout: a grouped RecyclerView, an included title section
 * wrapped in IncludeTitleBinding, and a NoView, all under a LinearLayout root. inflate builds the
 * tree and forwards to bind, which resolves the three children in order and throws, naming the
 * first one that is absent.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityGameAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView groupedRecyclerView;

  @NonNull
  public final IncludeTitleBinding includedTitle;

  /**
   * Typed as the project's NoView, so the view with the noView id must be of that class or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final NoView noView;

  private ActivityGameAccountBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView groupedRecyclerView, @NonNull IncludeTitleBinding includedTitle,
      @NonNull NoView noView) {
    this.rootView = rootView;
    this.groupedRecyclerView = groupedRecyclerView;
    this.includedTitle = includedTitle;
    this.noView = noView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent without attaching. The optional attach below happens before
    // binding, so the returned binding already sits in the parent.
    View root = inflater.inflate(R.layout.activity_game_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameAccountBinding bind(@NonNull View rootView) {
    // A missing required view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.groupedRecyclerView;
      RecyclerView groupedRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (groupedRecyclerView == null) {
        break missingId;
      }

      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // The included title gets its own binding here, between the two plain lookups, so an absent
      // included_title is reported before noView is checked.
      IncludeTitleBinding binding_includedTitle = IncludeTitleBinding.bind(includedTitle);

      id = R.id.noView;
      NoView noView = ViewBindings.findChildViewById(rootView, id);
      if (noView == null) {
        break missingId;
      }

      return new ActivityGameAccountBinding((LinearLayout) rootView, groupedRecyclerView,
          binding_includedTitle, noView);
    }
    // Only the first absent id is named, because later views are never looked up once a break
    // happens.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
