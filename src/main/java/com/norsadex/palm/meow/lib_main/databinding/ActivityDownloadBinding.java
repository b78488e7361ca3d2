/*
 * Binds the activity_download layout: a ConstraintLayout root with an included title section, a
 * LinearLayout, a NoView and a RefreshRecyclerView. bind locates each child in order and wraps the
 * included section in its own IncludeTitleBinding. It then either returns a fully populated
 * instance or throws with the name of the first id it could not find. inflate only creates the
 * tree, optionally attaches it, and passes the root on to bind.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_base.widget.recyclerview.RefreshRecyclerView;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityDownloadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This field holds a nested binding object, not a view; it is built by IncludeTitleBinding.bind
   * from the view found under R.id.included.
   */
  @NonNull
  public final IncludeTitleBinding included;

  @NonNull
  public final LinearLayout llParent;

  @NonNull
  public final NoView noNetworkView;

  @NonNull
  public final RefreshRecyclerView recyclerview;

  private ActivityDownloadBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding included, @NonNull LinearLayout llParent,
      @NonNull NoView noNetworkView, @NonNull RefreshRecyclerView recyclerview) {
    this.rootView = rootView;
    this.included = included;
    this.llParent = llParent;
    this.noNetworkView = noNetworkView;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDownloadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_download, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDownloadBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.included;
      // Looked up as a plain View, because only the included section's root is needed here. Its
      // children are resolved by IncludeTitleBinding.bind in the next step, after the null check.
      View included = ViewBindings.findChildViewById(rootView, id);
      if (included == null) {
        break missingId;
      }
      // This runs only once the included root is non-null, so the nested bind never receives null.
      IncludeTitleBinding binding_included = IncludeTitleBinding.bind(included);

      id = R.id.llParent;
      LinearLayout llParent = ViewBindings.findChildViewById(rootView, id);
      if (llParent == null) {
        break missingId;
      }

      id = R.id.noNetworkView;
      NoView noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RefreshRecyclerView recyclerview = ViewBindings.findChildViewById(rootView, id);
      if (recyclerview == null) {
        break missingId;
      }

      return new ActivityDownloadBinding((ConstraintLayout) rootView, binding_included, llParent,
          noNetworkView, recyclerview);
    }
    // If id is R.id.included, the whole included section was absent, not just one of its children.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
