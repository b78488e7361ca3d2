/*
 * Binds the dialod_upgrade layout: a ConstraintLayout root with two button text views, a
 * ProgressBar, a ScrollView, two message text views and a plain View named viewo. bind looks up
 * the seven children in a fixed order and throws, naming the first missing one, if any is absent.
 * Otherwise it builds a binding whose fields all hold non-null views.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class DialodUpgradeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnCancel;

  @NonNull
  public final AppCompatTextView btnUpgrade;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final AppCompatTextView tvMsg;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Typed only as View, so any widget under the viewo id satisfies the lookup.
   */
  @NonNull
  public final View viewo;

  /**
   * Only bind calls this, with all seven children already checked for null.
   */
  private DialodUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnCancel, @NonNull AppCompatTextView btnUpgrade,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollview,
      @NonNull AppCompatTextView tvMsg, @NonNull AppCompatTextView tvTitle, @NonNull View viewo) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnUpgrade = btnUpgrade;
    this.progressBar = progressBar;
    this.scrollview = scrollview;
    this.tvMsg = tvMsg;
    this.tvTitle = tvTitle;
    this.viewo = viewo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialodUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root stays detached and gets no parent layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialodUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach; addView does so below, which needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.dialod_upgrade, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialodUpgradeBinding bind(@NonNull View rootView) {
    // A missing required child breaks out of the block and is reported by its id.
    int id;
    missingId: {
      // Order of checks: btnCancel, btnUpgrade, progress_bar, scrollview, tvMsg, tvTitle, viewo.
      // If both progress_bar and tvMsg are missing, progress_bar is reported.
      id = R.id.btnCancel;
      AppCompatTextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnUpgrade;
      AppCompatTextView btnUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (btnUpgrade == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollview;
      ScrollView scrollview = ViewBindings.findChildViewById(rootView, id);
      if (scrollview == null) {
        break missingId;
      }

      id = R.id.tvMsg;
      AppCompatTextView tvMsg = ViewBindings.findChildViewById(rootView, id);
      if (tvMsg == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.viewo;
      // findChildViewById returns whatever type the receiving local declares. A child of another
      // class fails with ClassCastException at its assignment, while this View-typed lookup
      // accepts any view.
      View viewo = ViewBindings.findChildViewById(rootView, id);
      if (viewo == null) {
        break missingId;
      }

      // The root is cast only after all seven lookups succeed.
      return new DialodUpgradeBinding((ConstraintLayout) rootView, btnCancel, btnUpgrade,
          progressBar, scrollview, tvMsg, tvTitle, viewo);
    }
    // Builds the message from the last id tried, which is the one whose view was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
