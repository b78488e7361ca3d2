/*
 * Reports each RecyclerView item once when enough of its height is on screen a short time after it
 * attaches. When a child attaches, a delayed check is posted on that view and stored for it, and a
 * detach before the delay cancels the check. The check reads position, key and data tags that
 * bindViewHolderTags must have set during binding, and it skips keys already reported. Instances
 * come only from Builder, and destroy removes the listener, pending checks and records.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.res.R

class ExposureHelper private constructor(
    private val recyclerView: RecyclerView,
    private val visibleRatio: Float = 0.5f,
    private val delayMillis: Long = 300L,
    private val exposureCallback: ExposureCallback
) {

    /**
     * Keys already reported. A key is reported again only after clearExposedRecords or destroy
     * empties this set, and two items with the same key share one report.
     */
    private val exposedSet = mutableSetOf<String>()

    /**
     * Pending check for each attached view, so detach and destroy can cancel it. A second attach
     * of the same view replaces the stored entry.
     */
    private val delayedChecks = mutableMapOf<View, Runnable>()

    private val childAttachListener = object : RecyclerView.OnChildAttachStateChangeListener {
        override fun onChildViewAttachedToWindow(view: View) {
            val runnable = Runnable { checkExposure(view) }
            view.postDelayed(runnable, delayMillis)
            delayedChecks[view] = runnable
        }

        override fun onChildViewDetachedFromWindow(view: View) {
            // Because the check is cancelled here, an item scrolled away within delayMillis is
            // never checked or reported.
            delayedChecks.remove(view)?.let { view.removeCallbacks(it) }
        }
    }

    init {
        setupRecyclerViewListener()
    }

    private fun setupRecyclerViewListener() {
        recyclerView.addOnChildAttachStateChangeListener(childAttachListener)
    }

    private fun checkExposure(itemView: View) {

        // A view without an Int position tag is ignored. Without a String key tag, the key falls
        // back to pos_ plus the position.
        val position = itemView.getTag(R.id.tag_position) as? Int ?: return
        val itemKey = itemView.getTag(R.id.tag_item_key) as? String ?: "pos_$position"
        val data = itemView.getTag(R.id.tag_item_data)

        if(exposedSet.contains(itemKey)) return

        val globalRect = Rect()
        val isGlobalVisible = itemView.getGlobalVisibleRect(globalRect)
        if (!isGlobalVisible) return

        val visibleHeight = globalRect.height()
        val itemHeight = itemView.height

        // Only height counts, not width. Example: 120 px shown of a 200 px item gives 0.6, which
        // passes the default 0.5.
        val areaRatio = visibleHeight.toFloat() / itemHeight
        // The check runs once per attach, so an item below the ratio at that moment is not
        // reported until it detaches and attaches again.
        if (areaRatio >= visibleRatio) {
            exposedSet.add(itemKey)
            exposureCallback.onExposure(itemKey, position, data)
        }
    }

    fun clearExposedRecords() {
        exposedSet.clear()
    }

    fun destroy() {
        recyclerView.removeOnChildAttachStateChangeListener(childAttachListener)
        delayedChecks.forEach { (view, runnable) -> view.removeCallbacks(runnable) }
        delayedChecks.clear()
        exposedSet.clear()
    }

    companion object {
        /**
         * Call from onBindViewHolder so the delayed check finds the tags. A null key stores the
         * same pos_ fallback that checkExposure would use.
         */
        fun bindViewHolderTags(
            holder: RecyclerView.ViewHolder,
            position: Int,
            itemKey: String? = null,
            data: Any?
        ) {
            val itemView = holder.itemView
            itemView.setTag(R.id.tag_position, position)
            itemView.setTag(R.id.tag_item_key, itemKey ?: "pos_$position")
            itemView.setTag(R.id.tag_item_data, data)
        }

    }

    interface ExposureCallback {
        fun onExposure(itemKey: String, position: Int, data: Any?)
    }

    /**
     * The defaults match the constructor's: half the height visible and a 300 ms delay.
     */
    class Builder(
        private val recyclerView: RecyclerView,
        private val callback: ExposureCallback
    ) {
        private var visibleRatio = 0.5f
        private var delayMillis = 300L

        fun setVisibleRatio(ratio: Float) = apply { visibleRatio = ratio }
        fun setDelayMillis(millis: Long) = apply { delayMillis = millis }

        fun build(): ExposureHelper {
            return ExposureHelper(recyclerView, visibleRatio, delayMillis, callback)
        }
    }
}
