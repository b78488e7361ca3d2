/*
 * Inflates the fragment_gift_expired layout and binds its root FrameLayout to the child views
 * noNetworkView, rvGift and swipeRefreshLayout. Both inflate overloads inflate the layout and pass
 * the root to bind. bind looks up the three ids in that order and stops at the first one that is
 * absent, throwing a NullPointerException that names it. Because the constructor is private,
 * instances exist only after every view has been found.
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.NoView;
import com.norsadex.palm.meow.lib_base.widget.recyclerview.RefreshRecyclerView;
import com.norsadex.palm.meow.lib_main.R;

public final class FragmentGiftExpiredBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NoView noNetworkView;

    @NonNull
    public final RefreshRecyclerView rvGift;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentGiftExpiredBinding(@NonNull FrameLayout rootView,
            @NonNull NoView noNetworkView, @NonNull RefreshRecyclerView rvGift,
            @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.noNetworkView = noNetworkView;
        this.rvGift = rvGift;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentGiftExpiredBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGiftExpiredBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation always attaches with false so layout params come from parent; the real attach
        // is the addView below, which fails on a null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_gift_expired, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGiftExpiredBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // A break leaves the block with id set to the failing lookup. With noNetworkView absent,
        // for example, the message names noNetworkView, and rvGift and swipeRefreshLayout are
        // never searched.
        missingId: {
            id = R.id.noNetworkView;
            NoView noNetworkView = ViewBindings.findChildViewById(rootView, id);
            if (noNetworkView == null) {
                break missingId;
            }

            id = R.id.rvGift;
            RefreshRecyclerView rvGift = ViewBindings.findChildViewById(rootView, id);
            if (rvGift == null) {
                break missingId;
            }

            id = R.id.swipeRefreshLayout;
            // The lookup scans the root's children and their descendants but not the root itself,
            // so the swipeRefreshLayout id must sit below the root FrameLayout.
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The FrameLayout cast throws ClassCastException if the layout's root has another
            // type.
            return new FragmentGiftExpiredBinding((FrameLayout) rootView, noNetworkView, rvGift,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
