/*
 * Gives typed access to the select-game item layout, a LinearLayout root holding one TextView.
 * Both inflate overloads end in bind, which looks up the text view by id and then either builds
 * the holder or throws an exception that names the missing id.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

    public final class ItemSelectGameBinding implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        @NonNull
        public final TextView tvName;

        private ItemSelectGameBinding(@NonNull LinearLayout rootView, @NonNull TextView tvName) {
            this.rootView = rootView;
            this.tvName = tvName;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static ItemSelectGameBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        @NonNull
        public static ItemSelectGameBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // The parent goes to the inflater only so the root's layout params can be resolved
            // against it; attaching is left to the flag below, and a true flag with a null parent
            // fails at addView.
            View root = inflater.inflate(R.layout.item_select_game, parent, false);
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static ItemSelectGameBinding bind(@NonNull View rootView) {

            int id;
            // Labeled block: a failed lookup breaks out with id still holding the id that was not
            // found, and the code after the block reports it.
            missingId: {

                id = R.id.tvName;
                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                if (tvName == null) {
                    break missingId;
                }

                // The cast throws ClassCastException if the bound view is not a LinearLayout.
                return new ItemSelectGameBinding((LinearLayout) rootView, tvName);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // For example, if no child carries R.id.tvName, the message ends with that id's
            // resource name, which ends in id/tvName.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
