/*
 * Shows a task list in which every row carries the same fixed title, description and coin reward,
 * whatever string items are supplied. The item only decides whether that text is set.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_main.databinding.ItemTaskCenterBinding

class TaskCenterAdapter: BaseQuickAdapter<String,TaskCenterAdapter.VH>() {

    class VH(parent: ViewGroup, val binding: ItemTaskCenterBinding = ItemTaskCenterBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        val binding = holder.binding
        binding.root.layoutParams.run {
            // The cast holds because rows inflated against a RecyclerView get its LayoutParams,
            // which subclass MarginLayoutParams.
            this as ViewGroup.MarginLayoutParams
            // Resetting to 0 for other positions matters, because a recycled first-row holder
            // would otherwise keep its 14dp gap.
            topMargin = if (position == 0) 14f.dp else 0
        }
        item?.run {
            binding.tvTaskTitle.text = "浏览每日新游"
            binding.tvTaskDesc.text = "点击任务跳转浏览10秒钟"
            binding.tvCoinNum.text = "+10"
        }
    }
}
