/*
 * Reports an item of a RecyclerView once per session, after it has stayed at least
 * visibleRatioThreshold visible (by height) across checks spanning visibleDurationThreshold
 * milliseconds. Each checkExpose call reads the first and last visible positions, runs
 * processItemExpose for each of them, and then drops timers for items outside that range. The
 * state lives in three collections keyed by item id: the exposed set, the start times of
 * visibility and the last seen positions. Results go to the single listener, and
 * resetCurrentSessionExposed clears all three collections so that items can be reported again.
 */
package com.norsadex.palm.meow.lib_main.widget

import android.graphics.Rect
import android.util.Log

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * RecyclerView曝光辅助类（通用版）
 *
 * 功能：统计RecyclerView中item的有效曝光（适配Linear、Grid、StaggeredGrid LayoutManager）
 * 核心规则：每个item在当前会话中仅统计一次曝光，避免重复上报
 */
class ExposeRunHelper(
    private val recyclerView: RecyclerView,
    private val getIdByPosition: (Int) -> String,
    private val visibleRatioThreshold: Float = 0.5f,
    private val visibleDurationThreshold: Long = 500
) {
    // 曝光信息
    data class ExposeInfo(
        val itemId: String,
        val position: Int,
        val visibleRatio: Float,
        val visibleDuration: Long
    )

    // 曝光事件回调
    interface OnItemExposeListener {
        fun onExpose(info: ExposeInfo)
    }

    /**
     * Setting a listener replaces the previous one. While it is null, items that qualify are still
     * marked exposed, so they are not reported after a listener is attached later.
     */
    private var exposeListener: OnItemExposeListener? = null
    fun setOnItemExposeListener(listener: OnItemExposeListener) {
        this.exposeListener = listener
    }

    // 曝光记录：
    private val currentSessionExposed = mutableSetOf<String>() // 记录已曝光的itemId
    /**
     * Holds the start of each item's current unbroken span above the ratio threshold. The entry is
     * removed when the item falls below the threshold, is clipped away or leaves the visible
     * range.
     */
    private val visibleStartTimeMap = mutableMapOf<String, Long>() // 记录itemId的曝光开始时间
    /**
     * clearInvisibleItems reads this cache to decide whether a timed item is still within the
     * visible range. Only a reset removes its entries.
     */
    private val itemIdPositionCache = mutableMapOf<String, Int>() // itemId → 位置缓存

    /**
     * 检查指定 item 是否已曝光
     */
    fun isExposedInCurrentSession(itemId: String): Boolean {
        return currentSessionExposed.contains(itemId)
    }

    /**
     * 标记 item 为已曝光
     */
    fun markAsExposed(itemId: String) {
        currentSessionExposed.add(itemId)
    }

    /**
     * 手动触发曝光（跳过计时，仅用于初始渲染的 item）
     */
    fun triggerExposeImmediately(itemId: String, position: Int, visibleRatio: Float) {
        // The ratio and timing checks are skipped here, so the item is reported with a duration of
        // 0.
        if (!isExposedInCurrentSession(itemId)) {
            exposeListener?.onExpose(ExposeInfo(itemId, position, visibleRatio, 0))
            markAsExposed(itemId)
        }
    }

    /**
     * 重置当前会话的曝光记录（比如下拉刷新）
     */
    fun resetCurrentSessionExposed() {
        currentSessionExposed.clear()
        visibleStartTimeMap.clear()
        itemIdPositionCache.clear()
        Log.d("ExposeDebug", "曝光记录已重置")
    }

    /**
     * 检查曝光（在滚动事件中调用）
     *
     * 1. 获取当前可见item的信息
     * 2. 判断item是否满足可见条件（可见比例+可见时长）
     * 3. 判断，若是有效曝光，无重复上报
     */
    fun checkExpose() {
        val layoutManager = recyclerView.layoutManager ?: return
        // 获取可见项的范围
        val firstVisible = getFirstVisiblePosition(layoutManager)
        val lastVisible = getLastVisiblePosition(layoutManager)
        Log.d("ExposeDebug", "当前可见范围: first=$firstVisible, last=$lastVisible")
        // -1 comes from an unsupported LayoutManager or from a list with nothing visible.
        if (firstVisible == -1 || lastVisible == -1 || firstVisible > lastVisible) return

        // 遍历可见范围内的 item
        if (firstVisible <= lastVisible) {
            for (position in firstVisible..lastVisible) {
                processItemExpose(position, layoutManager)
            }
        }
        // 清理离开可见区的 item
        clearInvisibleItems(firstVisible, lastVisible)
    }

    /**
     * 处理单个 item 的曝光逻辑
     */
    private fun processItemExpose(
        position: Int,
        layoutManager: RecyclerView.LayoutManager,
    ) {
        // A position with no attached view is skipped and its timer is left unchanged.
        val itemView = layoutManager.findViewByPosition(position) ?: return
        val itemId = getIdByPosition(position)
        Log.d("ExposeDebug", "处理Item: position=$position, itemId=$itemId")
        // Blank ids are never tracked. Ids that are already exposed return before the position
        // cache is updated.
        if (itemId.isBlank() || isExposedInCurrentSession(itemId)) return

        // 1. 计算可见比例
        // 更新 位置缓存
        itemIdPositionCache[itemId] = position

        //整个控件的可视部分的矩形对象。如果控件有任何部分可见，则返回true。
        val visibleRect = Rect()
        // The rectangle is clipped by ancestors and the window. The call returns false when no
        // part of the view is visible.
        val isGlobalVisible = itemView.getGlobalVisibleRect(visibleRect)
        if (!isGlobalVisible) {
            visibleStartTimeMap.remove(itemId)
            return
        }
        // The minimum of 1 avoids division by zero. For example, a 200 px item with 120 px visible
        // gives a ratio of 0.6, which passes the default threshold of 0.5.
        val itemHeight = itemView.height.coerceAtLeast(1)
        val visibleHeight = visibleRect.height()
        val visibleRatio = visibleHeight.toFloat() / itemHeight.toFloat()
        Log.d(
            "ExposeDebug",
            "Item $position 可见比例: $visibleRatio (阈值: $visibleRatioThreshold)"
        )
        // Falling below the threshold discards the start time, so the duration must be continuous.
        if (visibleRatio < visibleRatioThreshold) {
            visibleStartTimeMap.remove(itemId)
            return
        }

        // 2. 记录/判断可见时长
        val currentTime = System.currentTimeMillis()
        // Time only advances when checkExpose runs. With the defaults, a check at t=0 records the
        // start, a check at t=300 does nothing, and a check at t=600 reports a duration of 600.
        // Without a later call, the item is never reported.
        if (!visibleStartTimeMap.containsKey(itemId)) {
            // 首次满足可见条件，记录开始时间
            visibleStartTimeMap[itemId] = currentTime
        } else {
            // 计算可见时长，触发曝光
            val visibleDuration = currentTime - visibleStartTimeMap[itemId]!!
            if (visibleDuration >= visibleDurationThreshold) {
                exposeListener?.onExpose(
                    ExposeInfo(
                        itemId = itemId,
                        position = position,
                        visibleRatio = visibleRatio,
                        visibleDuration = visibleDuration
                    )
                )
                // 标记为已曝光
                markAsExposed(itemId)
            }
        }
    }

    /**
     * 清理不在可见范围内的item记录
     */
    private fun clearInvisibleItems(firstVisible: Int, lastVisible: Int) {
        val itemsToRemove = mutableListOf<String>()

        // 遍历所有记录的可见 itemId
        visibleStartTimeMap.keys.forEach { itemId ->
            // 从缓存中获取位置（默认-1表示无缓存）
            val position = itemIdPositionCache[itemId] ?: -1

            // A missing cache entry counts as out of range.
            if (position == -1 || position !in firstVisible..lastVisible) {
                itemsToRemove.add(itemId)
            }
        }

        // Keys are collected first and removed afterwards, because removing them while iterating
        // the key set would break the iteration.
        itemsToRemove.forEach { visibleStartTimeMap.remove(it) }
    }

    /**
     * 适配不同LayoutManager，获取第一个可见位置
     */
    private fun getFirstVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int {
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findFirstVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                // The StaggeredGridLayoutManager gives one position per span, and the smallest one
                // is taken. For example, span results [4, 3] give 3.
                val positions = IntArray(layoutManager.spanCount)
                layoutManager.findFirstVisibleItemPositions(positions)
                positions.minOrNull() ?: -1
            }

            else -> -1
        }
    }

    /**
     * 适配不同LayoutManager，获取最后一个可见位置
     */
    private fun getLastVisiblePosition(layoutManager: RecyclerView.LayoutManager): Int {
        return when (layoutManager) {
            is LinearLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is GridLayoutManager -> layoutManager.findLastVisibleItemPosition()
            is StaggeredGridLayoutManager -> {
                val positions = IntArray(layoutManager.spanCount)
                layoutManager.findLastVisibleItemPositions(positions)
                // The largest position across the spans is taken. For example, [9, 10] gives 10.
                positions.maxOrNull() ?: -1
            }

            else -> -1
        }
    }
}
