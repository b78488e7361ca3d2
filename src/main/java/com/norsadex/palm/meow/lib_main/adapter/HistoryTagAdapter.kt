/*
 * Shows each search history string as a tag by writing it into the row's text view.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_main.databinding.ItemSearchHistoryTagBinding

class HistoryTagAdapter: BaseQuickAdapter<String, HistoryTagAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        holder.binding.run {
            // A null item leaves the text unchanged, so a recycled holder keeps the tag from its
            // previous binding.
            item?.let {
                tvContent.text = it
            }
        }
    }

    class VH(parent: ViewGroup, val binding: ItemSearchHistoryTagBinding = ItemSearchHistoryTagBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
