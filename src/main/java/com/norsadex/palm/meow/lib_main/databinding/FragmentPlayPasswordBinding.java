/*
 * Inflates the fragment_play_password layout and keeps its root ConstraintLayout with four child
 * views: cardView, codeCountEdittext, editPhone and tvNext. The R ids card_view,
 * code_count_edittext and tv_next use snake_case while their fields are camelCase, and editPhone
 * keeps its name. Both inflate overloads end in bind, which looks up the four ids in that order.
 * The first absent id ends bind with a NullPointerException that names the resource.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.CountdownEditText;
import com.norsadex.palm.meow.lib_main.R;

public final class FragmentPlayPasswordBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CardView cardView;

    @NonNull
    public final CountdownEditText codeCountEdittext;

    @NonNull
    public final AppCompatEditText editPhone;

    @NonNull
    public final AppCompatTextView tvNext;

    /**
     * The constructor is private and only bind calls it, after every lookup has returned a
     * non-null view.
     */
    private FragmentPlayPasswordBinding(@NonNull ConstraintLayout rootView,
            @NonNull CardView cardView, @NonNull CountdownEditText codeCountEdittext,
            @NonNull AppCompatEditText editPhone, @NonNull AppCompatTextView tvNext) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.codeCountEdittext = codeCountEdittext;
        this.editPhone = editPhone;
        this.tvNext = tvNext;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPlayPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentPlayPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is given only for layout params because attach is false; the addView below
        // performs the attach and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_play_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPlayPasswordBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // The return inside this block is the only success exit, so the lines after it always
        // throw. Lookup order decides which id is reported: with both editPhone and tv_next
        // missing, the message names editPhone.
        missingId: {
            id = R.id.card_view;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.code_count_edittext;
            // The lookup's type is inferred from this variable, so a view with this id that is not
            // a CountdownEditText throws ClassCastException instead of taking the missing-id path.
            CountdownEditText codeCountEdittext = ViewBindings.findChildViewById(rootView, id);
            if (codeCountEdittext == null) {
                break missingId;
            }

            id = R.id.editPhone;
            AppCompatEditText editPhone = ViewBindings.findChildViewById(rootView, id);
            if (editPhone == null) {
                break missingId;
            }

            id = R.id.tv_next;
            AppCompatTextView tvNext = ViewBindings.findChildViewById(rootView, id);
            if (tvNext == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout fails at this cast, after all four child views
            // were found.
            return new FragmentPlayPasswordBinding((ConstraintLayout) rootView, cardView,
                    codeCountEdittext, editPhone, tvNext);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
