/*
 * Binds the VIP privilege item, a ConstraintLayout root holding a cover image, a name text, a
 * content text and a mask view. bind resolves the four children in a fixed order, and a missing id
 * aborts with a NullPointerException that gives the id's resource name. The two inflate overloads
 * both finish by calling bind.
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

    public final class ItemVipPrivilegesBinding implements ViewBinding {
        @NonNull
        private final ConstraintLayout rootView;

        @NonNull
        public final ImageView ivCover;

        @NonNull
        public final TextView tvName;

        @NonNull
        public final TextView tvVipContent;

        /**
         * Typed as plain View, so whatever view carries view_mask passes; it can fail binding only
         * by being absent.
         */
        @NonNull
        public final View viewMask;

        /**
         * Reachable only through bind, which guarantees the four views are non-null.
         */
        private ItemVipPrivilegesBinding(@NonNull ConstraintLayout rootView,
                @NonNull ImageView ivCover, @NonNull TextView tvName,
                @NonNull TextView tvVipContent, @NonNull View viewMask) {
            this.rootView = rootView;
            this.ivCover = ivCover;
            this.tvName = tvName;
            this.tvVipContent = tvVipContent;
            this.viewMask = viewMask;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static ItemVipPrivilegesBinding inflate(@NonNull LayoutInflater inflater) {
            // Passes no parent and no attachment to the full overload.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static ItemVipPrivilegesBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // attachToRoot stays false whatever the caller asks; the caller's choice is applied
            // just below.
            View root = inflater.inflate(R.layout.item_vip_privileges, parent, false);
            // A true flag with a null parent throws NullPointerException at addView.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static ItemVipPrivilegesBinding bind(@NonNull View rootView) {

            // Holds the id being looked up at each step; the code after the labeled block reads
            // it.
            int id;
            missingId: {

                // Checks run ivCover, tvName, tvVipContent, view_mask. If tvName is missing,
                // neither tvVipContent nor view_mask is looked up.
                id = R.id.ivCover;
                // The search covers the root's children and their subtrees; a match of the wrong
                // class throws ClassCastException here rather than yielding null.
                ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                if (ivCover == null) {
                    break missingId;
                }

                id = R.id.tvName;
                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                if (tvName == null) {
                    break missingId;
                }

                id = R.id.tvVipContent;
                TextView tvVipContent = ViewBindings.findChildViewById(rootView, id);
                if (tvVipContent == null) {
                    break missingId;
                }

                id = R.id.view_mask;
                View viewMask = ViewBindings.findChildViewById(rootView, id);
                if (viewMask == null) {
                    break missingId;
                }

                // The root is cast to ConstraintLayout here and throws ClassCastException if the
                // layout uses another root type.
                return new ItemVipPrivilegesBinding((ConstraintLayout) rootView, ivCover, tvName,
                        tvVipContent, viewMask);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // For example, a layout without view_mask produces a message ending in id/view_mask.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
