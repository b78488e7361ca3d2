/*
 * Reports items of two RecyclerViews inside one NestedScrollView when more than half of an item's
 * height lies within the scroll view's on-screen bounds. Checks run once after the first global
 * layout and then on each vertical scroll of the parent. Each check walks the visible range of the
 * first list, then the second. Items must carry their String id as the plain view tag, and both
 * lists share one set of reported ids.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.view.View
import android.view.ViewTreeObserver
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ExposureNestedHelper(
    private val nestedScrollView: NestedScrollView,
    private val recyclerView1: RecyclerView,
    private val recyclerView2: RecyclerView
) {
    // Item曝光回调
    var onExpose: ((String) -> Unit)? = null

    /**
     * Ids already handled. Nothing clears this set, so each id is reported at most once per
     * instance, even if both lists use it.
     */
    private val exposedSet = mutableSetOf<String>()

    init {
        // 监听父容器滚动
        nestedScrollView.setOnScrollChangeListener(View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            // 父容器垂直滚动时检测曝光
            if (scrollY != oldScrollY) {
                // This runs only when the vertical offset changed. A callback without a
                // vertical move skips the check.
                checkExposure()
            }
        })

        // 初始化检测（父容器首次布局完成后）
        nestedScrollView.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                checkExposure()
                // Removed after the first pass, so later layouts trigger no checks and only
                // scrolling does.
                nestedScrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })
    }

    // 检测两个RecyclerView的曝光
    private fun checkExposure() {
        // 检测RecyclerView1
        checkRecyclerViewExposure(recyclerView1)

        // 检测RecyclerView2
        checkRecyclerViewExposure(recyclerView2)
    }

    // 检测单个RecyclerView的Item曝光
    private fun checkRecyclerViewExposure(recyclerView: RecyclerView) {
        // A list with any other layout manager is skipped.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // 获取可见Item范围
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        // An empty or not yet laid-out list returns -1 here, which ends the check.
        if (firstVisible < 0 || lastVisible < 0 || firstVisible > lastVisible) return

        // 遍历所有可见Item
        for (i in firstVisible..lastVisible) {
            val itemView = layoutManager.findViewByPosition(i) ?: continue
            val itemId = itemView.tag as? String ?: continue

            // 避免重复曝光
            if (exposedSet.contains(itemId)) continue

            // 计算Item在 NestedScrollView 可视区内的部分是否超过一半
            if (isItemVisible(itemView)) {
                // The id is recorded even when onExpose is null, so a callback set later misses
                // items already seen.
                onExpose?.invoke(itemId)
                exposedSet.add(itemId)
            }
        }
    }

    // 检测Item的可视部分是否超过一半
    private fun isItemVisible(itemView: View): Boolean {
        val parentLocation = IntArray(2)
        nestedScrollView.getLocationInWindow(parentLocation)
        // This holds the scroll view's top edge in window coordinates, not a scroll offset.
        val scrollY = parentLocation[1]
        val scrollBottom = scrollY + nestedScrollView.height
        val location = IntArray(2)
        itemView.getLocationInWindow(location)
        val itemTop = location[1]
        val itemBottom = itemTop + itemView.height
        // 只要Item的可视部分大于50%就算曝光
        val visibleTop = maxOf(itemTop, scrollY)
        val visibleBottom = minOf(itemBottom, scrollBottom)
        val visibleHeight = visibleBottom - visibleTop
        // Strictly more than half is needed. Example: a scroll view spanning 100 to 900 and a 100
        // px item at 850 give 50 px visible, so the item is not exposed. An item fully outside
        // gives a negative height.
        return visibleHeight > itemView.height * 0.5f
    }
}
