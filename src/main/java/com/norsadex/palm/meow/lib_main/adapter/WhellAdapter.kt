/*
 * Shows coupon list entries as text rows in a RecyclerView and keeps a single highlighted row,
 * tracked by index. Each bind sets the title, gives the first row a top gap and styles the text
 * from the stored selection. A row click goes through setSelectedPosition, which stores the new
 * index and asks for the old and new rows to be rebound so their styles update.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.CuPonListData
import com.norsadex.palm.meow.lib_base.ext.getDp
import com.norsadex.palm.meow.lib_main.databinding.ItemWhellBinding
import com.norsadex.palm.meow.res.R

class WhellAdapter : BaseQuickAdapter<CuPonListData, WhellAdapter.VH>() {

    /**
     * Starts as NO_POSITION, so no row is highlighted until a click or an outside call sets an
     * index.
     */
    private var selectedPosition = RecyclerView.NO_POSITION

    class VH(val binding: ItemWhellBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        val binding = ItemWhellBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CuPonListData?) {
        val binding = holder.binding


        val lp = binding.root.layoutParams as ViewGroup.MarginLayoutParams
        // Recycled views keep their old layout params, so every other row must be reset to 0 here.
        lp.topMargin = if (position == 0) getDp(14f) else 0

        binding.tvTitle.text = item?.name

        // The style comes only from the stored index, so a rebind triggered by notifyItemChanged
        // is enough to redraw a row.
        val isSelected = position == selectedPosition
        updateViewState(binding, isSelected)

        binding.root.setOnClickListener {
            setSelectedPosition(position)
        }
    }

    private fun updateViewState(binding: ItemWhellBinding, isSelected: Boolean) {
        binding.tvTitle.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (isSelected) R.color.color_0a0d12 else R.color.color_666666
            )
        )

        binding.tvTitle.textSize = if (isSelected) 16f else 14f

        binding.tvTitle.paint.isFakeBoldText = isSelected
    }

    /**
     * 设置选中位置
     */
    fun setSelectedPosition(position: Int) {
        val oldPosition = selectedPosition
        // Selecting the same row again returns early and triggers no rebind.
        if (oldPosition == position) return

        selectedPosition = position


        // When nothing was selected before, only the new row is refreshed; for example, a first
        // click on row 3 rebinds just row 3.
        oldPosition.takeIf { it != RecyclerView.NO_POSITION }?.let {
            notifyItemChanged(it)
        }


        notifyItemChanged(position)

    }

    /**
     * 获取当前选中位置
     */
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)

    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)

    }
}
