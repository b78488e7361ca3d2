package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.text.buildSpannedString
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_main.databinding.ItemCoinRechargeBinding
import com.norsadex.palm.meow.res.R

class CoinReChargeAdapter : BaseQuickAdapter<String, CoinReChargeAdapter.VH>() {

    /**
     * A value of -1 means nothing is selected; only the click handler set in onBindViewHolder
     * changes it.
     */
    var selectedPosition = -1
        private set
    var onItemSelectedListener: ((position: Int, selectedItem: String?) -> Unit)? = null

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
        item: String?,
    ) {

        val binding = holder.binding

        item?.let {
            binding.tvCoinNum.text = it
            binding.tvRMB.text = buildSpannedString {
                append("￥").append(it)
            }
            // The background is chosen on every bind, so a recycled holder drops a stale
            // highlight.
            binding.root.setBackgroundResource(if (position == selectedPosition) R.mipmap.select_mb else R.drawable.bg_f7_solid_12)
        }
        holder.itemView.apply {
            // The handler captures the position and item from this bind and is replaced whenever
            // the holder is rebound.
            setOnClickListener {
                val previousSelectedPosition = selectedPosition
                selectedPosition = position
                // This step is skipped on the first selection, when there is no earlier row to
                // clear; clicking the already selected row notifies the same position twice.
                if (previousSelectedPosition != -1) {
                    notifyItemChanged(previousSelectedPosition)
                }
                notifyItemChanged(selectedPosition)
                onItemSelectedListener?.invoke(position, item)
            }
        }

    }

    class VH(
        parent: ViewGroup,
        val binding: ItemCoinRechargeBinding = ItemCoinRechargeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
