/*
 * Binds the system-message item layout, a LinearLayout root whose children are a title row, an
 * AppCompatImageView icon, a read marker and three text views (content, date and a no-title text),
 * to public final fields. bind checks the children one by one in a fixed order. The first id it
 * cannot find stops the binding with a NullPointerException that names that id. When every lookup
 * succeeds, bind passes all the views to the private constructor. Both inflate overloads finish by
 * calling bind.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_main.R;

    public final class ItemSystemMsgBinding implements ViewBinding {
        @NonNull
        private final LinearLayout rootView;

        /**
         * Typed as a LinearLayout, so a view under constraint_title of any other class fails
         * binding with ClassCastException.
         */
        @NonNull
        public final LinearLayout constraintTitle;

        @NonNull
        public final AppCompatImageView ivIcon;

        @NonNull
        public final ImageView ivRead;

        /**
         * Holds the root view itself rather than a looked-up child, so it is always the same
         * object as getRoot().
         */
        @NonNull
        public final LinearLayout llParent;

        @NonNull
        public final TextView tvMsgContent;

        @NonNull
        public final TextView tvMsgDate;

        @NonNull
        public final TextView tvMsgNotTitle;

        /**
         * rootView and llParent receive the same reference from bind.
         */
        private ItemSystemMsgBinding(@NonNull LinearLayout rootView,
                @NonNull LinearLayout constraintTitle, @NonNull AppCompatImageView ivIcon,
                @NonNull ImageView ivRead, @NonNull LinearLayout llParent,
                @NonNull TextView tvMsgContent, @NonNull TextView tvMsgDate,
                @NonNull TextView tvMsgNotTitle) {
            this.rootView = rootView;
            this.constraintTitle = constraintTitle;
            this.ivIcon = ivIcon;
            this.ivRead = ivRead;
            this.llParent = llParent;
            this.tvMsgContent = tvMsgContent;
            this.tvMsgDate = tvMsgDate;
            this.tvMsgNotTitle = tvMsgNotTitle;
        }

        @Override
        @NonNull
        public LinearLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater) {
            // Delegates with no parent and attachToParent false; the caller must add the returned
            // root to a container.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static ItemSystemMsgBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // The third argument is always false here; when the caller asks for attachment, the
            // addView call below does it.
            View root = inflater.inflate(R.layout.item_system_msg, parent, false);
            // attachToParent true with a null parent throws NullPointerException at addView.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static ItemSystemMsgBinding bind(@NonNull View rootView) {

            // Tracks the id of the current lookup; the code after the labeled block reads it to
            // build the error message.
            int id;
            missingId: {

                // Order of checks: constraint_title, iv_icon, ivRead, tv_msg_content, tv_msg_date,
                // tv_msg_not_title. Only the first missing one is reported.
                id = R.id.constraint_title;
                LinearLayout constraintTitle = ViewBindings.findChildViewById(rootView, id);
                if (constraintTitle == null) {
                    break missingId;
                }

                id = R.id.iv_icon;
                // The declared type is AppCompatImageView, so a plain ImageView carrying iv_icon
                // would fail the cast.
                AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
                if (ivIcon == null) {
                    break missingId;
                }

                id = R.id.ivRead;
                ImageView ivRead = ViewBindings.findChildViewById(rootView, id);
                if (ivRead == null) {
                    break missingId;
                }

                // No lookup and no null check: the root stands in for llParent, so this step
                // cannot break out of the block.
                LinearLayout llParent = (LinearLayout) rootView;

                id = R.id.tv_msg_content;
                TextView tvMsgContent = ViewBindings.findChildViewById(rootView, id);
                if (tvMsgContent == null) {
                    break missingId;
                }

                id = R.id.tv_msg_date;
                TextView tvMsgDate = ViewBindings.findChildViewById(rootView, id);
                if (tvMsgDate == null) {
                    break missingId;
                }

                id = R.id.tv_msg_not_title;
                TextView tvMsgNotTitle = ViewBindings.findChildViewById(rootView, id);
                if (tvMsgNotTitle == null) {
                    break missingId;
                }

                // Reached only when all six lookups have returned non-null views.
                return new ItemSystemMsgBinding((LinearLayout) rootView, constraintTitle, ivIcon,
                        ivRead, llParent, tvMsgContent, tvMsgDate, tvMsgNotTitle);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // For example, a layout without tv_msg_date yields a message ending in id/tv_msg_date.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
