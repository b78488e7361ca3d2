/*
 * Inflates the fragment_home layout, whose root is a ConstraintLayout, and holds the root plus
 * nine view fields. Both inflate overloads end in bind. bind runs eight child lookups in order:
 * ConstraintParent, constrainTop, grayDien, ivBlur, ivDownload, ivSearch, tabLayout, viewpager.
 * The first missing id stops it with a NullPointerException naming that resource. clRoot is not
 * looked up at all but is the root itself, so it and getRoot() always return the same object.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norsadex.palm.meow.lib_base.widget.GrayGradientView;
import com.norsadex.palm.meow.lib_base.widget.ImageViewBound;
import com.norsadex.palm.meow.lib_main.R;

public final class FragmentHomeBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout ConstraintParent;

    /**
     * This field refers to the same ConstraintLayout as rootView; bind fills it by casting the
     * root, not by a child lookup.
     */
    @NonNull
    public final ConstraintLayout clRoot;

    @NonNull
    public final ConstraintLayout constrainTop;

    @NonNull
    public final GrayGradientView grayDien;

    @NonNull
    public final ImageView ivBlur;

    @NonNull
    public final ImageViewBound ivDownload;

    @NonNull
    public final ImageView ivSearch;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager viewpager;

    private FragmentHomeBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout ConstraintParent, @NonNull ConstraintLayout clRoot,
            @NonNull ConstraintLayout constrainTop, @NonNull GrayGradientView grayDien,
            @NonNull ImageView ivBlur, @NonNull ImageViewBound ivDownload,
            @NonNull ImageView ivSearch, @NonNull TabLayout tabLayout,
            @NonNull ViewPager viewpager) {
        this.rootView = rootView;
        this.ConstraintParent = ConstraintParent;
        this.clRoot = clRoot;
        this.constrainTop = constrainTop;
        this.grayDien = grayDien;
        this.ivBlur = ivBlur;
        this.ivDownload = ivDownload;
        this.ivSearch = ivSearch;
        this.tabLayout = tabLayout;
        this.viewpager = viewpager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent while attaching with false gives the root layout params for that parent;
        // the addView below is the only attach and needs parent non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.fragment_home, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentHomeBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // Every success path returns inside this labeled block, so the two lines after it run only
        // after a break. For example, if ivSearch and tabLayout are both missing, the first six
        // lookups succeed and the message names ivSearch alone.
        missingId: {
            id = R.id.ConstraintParent;
            ConstraintLayout ConstraintParent = ViewBindings.findChildViewById(rootView, id);
            if (ConstraintParent == null) {
                break missingId;
            }

            // The child lookup searches only views below the root, so the root's own view cannot
            // be found that way. clRoot is therefore the root cast directly, with no missing
            // check; a root of another type throws ClassCastException here before constrainTop is
            // searched.
            ConstraintLayout clRoot = (ConstraintLayout) rootView;

            id = R.id.constrainTop;
            ConstraintLayout constrainTop = ViewBindings.findChildViewById(rootView, id);
            if (constrainTop == null) {
                break missingId;
            }

            id = R.id.grayDien;
            GrayGradientView grayDien = ViewBindings.findChildViewById(rootView, id);
            if (grayDien == null) {
                break missingId;
            }

            id = R.id.ivBlur;
            ImageView ivBlur = ViewBindings.findChildViewById(rootView, id);
            if (ivBlur == null) {
                break missingId;
            }

            id = R.id.ivDownload;
            // ivDownload has the project's ImageViewBound type, so a plain ImageView with this id
            // would fail with ClassCastException rather than be reported missing.
            ImageViewBound ivDownload = ViewBindings.findChildViewById(rootView, id);
            if (ivDownload == null) {
                break missingId;
            }

            id = R.id.ivSearch;
            ImageView ivSearch = ViewBindings.findChildViewById(rootView, id);
            if (ivSearch == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.viewpager;
            ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
            if (viewpager == null) {
                break missingId;
            }

            // rootView is passed twice, once as the root and once through clRoot, so the two
            // fields end up sharing one object.
            return new FragmentHomeBinding((ConstraintLayout) rootView, ConstraintParent, clRoot,
                    constrainTop, grayDien, ivBlur, ivDownload, ivSearch, tabLayout, viewpager);
        }
        // getResourceName throws Resources.NotFoundException instead if the id is unknown to the
        // root's resources, and the NullPointerException below is then never built.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
