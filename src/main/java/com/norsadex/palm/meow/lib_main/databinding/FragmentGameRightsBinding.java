/*
 * Inflates the fragment_game_rights layout and holds its root FrameLayout and the TextView tvHtml.
 * Every inflate call passes through bind. bind searches the root's descendants for tvHtml and
 * returns an instance once it is found; if it is absent, bind throws a NullPointerException with
 * the resource name of that id.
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

public final class FragmentGameRightsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView tvHtml;

    private FragmentGameRightsBinding(@NonNull FrameLayout rootView, @NonNull TextView tvHtml) {
        this.rootView = rootView;
        this.tvHtml = tvHtml;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGameRightsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameRightsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching still uses parent for the root's layout params. Attaching
        // happens only through addView, so parent may be null only while attachToParent is false.
        View root = inflater.inflate(R.layout.fragment_game_rights, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameRightsBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // The return inside the block is the only way out on success, so reaching the lines after
        // it means tvHtml was not found and id still holds R.id.tvHtml.
        missingId: {
            id = R.id.tvHtml;
            TextView tvHtml = ViewBindings.findChildViewById(rootView, id);
            if (tvHtml == null) {
                break missingId;
            }

            // If the layout root is not a FrameLayout, this cast throws ClassCastException even
            // though tvHtml was found.
            return new FragmentGameRightsBinding((FrameLayout) rootView, tvHtml);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
