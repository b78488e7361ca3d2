/*
 * Binds UserBalanceData records into RecyclerView rows that show a remark, a creation time and a
 * signed, coloured coin amount. BaseQuickAdapter calls onCreateViewHolder, which builds a VH
 * holding an inflated ItemCoinFlowBinding. It then calls onBindViewHolder, which reads that
 * binding to set the margin, texts and colour for each position.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.UserBalanceData
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_main.databinding.ItemCoinFlowBinding
import com.norsadex.palm.meow.res.R

class CoinFlowAdapter : BaseQuickAdapter<UserBalanceData, CoinFlowAdapter.VH>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: UserBalanceData?,
    ) {
        val binding = holder.binding
        val p = binding.root.layoutParams as MarginLayoutParams
        // Only the first row gets a 14dp top gap; other rows are set back to 0 because a recycled
        // holder keeps the margin of the position it last showed.
        p.topMargin = if (position == 0) 14f.dp else 0

        // A null item leaves the recycled row's previous texts and colour unchanged.
        item?.let {
            binding.tvTitle.text = it.remark
            binding.tvTime.text = it.createTime
            // type 为 1 显示 +，否则显示 -
            if (it.type == "1") {
                binding.tvCoinNum.text = "+" + it.currentRechargeCoin
            } else {
                binding.tvCoinNum.text = "-" + it.currentRechargeCoin
            }

            // The colour uses the same test as the sign: type "1" gives color_fa6500, and any
            // other value gives color_0a0d12.
            binding.tvCoinNum.setTextColor(
                if (it.type == "1") {
                    ContextCompat.getColor(context, R.color.color_fa6500)
                } else {
                    ContextCompat.getColor(context, R.color.color_0a0d12)
                }
            )
        }


    }

    /**
     * The binding is a default constructor argument, so VH(parent) inflates the row with parent's
     * layout params but does not attach it.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemCoinFlowBinding = ItemCoinFlowBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
