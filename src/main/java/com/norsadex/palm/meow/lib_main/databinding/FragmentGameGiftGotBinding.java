/*
 * Inflates the fragment_game_gift_got layout and keeps its root FrameLayout and three child views
 * in final fields, so callers reach them without further lookups. Both inflate overloads end in
 * bind, which looks up noNetworkView, rvGift and swipeRefreshLayout in that order. It returns an
 * instance only when all three are found; otherwise it throws a NullPointerException that names
 * the first missing resource. The constructor is private, so bind is the only way to build an
 * instance.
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

public final class FragmentGameGiftGotBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NoView noNetworkView;

    @NonNull
    public final RefreshRecyclerView rvGift;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentGameGiftGotBinding(@NonNull FrameLayout rootView, @NonNull NoView noNetworkView,
            @NonNull RefreshRecyclerView rvGift, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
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
    public static FragmentGameGiftGotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGameGiftGotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is given to the inflater only so the root gets layout params that suit it,
        // while the addView call below does the attaching; attachToParent true therefore needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.fragment_game_gift_got, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGameGiftGotBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // Each successful path returns from inside this labeled block, so the code after it runs
        // only after a break. If several views are missing, only the first in lookup order is
        // named: when rvGift and swipeRefreshLayout are both absent, the message names rvGift.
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
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            // The cast assumes the layout root is a FrameLayout; any other root type fails here
            // with ClassCastException.
            return new FragmentGameGiftGotBinding((FrameLayout) rootView, noNetworkView, rvGift,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
