/*
 * Adapter for a points-flow list whose items are strings. Rows are laid out from a single inflated
 * binding. pageType starts as POINT_GOT, and POINT_USE is the other declared page value. Only the
 * first row gets a top gap.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_main.databinding.ItemPointsFlowBinding

/**
 * Page-type value for the list of points gained; it is the default of pageType.
 */
const val POINT_GOT = "point_got"

const val POINT_USE = "point_use"

class PointsFlowAdapter :
    BaseQuickAdapter<String, PointsFlowAdapter.VH>() {


    class VH(
        parent: ViewGroup,
        val binding: ItemPointsFlowBinding = ItemPointsFlowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    // 默认是获得的页面
    var pageType = POINT_GOT

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
        VH(parent)


    /**
     * The margin is set on every bind because holders are recycled. Position 0 gets 14dp, and
     * every other position resets it to 0. The cast requires the row's parent to supply
     * MarginLayoutParams.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        (holder.binding.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
            if (position == 0) 14f.dp else 0

        // When the item is null, the row's texts are left untouched.
        item?.let {
            holder.binding.let { view ->
                view.tvTitle.text = "浏览每日新游"
                view.tvTime.text = "2025.04.25 12:00"
                view.tvCoinNum.text = "+1000"
            }
        }
    }
}
