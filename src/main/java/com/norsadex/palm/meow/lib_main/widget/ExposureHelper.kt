/*
 * Reports, at most once per target, when each target view first shows on screen enough to count as
 * exposed. The Builder collects targets, scroll containers, a visibility mode, a ratio and a
 * callback, and build() creates the helper. The helper's init attaches a scroll listener to each
 * container and queues a first check for each target. Scroll events go through scheduleCheck,
 * which keeps at most one checkViewsExposure pass queued on the main looper. That pass tests each
 * unreported target against the screen area between the system window insets. destroy() removes
 * the registered listeners and drops queued passes.
 */
package com.norsadex.palm.meow.lib_main.widget

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewTreeObserver
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

class ExposureHelper private constructor(
    private val context: Context,
    private val targetViews: List<View>,
    private val parentScrollViews: List<View>,
    private val requireFullyVisible: Boolean,
    private val visibleRatio: Float,
    private val exposureListener: ((View) -> Unit)?
) {

    /**
     * Each target is reported at most once; after destroy() no further checks report views.
     */
    private val exposedViews = mutableSetOf<View>()
    /**
     * Kept so destroy() can remove exactly these registrations; NestedScrollView is not stored
     * here because its single listener slot is cleared by setting it to null.
     */
    private val scrollChangedListeners = mutableListOf<Pair<View, ViewTreeObserver.OnScrollChangedListener>>()
    private val recyclerScrollListeners = mutableListOf<Pair<RecyclerView, RecyclerView.OnScrollListener>>()
    /**
     * Set by destroy(); checkViewsExposure returns early once this is true, which also covers
     * checks posted later, such as by an attach callback that fires after destroy().
     */
    private var isDestroyed = false
    /**
     * Checks run as later main-thread messages, after the scroll or attach callback that asked for
     * them has returned.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * True while a pass is queued, so a burst of scroll callbacks produces a single pass.
     */
    private var isChecking = false

    /**
     * init runs inside build(), so the listeners are live and the first checks are queued as soon
     * as the builder returns.
     */
    init {
        setupScrollListeners()
        checkInitialVisibility()
    }

    private fun setupScrollListeners() {
        parentScrollViews.forEach { parentView ->
            when (parentView) {
                is NestedScrollView -> {
                    // This replaces any listener the caller already set on this NestedScrollView,
                    // and destroy() later sets it to null rather than restoring the earlier one.
                    parentView.setOnScrollChangeListener { _, _, _, _, _ ->
                        scheduleCheck()
                    }
                }
                is ScrollView -> {
                    val listener = ViewTreeObserver.OnScrollChangedListener {
                        scheduleCheck()
                    }
                    // ViewTreeObserver scroll callbacks fire for scrolling anywhere in this view's
                    // tree, not only inside this container.
                    parentView.viewTreeObserver.addOnScrollChangedListener(listener)
                    scrollChangedListeners.add(parentView to listener)
                }
                is RecyclerView -> {
                    val listener = object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            scheduleCheck()
                        }
                    }
                    parentView.addOnScrollListener(listener)
                    recyclerScrollListeners.add(parentView to listener)
                }
                else -> {
                    val listener = ViewTreeObserver.OnScrollChangedListener {
                        scheduleCheck()
                    }
                    parentView.viewTreeObserver.addOnScrollChangedListener(listener)
                    scrollChangedListeners.add(parentView to listener)
                }
            }
        }
    }

    private fun scheduleCheck() {
        // Example: ten onScrolled calls before the posted message runs give one pass, and the flag
        // resets after that pass, so the next scroll queues a new one.
        if (isChecking) return

        isChecking = true
        handler.post {
            checkViewsExposure()
            isChecking = false
        }
    }

    /**
     * Detached targets wait for their first attach; the callback removes itself, so a later
     * re-attach does not queue another check.
     */
    private fun checkInitialVisibility() {
        targetViews.forEach { view ->
            if (view.isAttachedToWindow) {
                checkViewExposureDelayed(view)
            } else {
                view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                    override fun onViewAttachedToWindow(v: View) {
                        v.removeOnAttachStateChangeListener(this)
                        checkViewExposureDelayed(v)
                    }

                    override fun onViewDetachedFromWindow(v: View) {
                    }
                })
            }
        }
    }

    /**
     * Attachment is checked again when the message runs because the view may have detached in
     * between; the pass then tests every target, not just this one.
     */
    private fun checkViewExposureDelayed(view: View) {
        handler.post {
            if (view.isAttachedToWindow) {
                checkViewsExposure()
            }
        }
    }

    /**
     * The listener runs before the view is recorded, so if it throws, the view stays unrecorded
     * and is tested again on the next pass.
     */
    private fun checkViewsExposure() {
        if (isDestroyed) return
        targetViews.forEach { view ->
            if (exposedViews.contains(view)) return@forEach
            if (isViewExposed(view)) {
                exposureListener?.invoke(view)
                exposedViews.add(view)
            }
        }
    }

    private fun isViewExposed(view: View): Boolean {
        // Only the view's own visibility flag is read here.
        if (view.visibility != View.VISIBLE || !view.isAttachedToWindow) return false
        // 判断图片加载完成
        if (view is AppCompatImageView) {
            // 宽高必须大于0，且 isLaidOut 为 true（布局完成）
            if (view.width <= 0 || view.height <= 0 || !view.isLaidOut) return false
            // drawable 不能为空
            if (view.drawable == null) return false
        }
        // Fully-visible mode ignores visibleRatio; partial mode compares the visible share of the
        // view's area against it.
        return if (requireFullyVisible) {
            isViewFullyVisible(view)
        } else {
            isViewPartiallyVisible(view)
        }
    }

    private fun isViewPartiallyVisible(view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        // getLocationOnScreen fills the array with x at index 0 and y at index 1, in screen
        // pixels.
        val viewTop = location[1]
        val viewLeft = location[0]
        val viewBottom = viewTop + view.height
        val viewRight = viewLeft + view.width

        val screenRect = getScreenVisibleRect()
        val screenTop = screenRect[0]
        val screenBottom = screenRect[1]
        val screenLeft = 0
        val screenRight = context.resources.displayMetrics.widthPixels

        // Example: a view with top 1800 and height 400 has bottom 2200. On a 2100-pixel screen
        // with a 100-pixel bottom inset, screenBottom is 2000, giving 200 visible rows. At full
        // width the ratio is 200/400 = 0.5, which meets the default 0.3.
        val visibleTop = maxOf(viewTop, screenTop)
        val visibleBottom = minOf(viewBottom, screenBottom)
        val visibleLeft = maxOf(viewLeft, screenLeft)
        val visibleRight = minOf(viewRight, screenRight)

        val visibleHeight = maxOf(0, visibleBottom - visibleTop)
        val visibleWidth = maxOf(0, visibleRight - visibleLeft)

        val totalArea = view.height * view.width
        val visibleArea = visibleHeight * visibleWidth

        // A zero-size view gets ratio 0, which still passes when visibleRatio is 0.
        val currentRatio = if (totalArea == 0) 0f else visibleArea.toFloat() / totalArea

        return currentRatio >= visibleRatio
    }

    private fun isViewFullyVisible(view: View): Boolean {
        val location = IntArray(2)
        view.getLocationOnScreen(location)

        val viewTop = location[1]
        val viewLeft = location[0]
        val viewBottom = viewTop + view.height
        val viewRight = viewLeft + view.width

        val screenRect = getScreenVisibleRect()
        val screenTop = screenRect[0]
        val screenBottom = screenRect[1]
        val screenLeft = 0
        val screenRight = context.resources.displayMetrics.widthPixels

        // Edges touching the bounds count as inside; horizontally the view is compared with the
        // full display width, with no side insets.
        return viewTop >= screenTop && viewBottom <= screenBottom &&
                viewLeft >= screenLeft && viewRight <= screenRight
    }

    /**
     * Returns {top, bottom} in screen y coordinates. A non-Activity context, or null
     * rootWindowInsets (for example before the decor view is attached), leaves both insets at 0,
     * so the whole display height is used.
     */
    private fun getScreenVisibleRect(): IntArray {
        val screenHeight = context.resources.displayMetrics.heightPixels
        var topInset = 0
        var bottomInset = 0

        if (context is Activity) {
            val window = (context as Activity).window
            val rootView = window.decorView
            val insets = rootView.rootWindowInsets
            topInset = insets?.systemWindowInsetTop ?: 0
            bottomInset = insets?.systemWindowInsetBottom ?: 0
        }

        return intArrayOf(topInset, screenHeight - bottomInset)
    }

    /**
     * Removing callbacks drops any queued pass; the attach listeners from checkInitialVisibility
     * and the image layout listeners are not touched here.
     */
    fun destroy() {
        isDestroyed = true
        parentScrollViews.forEach {
            if (it is NestedScrollView) it.setOnScrollChangeListener(null as View.OnScrollChangeListener?)
        }
        scrollChangedListeners.forEach { (view, listener) -> view.viewTreeObserver.removeOnScrollChangedListener(listener) }
        scrollChangedListeners.clear()
        recyclerScrollListeners.forEach { (view, listener) -> view.removeOnScrollListener(listener) }
        recyclerScrollListeners.clear()
        handler.removeCallbacksAndMessages(null)
        exposedViews.clear()
    }

    /**
     * build() passes these same list objects to the helper, so targets added to this builder after
     * build() are also seen by the helper's passes.
     */
    class Builder(private val context: Context) {
        private val targetViews = mutableListOf<View>()
        private val parentScrollViews = mutableListOf<View>()
        private var requireFullyVisible = false
        /**
         * Share of the view's area that must be on screen in partial mode; 0.3 means 30 percent.
         */
        private var visibleRatio = 0.3f
        private var exposureListener: ((View) -> Unit)? = null

        fun addTargetView(view: View): Builder {
            targetViews.add(view)
            // Image views get a one-shot global-layout listener that removes itself once the view
            // is laid out and then posts the builder's own checkViewsExposure, not the helper's.
            if (view is AppCompatImageView) {
                view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        if (view.isLaidOut) {
                            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                            Handler(Looper.getMainLooper()).post { checkViewsExposure() }
                        }
                    }
                })
            }
            return this
        }

        fun addTargetViews(views: List<View>): Builder {
            views.forEach { addTargetView(it) }
            return this
        }

        fun addParentScrollView(scrollView: View): Builder {
            parentScrollViews.add(scrollView)
            return this
        }

        fun requireFullyVisible(fullyVisible: Boolean): Builder {
            requireFullyVisible = fullyVisible
            return this
        }

        fun setVisibleRatio(ratio: Float): Builder {
            // Clamped to 0..1: 1.5 becomes 1 (whole area required) and -0.2 becomes 0.
            visibleRatio = ratio.coerceIn(0f, 1f)
            return this
        }

        fun setExposureListener(listener: (View) -> Unit): Builder {
            exposureListener = listener
            return this
        }

        fun build(): ExposureHelper {
            // Both lists must be non-empty, or build() throws IllegalArgumentException before any
            // listener is attached.
            if (targetViews.isEmpty()) {
                throw IllegalArgumentException("至少需要添加一个目标View")
            }
            if (parentScrollViews.isEmpty()) {
                throw IllegalArgumentException("至少需要添加一个父滚动容器")
            }

            // Without a listener, passes still record exposed views but report nothing.
            return ExposureHelper(
                context = context,
                targetViews = targetViews,
                parentScrollViews = parentScrollViews,
                requireFullyVisible = requireFullyVisible,
                visibleRatio = visibleRatio,
                exposureListener = exposureListener
            )
        }

        // No-op: the builder holds no helper to check against
        internal fun checkViewsExposure() {
        }
    }
}
