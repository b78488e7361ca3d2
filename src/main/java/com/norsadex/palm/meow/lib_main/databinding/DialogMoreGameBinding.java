/*
 * Binds the dialog_more_game layout, exposing an AppCompatEditText, an ImageView, an inner
 * LinearLayout, a NoView, a RecyclerView and a title TextView under a LinearLayout root. inflate
 * builds the tree and passes it to bind. bind finds the six children in field order and reuses the
 * root as the main field. The finished binding holds every view in final fields, so callers set
 * adapters, text and listeners through it without further lookups.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_main.R;

public final class DialogMoreGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatEditText etText;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final LinearLayout linerEdite;

  /**
   * Refers to the same LinearLayout as rootView; getRoot and main return one object.
   */
  @NonNull
  public final LinearLayout main;

  @NonNull
  public final NoView noNetworkView;

  @NonNull
  public final RecyclerView rvMoreGame;

  @NonNull
  public final TextView tvTitle;

  private DialogMoreGameBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatEditText etText, @NonNull ImageView ivClear,
      @NonNull LinearLayout linerEdite, @NonNull LinearLayout main,
      @NonNull NoView noNetworkView, @NonNull RecyclerView rvMoreGame,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.etText = etText;
    this.ivClear = ivClear;
    this.linerEdite = linerEdite;
    this.main = main;
    this.noNetworkView = noNetworkView;
    this.rvMoreGame = rvMoreGame;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreGameBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, leaving the caller to place the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so bind always sees the freshly built tree and the manual
    // addView decides attachment.
    View root = inflater.inflate(R.layout.dialog_more_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreGameBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.etText;
      AppCompatEditText etText = ViewBindings.findChildViewById(rootView, id);
      if (etText == null) {
        break missingId;
      }

      id = R.id.ivClear;
      ImageView ivClear = ViewBindings.findChildViewById(rootView, id);
      if (ivClear == null) {
        break missingId;
      }

      id = R.id.linerEdite;
      LinearLayout linerEdite = ViewBindings.findChildViewById(rootView, id);
      if (linerEdite == null) {
        break missingId;
      }

      // No lookup is done here: findChildViewById only searches below the root, so the root itself
      // is cast and reused.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.noNetworkView;
      // The assignment checks the found view's class, so a view of a different type under
      // noNetworkView throws ClassCastException.
      NoView noNetworkView = ViewBindings.findChildViewById(rootView, id);
      if (noNetworkView == null) {
        break missingId;
      }

      id = R.id.rvMoreGame;
      RecyclerView rvMoreGame = ViewBindings.findChildViewById(rootView, id);
      if (rvMoreGame == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogMoreGameBinding((LinearLayout) rootView, etText, ivClear, linerEdite, main,
          noNetworkView, rvMoreGame, tvTitle);
    }
    // The message carries the full resource name, such as one ending in id/rvMoreGame when the
    // list is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
