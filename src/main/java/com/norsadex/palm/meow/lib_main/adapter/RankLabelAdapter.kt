/*
 * Shows a list of string labels in a RecyclerView, passing each one with the current key to
 * ToolsSpan.spanColorClick for styling.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.utils.ToolsSpan
import com.norsadex.palm.meow.lib_main.databinding.ItemLabelBinding

class RankLabelAdapter() : BaseQuickAdapter<String, RankLabelAdapter.VH>() {
    /**
     * Read on every bind, so a new value reaches only rows bound afterwards.
     */
    var key: String? = null



    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        val binding = holder.binding
        if (item != null) {
            // The key goes in as a one-element list, with null replaced so the list never holds
            // null.
            ToolsSpan.spanColorClick(item, mutableListOf(key?:""), Color.parseColor("#FA6500"), binding.tvLabel,false)
        }
    }

    /**
     * Inflates its own binding with attachToRoot false, because RecyclerView attaches the row
     * itself.
     */
    class VH(parent: ViewGroup, val binding: ItemLabelBinding = ItemLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)):RecyclerView.ViewHolder(binding.root)
}
