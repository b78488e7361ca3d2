/*
 * Reports RecyclerView items the first time at least a threshold share of each is on screen, keyed
 * by a caller-supplied id. The init block attaches a scroll listener and then runs one check, adds
 * a global-layout listener, posts several delayed checks and registers an adapter observer. Every
 * one of these triggers ends in checkExposure. That method collects candidate positions, reads
 * each item through reflection, measures its visible ratio against the window frame, and batches
 * newly seen ids into one onExposure call. exposedIds keeps its contents across checks until reset
 * or destroy.
 */
package com.norsadex.palm.meow.lib_main.widget

import android.app.Activity
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import kotlin.math.abs

class RecyclerViewExposureTracker<T> private constructor(
    private val recyclerView: RecyclerView,
    private val host: Any?,
    private val exposureThreshold: Float = 0.5f,
    private val getUniqueId: (T) -> String,
    private val onExposure: (List<ExposureItem<T>>) -> Unit
) {
    /**
     * Ids already reported. An id in here is not passed to onExposure again until reset clears it,
     * so equal ids at different positions are reported once.
     */
    private val exposedIds = mutableSetOf<String>()
    /**
     * Reused buffer for one check's new items. It is the very list handed to onExposure, and the
     * next checkExposure clears it.
     */
    private val tempVisibleItems = mutableListOf<ExposureItem<T>>()
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set once a check reports at least one item. It stops the delayed start-up checks and lets
     * the global-layout listener remove itself.
     */
    private var isFirstCheckCompleted = false
    /**
     * Adapter the observer was registered on, kept so destroy unregisters from that same instance
     * even if the RecyclerView later holds another.
     */
    private var observedAdapter: RecyclerView.Adapter<*>? = null
    private var dataObserver: RecyclerView.AdapterDataObserver? = null

    // 懒加载判断滚动方向
    private val isHorizontal by lazy {
        (recyclerView.layoutManager as? LinearLayoutManager)?.orientation == RecyclerView.HORIZONTAL ||
                (recyclerView.layoutManager as? StaggeredGridLayoutManager)?.orientation == RecyclerView.HORIZONTAL
    }

    /**
     * Checks when scrolling stops or a drag begins. During motion, only horizontal lists are
     * checked, and only on a callback whose dx exceeds 50 pixels, so slower horizontal steps wait
     * for the idle state.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                checkExposure()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (isHorizontal && abs(dx) > 50) {
                checkExposure()
            }
        }
    }

    /**
     * Retries the check on every layout pass while the list is on screen and has items. It stays
     * attached until some check has reported an item, because early passes may run before item
     * views are laid out.
     */
    private val globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            if (recyclerView.isVisibleOnScreen()) {
                val itemCount = recyclerView.adapter?.itemCount ?: 0
                if (itemCount > 0) {
                    checkExposure()
                    if (isFirstCheckCompleted) {
                        removeGlobalLayoutListener()
                    }
                }
            }
        }
    }

    private fun setupWindowFocusListener() {}

    /**
     * Runs from init: one immediate check, then layout, timer and data triggers that keep
     * retrying, since the first pass can find no laid-out children.
     */
    private fun setupInitialExposureCheck() {
        // 核心：初始立即检测一次
        checkExposure()

        // GlobalLayout 监听
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        // 多时机延迟检测（横向更细致）
        val delayTimes = if (isHorizontal) {
            // All delays count from this call, not from each other, so a horizontal list is
            // rechecked at 50, 100, 200, 300, 500 and 700 ms. Each one is skipped once a report
            // has happened.
            listOf(50, 100, 200, 300, 500, 700)
        } else {
            listOf(50, 150, 300, 500, 800)
        }
        delayTimes.forEach { delay ->
            mainHandler.postDelayed({
                if (!isFirstCheckCompleted) checkExposure()
            }, delay.toLong())
        }

        // 数据变化监听
        observedAdapter = recyclerView.adapter
        // Only full changes and insertions trigger a recheck, delayed 100 ms so the new items can
        // be laid out first. Removals and moves trigger none.
        dataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                super.onChanged()
                mainHandler.postDelayed({ checkExposure() }, 100)
            }
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                super.onItemRangeInserted(positionStart, itemCount)
                mainHandler.postDelayed({ checkExposure() }, 100)
            }
        }
        dataObserver?.let { observedAdapter?.registerAdapterDataObserver(it) }
    }

    /**
     * Visible means VISIBLE, partly inside the window, and a non-zero extent along the scroll
     * axis.
     */
    private fun RecyclerView.isVisibleOnScreen(): Boolean {
        if (visibility != View.VISIBLE) return false
        val rect = Rect()
        if (!getGlobalVisibleRect(rect)) return false
        return if (isHorizontal) rect.width() > 0 else rect.height() > 0
    }

    /**
     * May be called from any thread; off the main thread it reposts itself. For each position it
     * skips out-of-range values, fetches the item via getItem, finds its view (positions without
     * one are skipped), forces a measure if needed, compares the ratio with exposureThreshold,
     * then dedupes by id. All new items from one pass go out in a single callback.
     */
    fun checkExposure() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mainHandler.post { checkExposure() }
            return
        }
        if (!recyclerView.isVisibleOnScreen()) return

        // Cleared before the early returns below so a stale batch never survives into this check.
        tempVisibleItems.clear()
        val visiblePositions = getVisibleItemPositions()
        if (visiblePositions.isEmpty()) return

        val adapter = recyclerView.adapter ?: return
        val totalItemCount = adapter.itemCount

        visiblePositions.forEach { position ->
            if (position !in 0 until totalItemCount) return@forEach
            // An adapter without a public getItem(Int), or one that throws from it, makes this
            // position silently skipped.
            val data = try { getItem(adapter, position) as T } catch (e: Exception) { return@forEach }

            recyclerView.layoutManager?.let { lm ->
                val itemView = lm.findViewByPosition(position) ?: return@forEach

                // 未测量时强制测量
                if (itemView.measuredHeight <= 0 || itemView.measuredWidth <= 0) {
                    // Measures unspecified along the scroll axis and at most the list's size
                    // across it, then lays the view out so measuredWidth and measuredHeight are
                    // non-zero for calculateVisibleRatio.
                    itemView.measure(
                        if (isHorizontal) View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                        else View.MeasureSpec.makeMeasureSpec(recyclerView.width, View.MeasureSpec.AT_MOST),
                        if (isHorizontal) View.MeasureSpec.makeMeasureSpec(recyclerView.height, View.MeasureSpec.AT_MOST)
                        else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                    )
                    itemView.layout(0, 0, itemView.measuredWidth, itemView.measuredHeight)
                }

                val ratio = calculateVisibleRatio(itemView)
                if (ratio >= exposureThreshold) {
                    val id = getUniqueId(data)
                    // Dedup is by id, not position, so an item shifted to another position by an
                    // insertion is still not reported again.
                    if (!exposedIds.contains(id)) {
                        tempVisibleItems.add(ExposureItem(data, position))
                        exposedIds.add(id)
                    }
                }
            }
        }

        if (tempVisibleItems.isNotEmpty()) {
            onExposure(tempVisibleItems)
            isFirstCheckCompleted = true
        }
    }

    /**
     * Clips the item's screen rectangle to the window's visible display frame. Horizontal lists
     * compare widths only, and vertical ones compare areas. Example: a horizontal item 200 px wide
     * at x = -50, with the frame starting at 0, keeps 150 px, giving a ratio of 0.75, which passes
     * the default 0.5.
     */
    private fun calculateVisibleRatio(itemView: View): Float {
        val loc = IntArray(2)
        itemView.getLocationOnScreen(loc)
        val x = loc[0].toFloat()
        val y = loc[1].toFloat()
        val w = itemView.measuredWidth.toFloat()
        val h = itemView.measuredHeight.toFloat()

        if (w <= 0 || h <= 0) return 0f

        val screenRect = Rect()
        (recyclerView.context as? Activity)?.window?.decorView?.getWindowVisibleDisplayFrame(screenRect)

        val visibleL = x.coerceAtLeast(screenRect.left.toFloat())
        val visibleT = y.coerceAtLeast(screenRect.top.toFloat())
        val visibleR = (x + w).coerceAtMost(screenRect.right.toFloat())
        val visibleB = (y + h).coerceAtMost(screenRect.bottom.toFloat())

        // 横向只按宽度计算可见比例
        val visiblePart = if (isHorizontal) (visibleR - visibleL).coerceAtLeast(0f)
        else (visibleR - visibleL).coerceAtLeast(0f) *
                (visibleB - visibleT).coerceAtLeast(0f)
        val total = if (isHorizontal) w else w * h

        return if (total > 0) visiblePart / total else 0f
    }

    /**
     * Returns candidate positions, not confirmed visible ones. Extras are dropped later when
     * findViewByPosition returns null or the ratio is too low.
     */
    private fun getVisibleItemPositions(): Set<Int> {
        val set = mutableSetOf<Int>()
        val lm = recyclerView.layoutManager ?: return set

        when (lm) {
            is LinearLayoutManager -> {
                val first = lm.findFirstVisibleItemPosition()
                val last = lm.findLastVisibleItemPosition()
                // 可见范围前后扩展缓冲，横向扩展更多
                val extra = if (isHorizontal) 2 else 1
                // Example: first 3 and last 6 in a horizontal list of 8 items give start 1 and end
                // 7. With no items, first is -1 and end falls below 0, so the range is empty.
                val start = (first - extra).coerceAtLeast(0)
                val end = (last + extra).coerceAtMost(lm.itemCount - 1)
                for (i in start..end) set.add(i)
            }
            is GridLayoutManager -> {
                val first = lm.findFirstVisibleItemPosition()
                val last = lm.findLastVisibleItemPosition()
                for (i in first..last) set.add(i)
            }
            is StaggeredGridLayoutManager -> {
                // Only the first and last visible position of each span is collected, with -1
                // entries for empty spans removed. Positions between them are not candidates.
                val first = lm.findFirstVisibleItemPositions(null).filter { it != -1 }.toList()
                val last = lm.findLastVisibleItemPositions(null).filter { it != -1 }.toList()
                set.addAll(first)
                set.addAll(last)
            }
        }
        return set
    }

    /**
     * Looks up a public getItem(Int) on the adapter's runtime class by reflection. If it is
     * missing, this throws, and checkExposure catches that.
     */
    private fun getItem(adapter: RecyclerView.Adapter<*>, position: Int): Any {
        return adapter.javaClass.getMethod("getItem", Int::class.java)
            .invoke(adapter, position)
    }

    private fun removeGlobalLayoutListener() {
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
    }

    /**
     * Forgets all reported ids so the next check reports visible items again. It does not reattach
     * the global-layout listener or repost the start-up timers.
     */
    fun reset() {
        exposedIds.clear()
        tempVisibleItems.clear()
        isFirstCheckCompleted = false
    }

    /**
     * Detaches the scroll and layout listeners and the adapter observer, drops every pending
     * callback on this tracker's handler, and clears the id set and buffer.
     */
    fun destroy() {
        recyclerView.removeOnScrollListener(scrollListener)
        dataObserver?.let { observedAdapter?.unregisterAdapterDataObserver(it) }
        dataObserver = null
        observedAdapter = null
        mainHandler.removeCallbacksAndMessages(null)
        removeGlobalLayoutListener()
        exposedIds.clear()
        tempVisibleItems.clear()
    }

    /**
     * One newly exposed item, with the adapter position where it was found during that check.
     */
    data class ExposureItem<T>(val data: T, val position: Int)

    // Builder 类
    class Builder<T> {
        private var recyclerView: RecyclerView? = null
        private var host: Any? = null
        private var exposureThreshold: Float = 0.5f
        private var getUniqueId: ((T) -> String)? = null
        private var onExposure: ((List<ExposureItem<T>>) -> Unit)? = null

        fun setRecyclerView(recyclerView: RecyclerView): Builder<T> {
            this.recyclerView = recyclerView
            return this
        }

        fun setHost(host: Any): Builder<T> {
            // Accepts only an Activity or a Fragment. On rejection the previously set host stays
            // in place.
            if (host !is Activity && host !is Fragment) {
                throw IllegalArgumentException("host must be Activity or Fragment")
            }
            this.host = host
            return this
        }

        fun setExposureThreshold(threshold: Float): Builder<T> {
            // Clamped to 0..1. For example, 1.5 becomes 1.0, meaning the whole measured extent
            // must be on screen, while 0 reports any candidate whose view exists.
            this.exposureThreshold = threshold.coerceIn(0f, 1f)
            return this
        }

        fun setGetUniqueId(getUniqueId: (T) -> String): Builder<T> {
            this.getUniqueId = getUniqueId
            return this
        }

        fun setOnExposure(onExposure: (List<ExposureItem<T>>) -> Unit): Builder<T> {
            this.onExposure = onExposure
            return this
        }

        fun build(): RecyclerViewExposureTracker<T> {
            // RecyclerView, id function and callback are required and throw IllegalStateException
            // if missing. Host and threshold fall back to null and 0.5.
            val rv = recyclerView ?: throw IllegalStateException("必须设置RecyclerView")
            val uniqueId = getUniqueId ?: throw IllegalStateException("必须设置getUniqueId")
            val exposure = onExposure ?: throw IllegalStateException("必须设置onExposure")

            return RecyclerViewExposureTracker(
                recyclerView = rv,
                host = host,
                exposureThreshold = exposureThreshold,
                getUniqueId = uniqueId,
                onExposure = exposure
            )
        }
    }

    // 构造函数中调用
    init {
        // Placed after all property declarations so the listeners and handler are already
        // initialized. Building therefore starts tracking at once, and isHorizontal and the
        // observed adapter are captured here, so the layout manager and adapter need to be set
        // beforehand.
        recyclerView.addOnScrollListener(scrollListener)
        setupWindowFocusListener()
        setupInitialExposureCheck()
    }
}
