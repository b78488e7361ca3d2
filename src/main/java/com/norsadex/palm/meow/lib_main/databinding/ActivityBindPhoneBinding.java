/*
 * Gives typed access to the phone-binding screen: a countdown code field, a phone edit field, a
 * next button text and the included title bar. bind() checks the four children in that order and
 * returns only when all of them are found. The first absent child is reported by resource name in
 * a NullPointerException. The one-argument inflate() defers to the three-argument one with no
 * parent and no attaching.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.CountdownEditText;
import com.norsadex.palm.meow.lib_main.R;

public final class ActivityBindPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The lib_base CountdownEditText; callers reach its click listener and startCountdown through
   * this field.
   */
  @NonNull
  public final CountdownEditText codeCountEdittext;

  @NonNull
  public final AppCompatEditText editBindPhone;

  @NonNull
  public final IncludeTitleBinding includedTitle;

  @NonNull
  public final TextView tvNext;

  private ActivityBindPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountdownEditText codeCountEdittext, @NonNull AppCompatEditText editBindPhone,
      @NonNull IncludeTitleBinding includedTitle, @NonNull TextView tvNext) {
    this.rootView = rootView;
    this.codeCountEdittext = codeCountEdittext;
    this.editBindPhone = editBindPhone;
    this.includedTitle = includedTitle;
    this.tvNext = tvNext;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater drops the root's layout_ attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBindPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bind_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBindPhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.code_count_edittext;
      // The lookup searches beneath the root and returns the view typed as this variable, so a
      // view of another class under this id throws ClassCastException at this line.
      CountdownEditText codeCountEdittext = ViewBindings.findChildViewById(rootView, id);
      if (codeCountEdittext == null) {
        break missingId;
      }

      id = R.id.edit_bind_phone;
      AppCompatEditText editBindPhone = ViewBindings.findChildViewById(rootView, id);
      if (editBindPhone == null) {
        break missingId;
      }

      id = R.id.included_title;
      View includedTitle = ViewBindings.findChildViewById(rootView, id);
      if (includedTitle == null) {
        break missingId;
      }
      // Wraps the include's root in its own binding, so the title bar's children are reached
      // through includedTitle.
      IncludeTitleBinding binding_includedTitle = IncludeTitleBinding.bind(includedTitle);

      id = R.id.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      return new ActivityBindPhoneBinding((ConstraintLayout) rootView, codeCountEdittext,
          editBindPhone, binding_includedTitle, tvNext);
    }
    // getResourceName turns the id that failed into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
