/*
 * Wraps the dialod_proxy layout, whose root is a LinearLayout, and exposes a MaterialButton and
 * two AppCompatEditText fields. bind looks the three children up in order and builds a binding
 * only when all are found. The first missing one ends binding with a NullPointerException naming
 * its id.
 */
package com.norsadex.palm.meow.lib_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.norsadex.palm.meow.lib_common.R;

public final class DialodProxyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnConfirm;

  @NonNull
  public final AppCompatEditText etHost;

  @NonNull
  public final AppCompatEditText etPort;

  private DialodProxyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnConfirm,
      @NonNull AppCompatEditText etHost, @NonNull AppCompatEditText etPort) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.etHost = etHost;
    this.etPort = etPort;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialodProxyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialodProxyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so the layout root, not the parent, reaches bind. When a parent is given,
    // the root still gets its layout params from it.
    View root = inflater.inflate(R.layout.dialod_proxy, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialodProxyBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so a missing view can be reported by resource name.
    int id;
    missingId: {
      id = R.id.btnConfirm;
      MaterialButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.etHost;
      AppCompatEditText etHost = ViewBindings.findChildViewById(rootView, id);
      if (etHost == null) {
        break missingId;
      }

      id = R.id.etPort;
      AppCompatEditText etPort = ViewBindings.findChildViewById(rootView, id);
      if (etPort == null) {
        break missingId;
      }

      // Unlike the other dialog bindings, the root is cast to LinearLayout, so any other root type
      // throws ClassCastException.
      return new DialodProxyBinding((LinearLayout) rootView, btnConfirm, etHost, etPort);
    }
    // If etHost is absent, id still holds R.id.etHost here and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
