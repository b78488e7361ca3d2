/*
 * Binds the activity_system_msg_details layout under a ConstraintLayout root that is also exposed
 * as main. The layout holds an included title, wrapped in its own IncludeTitleBinding, and a
 * TextView. inflate creates the view tree and passes it to bind. bind looks up the two child ids
 * in order and throws a NullPointerException naming the first one that is missing.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ActivitySystemMsgDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding built from the view whose id is included_title.
   */
  @NonNull
  public final IncludeTitleBinding includedTitle;

  /**
   * The root itself, cast in bind, the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final TextView tvText;

  private ActivitySystemMsgDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull IncludeTitleBinding includedTitle, @NonNull ConstraintLayout main,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.includedTitle = includedTitle;
    this.main = main;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySystemMsgDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySystemMsgDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only. When attachToParent is true, the addView below
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_system_msg_details, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySystemMsgDetailsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block; id then holds the missing view's id.
    int id;
    // Each id is assigned before its search so that the error path can name the missing view.
    missingId: {
      // The resource id is included_title while the field is includedTitle. The layout must keep
      // the underscored id for this lookup to succeed.
      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      IncludeTitleBinding binding_includedTitle = IncludeTitleBinding.bind(includedTitle);

      // The root is cast before tvText is searched, so a root of the wrong type fails with
      // ClassCastException ahead of any tvText error.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.tvText;
      TextView tvText = ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      return new ActivitySystemMsgDetailsBinding((ConstraintLayout) rootView, binding_includedTitle,
          main, tvText);
    }
    // Reached only through a break. getResourceName gives the readable name of the id that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
