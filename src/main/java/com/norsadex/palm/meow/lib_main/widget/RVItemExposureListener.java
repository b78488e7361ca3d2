package com.norsadex.palm.meow.lib_main.widget;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Watches a RecyclerView for rows coming into view: after each layout and each scroll that comes to
 * rest, every row shown for the first time is passed to onExposure, then all of them at once to
 * onUpload. A true answer from onUpload marks them reported; false offers them again next time.
 */
public class RVItemExposureListener {

    public interface IOnExposureListener {
        void onExposure(int position);

        boolean onUpload(List<Integer> exposureList);
    }

    private final RecyclerView recyclerView;
    private final IOnExposureListener listener;
    private final Set<Integer> reported = new HashSet<>();

    public RVItemExposureListener(RecyclerView recyclerView, IOnExposureListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) check();
            }
        });
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(this::check);
    }

    private void check() {
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        int first = -1, last = -1;
        if (lm instanceof LinearLayoutManager) {
            first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else if (lm instanceof StaggeredGridLayoutManager) {
            int[] firsts = ((StaggeredGridLayoutManager) lm).findFirstVisibleItemPositions(null);
            int[] lasts = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
            first = Integer.MAX_VALUE;
            for (int p : firsts) if (p >= 0) first = Math.min(first, p);
            for (int p : lasts) last = Math.max(last, p);
        }
        if (first < 0 || last < first) return;
        List<Integer> fresh = new ArrayList<>();
        for (int position = first; position <= last; position++) {
            if (reported.contains(position)) continue;
            listener.onExposure(position);
            fresh.add(position);
        }
        if (!fresh.isEmpty() && listener.onUpload(fresh)) reported.addAll(fresh);
    }
}
