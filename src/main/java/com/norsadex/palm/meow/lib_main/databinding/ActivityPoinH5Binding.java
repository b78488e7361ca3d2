/*
 * Exposes the activity_poin_h5 layout: a LinearLayout root holding a plain View under view_bar and
 * a WebView. inflate creates the tree and passes its root to bind. bind casts the root to
 * LinearLayout first, then resolves view_bar and webView in that order, throwing a
 * NullPointerException that names the first one absent. The WebView is only referenced here; no
 * settings or content are applied to it.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class ActivityPoinH5Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout main;

  /**
   * Typed as plain View, so whatever widget sits under view_bar binds without a cast failure.
   */
  @NonNull
  public final View viewBar;

  @NonNull
  public final WebView webView;

  private ActivityPoinH5Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout main,
      @NonNull View viewBar, @NonNull WebView webView) {
    this.rootView = rootView;
    this.main = main;
    this.viewBar = viewBar;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPoinH5Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPoinH5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params, since attachToRoot is false. Attaching happens below
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_poin_h5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPoinH5Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The root cast comes before any lookup here, so a wrong root type throws ClassCastException
      // before view_bar is even checked.
      LinearLayout main = (LinearLayout) rootView;

      id = R.id.view_bar;
      View viewBar = ViewBindings.findChildViewById(rootView, id);
      if (viewBar == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      return new ActivityPoinH5Binding((LinearLayout) rootView, main, viewBar, webView);
    }
    // If view_bar is found but webView is not, id is R.id.webView at this point, and the message
    // names webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
