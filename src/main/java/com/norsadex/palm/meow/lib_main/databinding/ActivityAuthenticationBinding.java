/*
 * Holds typed references to the authentication screen's views: two edit fields, a submit text and
 * the included title bar. inflate() inflates the layout and hands its root to bind(). bind() looks
 * up each required child by id and builds the instance. Any missing id ends in a
 * NullPointerException that names it, so a returned binding always has every field set.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ActivityAuthenticationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatEditText editName;

  @NonNull
  public final AppCompatEditText editNumber;

  @NonNull
  public final IncludeTitleBinding includedTitle;

  @NonNull
  public final AppCompatTextView tvSubmit;

  private ActivityAuthenticationBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editName, @NonNull AppCompatEditText editNumber,
      @NonNull IncludeTitleBinding includedTitle, @NonNull AppCompatTextView tvSubmit) {
    this.rootView = rootView;
    this.editName = editName;
    this.editNumber = editNumber;
    this.includedTitle = includedTitle;
    this.tvSubmit = tvSubmit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAuthenticationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching still lets the inflater give the root layout params of that
    // parent's type.
    View root = inflater.inflate(R.layout.activity_authentication, parent, false);
    // With attachToParent true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAuthenticationBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still holding the id that failed, so the
    // message names the first missing view.
    missingId: {
      id = R.id.editName;
      AppCompatEditText editName = ViewBindings.findChildViewById(rootView, id);
      if (editName == null) {
        break missingId;
      }

      id = R.id.editNumber;
      AppCompatEditText editNumber = ViewBindings.findChildViewById(rootView, id);
      if (editNumber == null) {
        break missingId;
      }

      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // The include's root gets its own binding, which is exposed as includedTitle rather than as
      // a bare view.
      IncludeTitleBinding binding_includedTitle = IncludeTitleBinding.bind(includedTitle);

      id = R.id.tv_submit;
      AppCompatTextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      // The cast expects a ConstraintLayout root; any other root type throws ClassCastException
      // here.
      return new ActivityAuthenticationBinding((ConstraintLayout) rootView, editName, editNumber,
          binding_includedTitle, tvSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
