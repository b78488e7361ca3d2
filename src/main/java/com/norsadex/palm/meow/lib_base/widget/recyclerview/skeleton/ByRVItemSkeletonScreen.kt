/*
 * Swaps a list's adapter for rows of a placeholder layout, and later swaps it back. The Builder
 * collects the options; its show() creates the screen and calls show(), which installs a
 * SkeletonAdapter that reads those options as rows are created. hide() reinstalls the adapter
 * given to adapter(). The same blockTouch instance is added and removed, so hide() undoes exactly
 * what show() attached.
 */
package com.norsadex.palm.meow.lib_base.widget.recyclerview.skeleton

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.databinding.LayoutBySkeletonShimmerBinding

/**
 * Shows count placeholder rows of the layout given to load() in place of the list's adapter, each
 * inside a ShimmerLayout when shimmer is on; frozen keeps the list from being touched meanwhile.
 * hide() puts the real adapter back.
 */
class ByRVItemSkeletonScreen private constructor(private val builder: Builder) {

    private val recyclerView = builder.recyclerView
    /**
     * Claiming every touch sends the whole gesture to this listener, whose own handling does
     * nothing, so the list neither scrolls nor passes taps to its rows.
     */
    private val blockTouch = object : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent) = true
    }

    fun show(): ByRVItemSkeletonScreen {
        recyclerView.adapter = SkeletonAdapter(builder)
        if (builder.frozen) recyclerView.addOnItemTouchListener(blockTouch)
        return this
    }

    fun hide() {
        recyclerView.removeOnItemTouchListener(blockTouch)
        // Restores whatever adapter() stored, or null if adapter() was never called.
        recyclerView.adapter = builder.actualAdapter
    }

    class Builder(internal val recyclerView: RecyclerView) {
        internal var actualAdapter: RecyclerView.Adapter<*>? = null
        internal var shimmer = true
        /**
         * Must be set through load() before any row is created, because a layout id of 0 cannot be
         * inflated.
         */
        internal var layout = 0
        internal var angle = 20
        internal var frozen = true
        /**
         * A colour resource id; 0 keeps the shimmer layout's own colour, as onCreateViewHolder
         * checks.
         */
        internal var color = 0
        /**
         * Milliseconds for one sweep, handed to the shimmer layout.
         */
        internal var duration = 1000
        internal var count = 10

        fun adapter(adapter: RecyclerView.Adapter<*>) = apply { actualAdapter = adapter }
        fun shimmer(shimmer: Boolean) = apply { this.shimmer = shimmer }
        fun load(@LayoutRes layout: Int) = apply { this.layout = layout }
        fun angle(angle: Int) = apply { this.angle = angle }
        fun frozen(frozen: Boolean) = apply { this.frozen = frozen }
        fun color(@ColorRes color: Int) = apply { this.color = color }
        fun duration(duration: Int) = apply { this.duration = duration }
        fun count(count: Int) = apply { this.count = count }
        fun show(): ByRVItemSkeletonScreen = ByRVItemSkeletonScreen(this).show()
    }

    private class SkeletonAdapter(private val b: Builder) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = b.count

        @SuppressLint("ResourceType")
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view: View = if (b.shimmer) {
                LayoutBySkeletonShimmerBinding.inflate(inflater, parent, false).root.also {
                    // The row layout is inflated into the shimmer layout and attached to it, so
                    // the sweep is drawn over the row.
                    inflater.inflate(b.layout, it, true)
                    if (b.color != 0) it.setShimmerColor(b.color)
                    it.setShimmerAngle(b.angle)
                    it.setShimmerAnimationDuration(b.duration)
                    // Started for each created holder, so every placeholder row sweeps on its own
                    // animator.
                    it.startShimmerAnimation()
                }
            } else {
                inflater.inflate(b.layout, parent, false)
            }
            return object : RecyclerView.ViewHolder(view) {}
        }

        /**
         * Placeholder rows carry no data, so there is nothing to bind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }
}
