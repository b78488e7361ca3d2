/*
 * Binds the task-center item, a ConstraintLayout root holding four TextViews for coin count, claim
 * action, description and title. bind locates each text view among the root's descendants and
 * fails on the first missing one. Otherwise it passes the four views and the cast root to the
 * private constructor, which only stores them.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

    public final class ItemTaskCenterBinding implements ViewBinding {
        @NonNull
        private final ConstraintLayout rootView;

        @NonNull
        public final TextView tvCoinNum;

        @NonNull
        public final TextView tvGet;

        @NonNull
        public final TextView tvTaskDesc;

        @NonNull
        public final TextView tvTaskTitle;

        private ItemTaskCenterBinding(@NonNull ConstraintLayout rootView,
                @NonNull TextView tvCoinNum, @NonNull TextView tvGet, @NonNull TextView tvTaskDesc,
                @NonNull TextView tvTaskTitle) {
            this.rootView = rootView;
            this.tvCoinNum = tvCoinNum;
            this.tvGet = tvGet;
            this.tvTaskDesc = tvTaskDesc;
            this.tvTaskTitle = tvTaskTitle;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static ItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater) {
            // Inflates detached and without a parent, which leaves the root's layout params
            // unresolved until it is added somewhere.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static ItemTaskCenterBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // attachToRoot is fixed at false; the parent is still passed so the inflater can build
            // layout params for the root.
            View root = inflater.inflate(R.layout.item_task_center, parent, false);
            // Attaches manually only when asked; parent must then be non-null.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static ItemTaskCenterBinding bind(@NonNull View rootView) {

            // Holds whichever id is being resolved, so the exception below names the right one.
            int id;
            missingId: {

                // Lookups run tvCoinNum, tvGet, tvTaskDesc, tvTaskTitle. If tvGet is absent,
                // tvTaskDesc and tvTaskTitle are never searched.
                id = R.id.tvCoinNum;
                // The found view is cast to TextView on assignment, so a non-TextView under this
                // id throws ClassCastException rather than returning null.
                TextView tvCoinNum = ViewBindings.findChildViewById(rootView, id);
                if (tvCoinNum == null) {
                    break missingId;
                }

                id = R.id.tvGet;
                TextView tvGet = ViewBindings.findChildViewById(rootView, id);
                if (tvGet == null) {
                    break missingId;
                }

                id = R.id.tvTaskDesc;
                TextView tvTaskDesc = ViewBindings.findChildViewById(rootView, id);
                if (tvTaskDesc == null) {
                    break missingId;
                }

                id = R.id.tvTaskTitle;
                TextView tvTaskTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvTaskTitle == null) {
                    break missingId;
                }

                // Casting the root to ConstraintLayout throws ClassCastException if the layout's
                // root is another type.
                return new ItemTaskCenterBinding((ConstraintLayout) rootView, tvCoinNum, tvGet,
                        tvTaskDesc, tvTaskTitle);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // The message is the fixed prefix plus the id's full resource name, for example one
            // ending in id/tvTaskDesc.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
