/*
 * Binds the dialog_select_album layout, exposing three TextViews and three plain Views under a
 * ConstraintLayout root. inflate builds the tree and hands it to bind. bind resolves the six
 * children in a fixed order and constructs the binding only when none is missing. Callers read the
 * fields and getRoot; nothing here changes the views after bind.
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

public final class DialogSelectAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvPictures;

  @NonNull
  public final TextView tvSelectAlbum;

  /**
   * Typed as View, so a widget of any class with id view_album satisfies the lookup.
   */
  @NonNull
  public final View viewAlbum;

  @NonNull
  public final View viewBtm;

  @NonNull
  public final View viewTitle;

  private DialogSelectAlbumBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCancel,
      @NonNull TextView tvPictures, @NonNull TextView tvSelectAlbum, @NonNull View viewAlbum,
      @NonNull View viewBtm, @NonNull View viewTitle) {
    this.rootView = rootView;
    this.tvCancel = tvCancel;
    this.tvPictures = tvPictures;
    this.tvSelectAlbum = tvSelectAlbum;
    this.viewAlbum = viewAlbum;
    this.viewBtm = viewBtm;
    this.viewTitle = viewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only to resolve the root's layout params; attachToParent true also needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_select_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectAlbumBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      // Lookups go tvCancel, tvPictures, tvSelectAlbum, then view_album, view_btm and view_title;
      // the first null stops the search.
      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvPictures;
      TextView tvPictures = ViewBindings.findChildViewById(rootView, id);
      if (tvPictures == null) {
        break missingId;
      }

      id = R.id.tvSelectAlbum;
      TextView tvSelectAlbum = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectAlbum == null) {
        break missingId;
      }

      id = R.id.view_album;
      View viewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (viewAlbum == null) {
        break missingId;
      }

      id = R.id.view_btm;
      View viewBtm = ViewBindings.findChildViewById(rootView, id);
      if (viewBtm == null) {
        break missingId;
      }

      id = R.id.view_title;
      View viewTitle = ViewBindings.findChildViewById(rootView, id);
      if (viewTitle == null) {
        break missingId;
      }

      // All six lookups passed; the root must be a ConstraintLayout for this cast to succeed.
      return new DialogSelectAlbumBinding((ConstraintLayout) rootView, tvCancel, tvPictures,
          tvSelectAlbum, viewAlbum, viewBtm, viewTitle);
    }
    // Turns the numeric id into its package:id/name form, for example one ending in id/view_btm.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
