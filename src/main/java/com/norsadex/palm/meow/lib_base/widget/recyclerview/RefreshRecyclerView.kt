package com.norsadex.palm.meow.lib_base.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.norsadex.palm.meow.lib_base.databinding.SimpleByLoadMoreViewBinding

/**
 * A RecyclerView with paging: once a load-more listener is set, a footer row (simple_by_load_more_view)
 * follows the items, and scrolling to it calls the listener with the footer showing "loading"; the caller
 * answers with loadMoreComplete() (more pages may follow) or loadMoreEnd() (shows the no-more text).
 * The footer comes after the items, so their adapter positions are unchanged; getAdapter() returns
 * the adapter the caller set. Pull-to-refresh is left to the SwipeRefreshLayout around it, as every
 * caller has one.
 */
class RefreshRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : RecyclerView(context, attrs) {

    private var inner: Adapter<*>? = null
    private var loadMoreListener: (() -> Unit)? = null
    private var state = STATE_IDLE
    private var endText: String? = null
    private val footer = FooterAdapter()

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !canScrollVertically(1)) triggerLoadMore()
            }
        })
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        inner = adapter
        attach()
    }

    override fun getAdapter(): Adapter<*>? = inner

    /** isOpenLoadMore false switches paging (and the footer) off. */
    fun setOnLoadMoreListener(isOpenLoadMore: Boolean = true, listener: () -> Unit) {
        loadMoreListener = if (isOpenLoadMore) listener else null
        attach()
    }

    /** The page asked for has arrived; the next one may be loaded. */
    fun loadMoreComplete() {
        setState(STATE_IDLE)
    }

    /** No further pages: the footer shows text (or the layout's own no-more text). */
    fun loadMoreEnd(text: String? = null) {
        endText = text
        setState(STATE_END)
    }

    /** Calls listener(view, position) when an item is tapped; position is in the caller's adapter. */
    fun setOnItemClickListener(listener: (View, Int) -> Unit) {
        val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                val child = findChildViewUnder(e.x, e.y) ?: return false
                val holder = findContainingViewHolder(child) ?: return false
                if (holder.bindingAdapter !== inner || holder.bindingAdapterPosition == NO_POSITION) return false
                listener(child, holder.bindingAdapterPosition)
                return true
            }
        })
        addOnItemTouchListener(object : SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                detector.onTouchEvent(e)
                return false
            }
        })
    }

    private fun attach() {
        val adapter = inner
        super.setAdapter(
            if (adapter != null && loadMoreListener != null) ConcatAdapter(adapter, footer) else adapter
        )
    }

    private fun setState(newState: Int) {
        state = newState
        footer.notifyItemChanged(0)
    }

    private fun triggerLoadMore() {
        val listener = loadMoreListener ?: return
        if (state != STATE_IDLE || (inner?.itemCount ?: 0) == 0) return
        setState(STATE_LOADING)
        post { listener() }
    }

    private inner class FooterAdapter : Adapter<FooterHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = FooterHolder(
            SimpleByLoadMoreViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )

        override fun getItemCount() = 1

        override fun onBindViewHolder(holder: FooterHolder, position: Int) {
            (holder.itemView.layoutParams as? StaggeredGridLayoutManager.LayoutParams)?.isFullSpan = true
            with(holder.binding) {
                llMoreLoading.visibility = if (state == STATE_LOADING) View.VISIBLE else View.GONE
                tvNoMore.visibility = if (state == STATE_END) View.VISIBLE else View.GONE
                endText?.let { tvNoMore.text = it }
                tvMoreFailed.visibility = View.GONE
            }
        }
    }

    private class FooterHolder(val binding: SimpleByLoadMoreViewBinding) : ViewHolder(binding.root)

    private companion object {
        const val STATE_IDLE = 0
        const val STATE_LOADING = 1
        const val STATE_END = 2
    }
}
