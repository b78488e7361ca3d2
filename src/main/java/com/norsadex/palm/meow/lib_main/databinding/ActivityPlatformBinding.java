/*
 * Wraps the activity_platform layout, whose LinearLayout root contains an included title section.
 * inflate builds the tree and passes the root to bind. bind finds the view under included_title,
 * binds it with IncludeTitleBinding and stores that nested binding. included_title is the only id
 * this class checks, so it is the only name its NullPointerException can report.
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

import com.norsadex.palm.meow.lib_main.R;

public final class ActivityPlatformBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final IncludeTitleBinding includedTitle;

  @NonNull
  public final LinearLayout main;

  private ActivityPlatformBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeTitleBinding includedTitle, @NonNull LinearLayout main) {
    this.rootView = rootView;
    this.includedTitle = includedTitle;
    this.main = main;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlatformBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlatformBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params here. When attachToParent is true, parent must
    // not be null, since addView is called on it.
    View root = inflater.inflate(R.layout.activity_platform, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlatformBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // Any exception from the nested bind propagates from here, before the root cast below runs.
      IncludeTitleBinding binding_includedTitle = IncludeTitleBinding.bind(includedTitle);

      // Cast of the root; it throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout main = (LinearLayout) rootView;

      return new ActivityPlatformBinding((LinearLayout) rootView, binding_includedTitle, main);
    }
    // Reached only when no view is found under included_title, so id always equals
    // R.id.included_title here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
