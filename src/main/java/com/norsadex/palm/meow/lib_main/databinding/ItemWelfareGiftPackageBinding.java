/*
 * Binds the welfare gift-package item, a ConstraintLayout root with a cover ImageView and a name
 * TextView. bind looks up the two children in order and builds the holder only if both are found;
 * otherwise it throws, naming the first missing id.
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

    public final class ItemWelfareGiftPackageBinding implements ViewBinding {
        @NonNull
        private final ConstraintLayout rootView;

        @NonNull
        public final ImageView ivCover;

        @NonNull
        public final TextView tvName;

        /**
         * Private: the only way to get an instance is bind, which has already checked both views.
         */
        private ItemWelfareGiftPackageBinding(@NonNull ConstraintLayout rootView,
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
        public static ItemWelfareGiftPackageBinding inflate(@NonNull LayoutInflater inflater) {
            // Inflates with no parent, so the root is neither attached nor given layout params by
            // a container.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static ItemWelfareGiftPackageBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflation never attaches; the parent is used here only to resolve the root's layout
            // params.
            View root = inflater.inflate(R.layout.item_welfare_gift_package, parent, false);
            // Attaching requires a non-null parent; a null one fails with NullPointerException at
            // addView.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static ItemWelfareGiftPackageBinding bind(@NonNull View rootView) {

            // Holds the id of the lookup in progress, so it is correct when a break leaves the
            // block.
            int id;
            missingId: {

                // ivCover is checked before tvName; if both are missing, only ivCover is reported.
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

                // The ConstraintLayout cast throws ClassCastException for any other root type.
                return new ItemWelfareGiftPackageBinding((ConstraintLayout) rootView, ivCover,
                        tvName);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // The message ends with the resource name of the missing id, for example one ending in
            // id/tvName.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
