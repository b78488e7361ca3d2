/*
 * Shows home list entries, each with a cover, a title, and a line combining the upload count with
 * a status label. It keeps its own backing list: setNewData replaces the list and redraws
 * everything, addData appends and notifies only the new range, and getItem gives bounds-checked
 * access.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.norsadex.palm.meow.lib_base.bean.PlayletListBean
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_main.R

class HomeAdapter : RecyclerView.Adapter<HomeAdapter.HomeHolder>() {

    private val mList: MutableList<PlayletListBean> = mutableListOf()

    /**
     * Returns null for an empty list or a position outside 0 until size, rather than throwing as
     * the direct indexing in onBindViewHolder would.
     */
    fun getItem(position: Int): PlayletListBean? {
        return if (mList.isNullOrEmpty()) {
            null
        } else {
            if (position < 0 || position >= mList.size) {
                null
            } else {
                mList[position]
            }
        }
    }

    fun setNewData(newData: List<PlayletListBean>) {
        mList.clear()
        mList.addAll(newData)
        notifyDataSetChanged()
    }

    fun addData(newData: Collection<PlayletListBean>) {
        mList.addAll(newData)
        val count = newData.size
        // The start index is computed after adding. With 10 rows and 5 new ones, the size becomes
        // 15, so the range starts at 10 with count 5.
        notifyItemRangeInserted(mList.size - count, count)
    }

    // 创建ViewHolder的方法，负责初始化RecyclerView的item布局
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HomeHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_home, parent, false)
        return HomeHolder(view)
    }

    override fun getItemCount(): Int = mList.size

    override fun onBindViewHolder(holder: HomeHolder, position: Int) {
        val ctx = holder.itemView.context
        val item = mList[position]
        holder.ivCover.coilExt(item.cover)
        holder.tvTitle.text = item.title
        holder.tvDesc.text = ctx.getString(com.norsadex.palm.meow.res.R.string.string_total_num,item.uploadNum,formatStatus(ctx, item.status))
    }

    // 自定义的ViewHolder，持有每个Item的视图引用
    inner class HomeHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Views are looked up once per holder, so binding a row does not repeat findViewById.
         */
        val ivCover: ShapeableImageView = itemView.findViewById(R.id.ivCover)
        val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        val tvDesc: TextView = itemView.findViewById(R.id.tvDesc)
    }

    private fun formatStatus(context: Context, status: String?): String {
        // Only the exact string "1" picks the updating label; null or any other value gives the
        // finished label.
        return if (status == "1") {
            context.getString(com.norsadex.palm.meow.res.R.string.string_chapter_status_update)
        } else context.getString(com.norsadex.palm.meow.res.R.string.string_chapter_status_finished)
    }
}
