/*
 * Inflates the fragment_game_introduction layout and exposes its root FrameLayout and the single
 * TextView tvHtml. inflate(inflater) calls the three-argument overload with no parent, and that
 * overload inflates the layout and hands the root to bind. bind returns an instance only when
 * tvHtml is found below the root; otherwise it throws a NullPointerException naming the missing
 * id.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

public final class FragmentGameIntroductionBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvHtml;

    private FragmentGameIntroductionBinding(@NonNull FrameLayout rootView, @NonNull TextView tvHtml) {
        this.rootView = rootView;
        this.tvHtml = tvHtml;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGameIntroductionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameIntroductionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root for that parent, while
        // the explicit addView below does the attaching, which requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_game_introduction, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameIntroductionBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        missingId: {
            id = R.id.tvHtml;
            // The lookup's result type comes from this variable, so a view with this id that is
            // not a TextView fails with ClassCastException instead of being reported missing.
            TextView tvHtml = ViewBindings.findChildViewById(rootView, id);
            if (tvHtml == null) {
                break missingId;
            }

            return new FragmentGameIntroductionBinding((FrameLayout) rootView, tvHtml);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
