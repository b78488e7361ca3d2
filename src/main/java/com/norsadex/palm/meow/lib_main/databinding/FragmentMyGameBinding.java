/*
 * Inflates the fragment_my_game layout and exposes only its root FrameLayout, because bind looks
 * up no child views. Both inflate overloads end in bind, which rejects a null root and casts any
 * other root to FrameLayout.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.norsadex.palm.meow.lib_main.R;

public final class FragmentMyGameBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private FragmentMyGameBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMyGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMyGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attaching is done with addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_my_game, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMyGameBinding bind(@NonNull View rootView) {
        // With no child lookups there is no missing-id path. The only failures are this null
        // check, which throws a NullPointerException with the message rootView, and the
        // FrameLayout cast below, which throws ClassCastException for any other root type.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new FragmentMyGameBinding((FrameLayout) rootView);
    }
}
