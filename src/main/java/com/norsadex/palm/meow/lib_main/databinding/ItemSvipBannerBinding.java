/*
 * Holds typed references to the views of the SVIP banner item: a ConstraintLayout root, a
 * DynamicIconSVIPView cover, an icon, a progress bar and a growth-value text. Callers either
 * inflate through one of the two overloads or pass an existing view to bind. bind resolves each
 * child by id in a fixed order and throws at the first one that is absent, so a constructed
 * instance never has a null field.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.DynamicIconSVIPView;
import com.norsadex.palm.meow.lib_main.R;

    public final class ItemSvipBannerBinding implements ViewBinding {
        @NonNull
        private final ConstraintLayout rootView;

        @NonNull
        public final DynamicIconSVIPView ivCover;

        @NonNull
        public final ImageView ivIcon;

        /**
         * Not looked up by id: bind assigns the root view itself here, so main and getRoot()
         * return the same object.
         */
        @NonNull
        public final ConstraintLayout main;

        @NonNull
        public final ProgressBar progressBar;

        @NonNull
        public final TextView tvGrowthValue;

        /**
         * Private so that instances come only from bind, after every lookup has succeeded.
         */
        private ItemSvipBannerBinding(@NonNull ConstraintLayout rootView,
                @NonNull DynamicIconSVIPView ivCover, @NonNull ImageView ivIcon,
                @NonNull ConstraintLayout main, @NonNull ProgressBar progressBar,
                @NonNull TextView tvGrowthValue) {
            this.rootView = rootView;
            this.ivCover = ivCover;
            this.ivIcon = ivIcon;
            this.main = main;
            this.progressBar = progressBar;
            this.tvGrowthValue = tvGrowthValue;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static ItemSvipBannerBinding inflate(@NonNull LayoutInflater inflater) {
            return inflate(inflater, null, false);
        }

        @NonNull
        public static ItemSvipBannerBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // Inflates without attaching, even when a parent is given, so that attachment depends
            // only on attachToParent.
            View root = inflater.inflate(R.layout.item_svip_banner, parent, false);
            // A true flag needs a non-null parent; the root is added as its last child.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static ItemSvipBannerBinding bind(@NonNull View rootView) {

            // Before each lookup, id is set to the id being searched, so after a break it names
            // the view that failed.
            int id;
            missingId: {

                // Lookups run in this order: ivCover, ivIcon, progressBar, tvGrowthValue. If
                // ivIcon and progressBar are both missing, only ivIcon is reported, because the
                // break skips the rest.
                id = R.id.ivCover;
                // findChildViewById searches the root's children and their subtrees, not the root
                // itself. The result is cast to the declared type, so a view with this id but a
                // different class throws ClassCastException.
                DynamicIconSVIPView ivCover = ViewBindings.findChildViewById(rootView, id);
                if (ivCover == null) {
                    break missingId;
                }

                id = R.id.ivIcon;
                ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivIcon == null) {
                    break missingId;
                }

                // Reuses the root as main; this cast and the one in the constructor call both fail
                // if the layout root is not a ConstraintLayout.
                ConstraintLayout main = (ConstraintLayout) rootView;

                id = R.id.progressBar;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar == null) {
                    break missingId;
                }

                id = R.id.tvGrowthValue;
                TextView tvGrowthValue = ViewBindings.findChildViewById(rootView, id);
                if (tvGrowthValue == null) {
                    break missingId;
                }

                return new ItemSvipBannerBinding((ConstraintLayout) rootView, ivCover, ivIcon,
                        main, progressBar, tvGrowthValue);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // The message carries the full resource name of the missing id, for example one ending
            // in id/ivIcon.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
