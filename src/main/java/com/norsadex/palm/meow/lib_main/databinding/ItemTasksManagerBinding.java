/*
 * Binds the task-manager row, a LinearLayout root with an action Button, a name TextView, a
 * ProgressBar and a status TextView. Inflation always goes through bind, which resolves the four
 * children by id and stops at the first one it cannot find. A returned instance therefore has
 * every field set, and the fields never change afterwards.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

    public final class ItemTasksManagerBinding implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        /**
         * Typed as Button, so whatever view carries task_action_btn must be a Button or one of its
         * subclasses.
         */
        @NonNull
        public final Button taskActionBtn;

        @NonNull
        public final TextView taskNameTv;

        @NonNull
        public final ProgressBar taskPb;

        @NonNull
        public final TextView taskStatusTv;

        /**
         * Stores the references exactly as bind passes them, without checking them again.
         */
        private ItemTasksManagerBinding(@NonNull LinearLayout rootView,
                @NonNull Button taskActionBtn, @NonNull TextView taskNameTv,
                @NonNull ProgressBar taskPb, @NonNull TextView taskStatusTv) {
            this.rootView = rootView;
            this.taskActionBtn = taskActionBtn;
            this.taskNameTv = taskNameTv;
            this.taskPb = taskPb;
            this.taskStatusTv = taskStatusTv;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static ItemTasksManagerBinding inflate(@NonNull LayoutInflater inflater) {
            // Shorthand for inflating with no parent and no attachment.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static ItemTasksManagerBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // The parent only shapes the root's layout params here; whether the root is attached
            // is decided by the flag below.
            View root = inflater.inflate(R.layout.item_tasks_manager, parent, false);
            if (attachToParent) {
                // attachToParent true requires a non-null parent, or this call throws
                // NullPointerException.
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static ItemTasksManagerBinding bind(@NonNull View rootView) {

            // Updated before every lookup so that, on a break, it identifies the view that failed.
            int id;
            missingId: {

                // Lookups run task_action_btn, task_name_tv, task_pb, task_status_tv. If only
                // task_pb is missing, the first two succeed and the error names task_pb.
                id = R.id.task_action_btn;
                // Only the root's child subtrees are searched; a view with this id but the wrong
                // class throws ClassCastException at this assignment.
                Button taskActionBtn = ViewBindings.findChildViewById(rootView, id);
                if (taskActionBtn == null) {
                    break missingId;
                }

                id = R.id.task_name_tv;
                TextView taskNameTv = ViewBindings.findChildViewById(rootView, id);
                if (taskNameTv == null) {
                    break missingId;
                }

                id = R.id.task_pb;
                ProgressBar taskPb = ViewBindings.findChildViewById(rootView, id);
                if (taskPb == null) {
                    break missingId;
                }

                id = R.id.task_status_tv;
                TextView taskStatusTv = ViewBindings.findChildViewById(rootView, id);
                if (taskStatusTv == null) {
                    break missingId;
                }

                // The LinearLayout cast fails with ClassCastException if bind is handed a view of
                // another type.
                return new ItemTasksManagerBinding((LinearLayout) rootView, taskActionBtn,
                        taskNameTv, taskPb, taskStatusTv);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // The error text ends with the missing id's resource name, for example one ending in
            // id/task_status_tv.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
