/*
 * Wraps the in_vip_privileges layout. Its LinearLayout root is the only view it exposes, since no
 * child is bound by id. The inflate overloads inflate the layout and pass the tree to bind, which
 * only checks the root for null and casts it.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsadex.palm.meow.lib_main.R;

public final class InVipPrivilegesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private InVipPrivilegesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InVipPrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InVipPrivilegesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.in_vip_privileges, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InVipPrivilegesBinding bind(@NonNull View rootView) {
    // With no children to look up, this null check is the only validation bind performs. The
    // message is just the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InVipPrivilegesBinding((LinearLayout) rootView);
  }
}
