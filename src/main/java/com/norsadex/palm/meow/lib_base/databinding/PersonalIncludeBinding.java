/*
 * Binds the personal_include layout: a ConstraintLayout root holding two required TextViews,
 * tvGoSetting and tvProfileTitle. Both inflate overloads inflate the layout without attaching,
 * optionally add it to parent, and pass the view to bind, which looks up the two children in that
 * order and wraps them, or throws NullPointerException with the first missing id.
 */
package com.norsadex.palm.meow.lib_base.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.R;

public final class PersonalIncludeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvGoSetting;

  @NonNull
  public final TextView tvProfileTitle;

  private PersonalIncludeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvGoSetting, @NonNull TextView tvProfileTitle) {
    this.rootView = rootView;
    this.tvGoSetting = tvGoSetting;
    this.tvProfileTitle = tvProfileTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonalIncludeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PersonalIncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.personal_include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PersonalIncludeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block means a lookup returned null; id then still holds that lookup's
    // id, which is what the lines after the block report.
    missingId: {
      id = R.id.tvGoSetting;
      TextView tvGoSetting = ViewBindings.findChildViewById(rootView, id);
      if (tvGoSetting == null) {
        break missingId;
      }

      id = R.id.tvProfileTitle;
      TextView tvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProfileTitle == null) {
        break missingId;
      }

      // Reached only when both TextViews were found; the root cast throws ClassCastException for a
      // view that is not a ConstraintLayout.
      return new PersonalIncludeBinding((ConstraintLayout) rootView, tvGoSetting, tvProfileTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
