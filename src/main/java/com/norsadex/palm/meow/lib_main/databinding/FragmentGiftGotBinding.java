/*
 * Inflates the fragment_gift_got layout and keeps its root FrameLayout together with
 * noNetworkView, rvGift and swipeRefreshLayout. inflate(inflater) calls the three-argument
 * overload, which inflates, optionally attaches, and calls bind. bind checks the three ids in
 * order and returns a new instance only if all are present. Otherwise the first missing id is
 * turned into its resource name and thrown in a NullPointerException.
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

public final class FragmentGiftGotBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final NoView noNetworkView;

    @NonNull
    public final RefreshRecyclerView rvGift;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentGiftGotBinding(@NonNull FrameLayout rootView, @NonNull NoView noNetworkView,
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
    public static FragmentGiftGotBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentGiftGotBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach false only to build suitable layout params; when
        // attachToParent is true the root is added by hand, so parent must then be non-null.
        View root = inflater.inflate(R.layout.fragment_gift_got, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentGiftGotBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // Only a break reaches the code below this block, because the success path returns inside
        // it. The reported id is the first missing one in the order noNetworkView, rvGift,
        // swipeRefreshLayout.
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
            // A view that has this id but is not a SwipeRefreshLayout fails with
            // ClassCastException at this assignment rather than going through the missing-id path.
            SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeRefreshLayout == null) {
                break missingId;
            }

            return new FragmentGiftGotBinding((FrameLayout) rootView, noNetworkView, rvGift,
                    swipeRefreshLayout);
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
