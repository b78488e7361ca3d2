/*
 * Adapter for the list of points spent, whose items are strings. Each row shows a rounded cover
 * image, a title, a time and a negative coin amount. Only the first row gets a top gap.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_main.databinding.ItemPointsFlowUseBinding

class PointsFlowUseAdapter :
    BaseQuickAdapter<String, PointsFlowUseAdapter.VH>(){


    class VH(
        parent: ViewGroup,
        val binding: ItemPointsFlowUseBinding = ItemPointsFlowUseBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)


    /**
     * The margin is set on every bind so reused holders do not keep a stale gap: 14dp at position
     * 0 and 0 at every other position. The cast requires MarginLayoutParams from the parent.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            if (position == 0) 14f.dp else 0
        /**
         * The cover loads before the null check, so even a null item gets an image.
         */
        holder.binding.ivCover.coilExt(
            "https://ww2.sinaimg.cn/mw690/61d7678dgy1hvt194v9kqj20p00uuape.jpg",
            cornerRadius = 12.toPx()
        )

        /**
         * Texts are filled only for a non-null item; for null, the holder keeps its previous
         * texts.
         */
        item?.let {
            holder.binding.let { view ->
                view.tvTitle.text = "平台专属时装"
                view.tvTime.text = "2025.04.25 12:00"
                view.tvCoinNum.text = "-1000"
            }
        }
    }
}
