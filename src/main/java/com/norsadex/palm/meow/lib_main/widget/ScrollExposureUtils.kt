/*
 * Fires a one-shot callback when a NestedScrollView reaches its bottom while a chosen view
 * overlaps it, and rearms only after a return to the top. The flag lives in a singleton object, so
 * every scroll view set up through it shares one exposed state.
 */
package com.norsadex.palm.meow.lib_main.widget

import android.view.View
import androidx.core.widget.NestedScrollView

object ScrollExposureUtils {
    private var isIvActivityExposed = false

    /**
     * 判断是否滑动到顶部
     */
    fun isScrollTop(scrollView: NestedScrollView): Boolean {
        return scrollView.scrollY == 0
    }

    /**
     * 判断是否滑动到底部
     * @param scrollView 需要监听的NestedScrollView
     * @param tolerance 误差容差，默认20
     */
    fun isScrollBottom(scrollView: NestedScrollView, tolerance: Int = 20): Boolean {
        // Measures against the first child only. Example: content 2000, view 800 and tolerance 20
        // count as bottom from scrollY 1180. Content shorter than the view gives a threshold of
        // -20, so any position counts.
        val child = scrollView.getChildAt(0)
        val contentHeight = child?.height ?: 0
        val scrollViewHeight = scrollView.height

        // 滚动到底部条件：已滚动距离 ≥ 内容总高度 - 控件高度 - 容差
        return scrollView.scrollY >= (contentHeight - scrollViewHeight).coerceAtLeast(0) - tolerance
    }

    /**
     * 判断ivActivity标签控件是否在屏幕可视范围内
     */
    private fun isIvActivityVisible(scrollView: NestedScrollView, ivActivityCenter: View): Boolean {
        // Only vertical overlap is tested, and a single pixel of overlap counts. Horizontal
        // position and clipping by other parents are ignored.
        if (ivActivityCenter.visibility != View.VISIBLE) return false

        // 获取标签控件在屏幕上的位置
        val ivActivityViewLoc = IntArray(2)
        ivActivityCenter.getLocationOnScreen(ivActivityViewLoc)
        val viewTop = ivActivityViewLoc[1]
        val viewBottom = viewTop + ivActivityCenter.height

        // 获取ScrollView可视范围
        val scrollViewLoc = IntArray(2)
        scrollView.getLocationOnScreen(scrollViewLoc)
        val scrollViewTop = scrollViewLoc[1]
        val scrollViewBottom = scrollViewTop + scrollView.height

        // 控件完全/部分在可视范围内才算展现
        return viewBottom > scrollViewTop && viewTop < scrollViewBottom
    }

    /**
     * 初始化滚动监听（直接传入ivActivity相关控件）
     * @param scrollView 需要监听的NestedScrollView
     * @param ivActivityCenter 触发展现判断的核心控件（如ivActivity本身）
     * @param exposureCallback 展现回调
     */
    fun setupScrollExposure(
        scrollView: NestedScrollView,
        ivActivityCenter: View,
        exposureCallback: () -> Unit
    ) {
        // 初始检查
        checkScrollState(scrollView, ivActivityCenter, exposureCallback)

        // 监听滚动事件
        scrollView.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            checkScrollState(scrollView, ivActivityCenter, exposureCallback)
        })
    }

    /**
     * 滚动状态核心检查逻辑
     */
    private fun checkScrollState(
        scrollView: NestedScrollView,
        ivActivityCenter: View,
        exposureCallback: () -> Unit
    ) {
        // 场景2：滚动到顶部 → 重置展现状态（下次回底部重新展现）
        if (isScrollTop(scrollView)) {
            // Because this returns first, nothing fires while scrollY is 0, including when the
            // content is too short to scroll.
            isIvActivityExposed = false
            return
        }

        // 场景1：首次展现 → 滑动到底部 + ivActivity在可视范围
        if (!isIvActivityExposed && isScrollBottom(scrollView) && isIvActivityVisible(scrollView, ivActivityCenter)) {
            // The flag is set after the callback, so it fires at most once per trip down from the
            // top, however many scroll events follow.
            exposureCallback() // ivActivity展现 → 埋点
            isIvActivityExposed = true
        }
    }
    /**
     * 重置展现状态
     */
    fun resetExposureState() {
        // Rearms the shared flag for every caller without needing a scroll to the top.
        isIvActivityExposed = false
    }
}
