/*
 * Inflates the fragment_new_games layout, whose root is a SwipeRefreshLayout, and holds the root
 * and the child list rvNewGames. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up only rvNewGames and throws a NullPointerException naming that id if it is
 * absent. swipeRefreshLayout is filled from the root itself, so it is the same object as
 * getRoot().
 */
package com.norsadex.palm.meow.lib_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.norsadex.palm.meow.lib_base.widget.recyclerview.RefreshRecyclerView;
import com.norsadex.palm.meow.lib_main.R;

public final class FragmentNewGamesBinding implements ViewBinding {
    @NonNull
    private final SwipeRefreshLayout rootView;

    @NonNull
    public final RefreshRecyclerView rvNewGames;

    /**
     * This field shares its object with rootView; bind fills both by casting the root.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    private FragmentNewGamesBinding(@NonNull SwipeRefreshLayout rootView,
            @NonNull RefreshRecyclerView rvNewGames, @NonNull SwipeRefreshLayout swipeRefreshLayout) {
        this.rootView = rootView;
        this.rvNewGames = rvNewGames;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    @NonNull
    public SwipeRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentNewGamesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentNewGamesBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater uses parent only to create layout params, since attach is false; the
        // addView below attaches when asked and needs parent non-null.
        View root = inflater.inflate(R.layout.fragment_new_games, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentNewGamesBinding bind(@NonNull View rootView) {
        // On a missing child view, id holds the id that was not found.
        int id;
        // If the root is not a ViewGroup, the child lookup finds nothing, so the failure is
        // reported as a missing rvNewGames rather than as a cast error.
        missingId: {
            id = R.id.rvNewGames;
            RefreshRecyclerView rvNewGames = ViewBindings.findChildViewById(rootView, id);
            if (rvNewGames == null) {
                break missingId;
            }

            // The child lookup never matches the root, so this view is taken by a direct cast,
            // with no missing check. A root that is not a SwipeRefreshLayout throws
            // ClassCastException here.
            SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) rootView;

            return new FragmentNewGamesBinding((SwipeRefreshLayout) rootView, rvNewGames,
                    swipeRefreshLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
