/*
 * Binds the welfare points item, a ConstraintLayout root holding a cover image and seven TextViews
 * for description, discount score, exchange action, exchange count, limit, name and points count.
 * bind runs eight lookups in a fixed order. The first one that returns null ends binding with a
 * NullPointerException naming that id. If all eight succeed, the views and the cast root go to the
 * private constructor in the same order as the constructor's parameters. Both inflate overloads
 * build the view tree and then delegate to bind.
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

    public final class ItemWelfareIntegralBinding implements ViewBinding {
        @NonNull
        private final ConstraintLayout rootView;

        @NonNull
        public final ImageView ivCover;

        @NonNull
        public final TextView tvDesc;

        @NonNull
        public final TextView tvDiscountScore;

        @NonNull
        public final TextView tvExChange;

        @NonNull
        public final TextView tvExChangeNum;

        @NonNull
        public final TextView tvLimit;

        @NonNull
        public final TextView tvName;

        @NonNull
        public final TextView tvPointsNum;

        /**
         * Parameter order matches the order of the lookups in bind; swapping two TextView
         * arguments would compile but would put views in the wrong fields.
         */
        private ItemWelfareIntegralBinding(@NonNull ConstraintLayout rootView,
                @NonNull ImageView ivCover, @NonNull TextView tvDesc,
                @NonNull TextView tvDiscountScore, @NonNull TextView tvExChange,
                @NonNull TextView tvExChangeNum, @NonNull TextView tvLimit,
                @NonNull TextView tvName, @NonNull TextView tvPointsNum) {
            this.rootView = rootView;
            this.ivCover = ivCover;
            this.tvDesc = tvDesc;
            this.tvDiscountScore = tvDiscountScore;
            this.tvExChange = tvExChange;
            this.tvExChangeNum = tvExChangeNum;
            this.tvLimit = tvLimit;
            this.tvName = tvName;
            this.tvPointsNum = tvPointsNum;
        }

        @Override
        @NonNull
        public ConstraintLayout getRoot() {
            return rootView;
        }

        @NonNull
        public static ItemWelfareIntegralBinding inflate(@NonNull LayoutInflater inflater) {
            // Delegates with a null parent and no attachment.
            return inflate(inflater, null, false);
        }

        @NonNull
        public static ItemWelfareIntegralBinding inflate(@NonNull LayoutInflater inflater,
                @Nullable ViewGroup parent, boolean attachToParent) {
            // Always inflates detached; the attachToParent flag is honoured separately by the
            // addView call below.
            View root = inflater.inflate(R.layout.item_welfare_integral, parent, false);
            // A true flag with a null parent throws NullPointerException at addView.
            if (attachToParent) {
                parent.addView(root);
            }
            return bind(root);
        }

        @NonNull
        public static ItemWelfareIntegralBinding bind(@NonNull View rootView) {

            // Reassigned before each of the eight lookups, so it always names the view that was
            // last searched for.
            int id;
            // Any failed lookup breaks here, skipping every later lookup and the construction.
            missingId: {

                // Order: ivCover, tvDesc, tvDiscountScore, tvExChange, tvExChangeNum, tvLimit,
                // tvName, tvPointsNum. For example, if tvLimit and tvPointsNum are both missing,
                // the first five lookups succeed, the sixth fails, and the error names tvLimit.
                id = R.id.ivCover;
                // findChildViewById searches only the root's child subtrees; a matching view of
                // the wrong class throws ClassCastException at this assignment.
                ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
                if (ivCover == null) {
                    break missingId;
                }

                id = R.id.tvDesc;
                TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
                if (tvDesc == null) {
                    break missingId;
                }

                id = R.id.tvDiscountScore;
                TextView tvDiscountScore = ViewBindings.findChildViewById(rootView, id);
                if (tvDiscountScore == null) {
                    break missingId;
                }

                // tvExChange and tvExChangeNum are separate ids and must each appear in the
                // layout.
                id = R.id.tvExChange;
                TextView tvExChange = ViewBindings.findChildViewById(rootView, id);
                if (tvExChange == null) {
                    break missingId;
                }

                id = R.id.tvExChangeNum;
                TextView tvExChangeNum = ViewBindings.findChildViewById(rootView, id);
                if (tvExChangeNum == null) {
                    break missingId;
                }

                id = R.id.tvLimit;
                TextView tvLimit = ViewBindings.findChildViewById(rootView, id);
                if (tvLimit == null) {
                    break missingId;
                }

                id = R.id.tvName;
                TextView tvName = ViewBindings.findChildViewById(rootView, id);
                if (tvName == null) {
                    break missingId;
                }

                id = R.id.tvPointsNum;
                TextView tvPointsNum = ViewBindings.findChildViewById(rootView, id);
                if (tvPointsNum == null) {
                    break missingId;
                }

                // Reached only after all eight lookups succeed; the ConstraintLayout cast throws
                // ClassCastException if the root is another type.
                return new ItemWelfareIntegralBinding((ConstraintLayout) rootView, ivCover, tvDesc,
                        tvDiscountScore, tvExChange, tvExChangeNum, tvLimit, tvName, tvPointsNum);
            }
            String missingId = rootView.getResources().getResourceName(id);
            // The message ends with the full resource name of the missing id, for example one
            // ending in id/tvLimit.
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
    }
