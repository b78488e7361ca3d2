/*
 * Holds typed references to the views of the download_multi_adapter layout: a Button, a
 * ProgressBar and three TextViews under a ConstraintLayout root. inflate creates the tree, and
 * bind resolves each child by its underscore ID into a camelCase field. bind fails fast with the
 * resource name of the first ID it does not find.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class DownloadMultiAdapterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under R.id.bt_pause. Every field here maps from an underscore ID in the same way, e.g.
   * progress_bar to progressBar.
   */
  @NonNull
  public final Button btPause;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvSize;

  @NonNull
  public final TextView tvWaiting;

  private DownloadMultiAdapterBinding(@NonNull ConstraintLayout rootView, @NonNull Button btPause,
      @NonNull ProgressBar progressBar, @NonNull TextView tvProgress, @NonNull TextView tvSize,
      @NonNull TextView tvWaiting) {
    this.rootView = rootView;
    this.btPause = btPause;
    this.progressBar = progressBar;
    this.tvProgress = tvProgress;
    this.tvSize = tvSize;
    this.tvWaiting = tvWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadMultiAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is built without parent layout parameters and left detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadMultiAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater. The addView below does the attach, so a
    // true flag with a null parent would throw there.
    View root = inflater.inflate(R.layout.download_multi_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadMultiAdapterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // IDs are checked in the order bt_pause, progress_bar, tv_progress, tv_size, tv_waiting. The
    // first missing one ends the block with id still set to it.
    missingId: {
      id = R.id.bt_pause;
      Button btPause = ViewBindings.findChildViewById(rootView, id);
      if (btPause == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_progress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      id = R.id.tv_waiting;
      TextView tvWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvWaiting == null) {
        break missingId;
      }

      return new DownloadMultiAdapterBinding((ConstraintLayout) rootView, btPause, progressBar,
          tvProgress, tvSize, tvWaiting);
    }
    // For a layout lacking tv_size, id is R.id.tv_size here, and the message ends in :id/tv_size,
    // the package:type/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
