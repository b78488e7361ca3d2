/*
 * Binds the welfare more-games item, a ConstraintLayout root with a cover ImageView and a name
 * TextView. bind resolves both children and throws at the first missing one, naming its id. The
 * inflate overloads create the view tree and hand it to bind.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

    public final class ItemWelfareMoreGameBinding implements ViewBinding {
        @NonNull
        private final ConstraintLayout rootView;

        @NonNull
        public final ImageView ivCover;

        @NonNull
        public final TextView tvName;

        /**
         * Takes views that bind has already confirmed are non-null; fields are final and never
         * reassigned.
         */
        private ItemWelfareMoreGameBinding(@NonNull ConstraintLayout rootView,
                @NonNull ImageView ivCover, @NonNull TextView tvName) {
            this.rootView = rootView;
            this.ivCover = ivCover;
            this.tvName = tvName;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static ItemWelfareMoreGameBinding inflate(@NonNull LayoutInflater inflater) {
            // Inflates without a parent, so the caller must add the returned root to a container.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static ItemWelfareMoreGameBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // attachToRoot is always false; the parent, if given, only supplies the root's layout
            // params.
            View root = inflater.inflate(R.layout.item_welfare_more_game, parent, false);
            // A true flag needs a non-null parent, since the root is added with addView.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static ItemWelfareMoreGameBinding bind(@NonNull View rootView) {

            // Set before each lookup so that, after a break, it holds the id that was not found.
            int id;
            missingId: {

                // If ivCover is absent, tvName is never looked up and the error names ivCover.
                id = R.id.ivCover;
                ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                if (ivCover == null) {
                    break missingId;
                }

                id = R.id.tvName;
                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                if (tvName == null) {
                    break missingId;
                }

                // Built only when both views exist; the root cast throws ClassCastException if it
                // is not a ConstraintLayout.
                return new ItemWelfareMoreGameBinding((ConstraintLayout) rootView, ivCover, tvName);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // The message ends with the missing id's resource name, for example one ending in
            // id/ivCover.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
