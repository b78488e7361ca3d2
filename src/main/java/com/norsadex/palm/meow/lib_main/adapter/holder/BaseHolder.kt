package com.norsadex.palm.meow.lib_main.adapter.holder

import android.util.SparseArray
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * The holder BaseAdapter makes for every row (header, empty view, footer and data): child views are
 * found once by id and kept.
 */
open class BaseHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val views = SparseArray<View>()

    @Suppress("UNCHECKED_CAST")
    fun <V : View> getView(id: Int): V? =
        (views.get(id) ?: itemView.findViewById<View>(id)?.also { views.put(id, it) }) as V?

    fun setVisibility(visible: Boolean) {
        itemView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Called after the adapter's bindViewHolder for a data row; nothing more by default. */
    open fun bindViewData(data: MutableList<T>, position: Int) {}
}
