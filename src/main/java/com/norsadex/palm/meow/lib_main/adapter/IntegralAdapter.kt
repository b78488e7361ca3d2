/*
 * Binds each gift entry into a row showing its cover, name, description, VIP level, point prices
 * and remaining count. Two callbacks are supplied from outside. The exchange button passes the
 * item to the listener registered through onIntegralClickItem. The cover passes it to
 * onPlayingListener. Both fields are read only when the click lambda runs, so a listener set after
 * binding still reaches rows already on screen.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.WelfareGifListChild
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.ToolsSpan
import com.norsadex.palm.meow.lib_main.databinding.ItemWelfareIntegralBinding
import com.norsadex.palm.meow.lib_main.listener.WelfareGifClickInterface
import com.norsadex.palm.meow.res.R

class IntegralAdapter :
    BaseQuickAdapter<WelfareGifListChild, IntegralAdapter.VH>() {

    /**
     * Stays null until onIntegralClickItem is called, and until then exchange clicks do nothing.
     */
    private var mOnItemClickListener: WelfareGifClickInterface<WelfareGifListChild>? = null

    /**
     * 礼品点击事件
     */
    fun onIntegralClickItem(clickVip: WelfareGifClickInterface<WelfareGifListChild>) {
        mOnItemClickListener = clickVip
    }

    /**
     * Receives the bound item when the cover is clicked; while it is null, cover clicks do
     * nothing.
     */
    var onPlayingListener: ((item: WelfareGifListChild?) -> Unit)? = null

    class VH(
        parent: ViewGroup,
        val binding: ItemWelfareIntegralBinding = ItemWelfareIntegralBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: WelfareGifListChild?) {
        val binding = holder.binding
        // For a null item nothing is rebound, so the recycled holder keeps whatever it showed
        // before.
        item?.let { itemBean ->
            binding.ivCover.coilExt(itemBean.coverImage, cornerRadius = 0.toPx())
            binding.tvName.text = itemBean.titleName
            binding.tvDesc.text = itemBean.content
            // The remaining count is compared as text. Only the exact string "0" disables the
            // button; any other text, such as "00", keeps it enabled.
            binding.tvExChange.isEnabled = (itemBean.remindNum != "0")
            binding.tvLimit.text = itemBean.vipLevelName
            binding.tvPointsNum.text = itemBean.discountScore
            // Any isVip value other than "0" shows useScore with a strike-through next to
            // discountScore; "0" hides that view.
            if (itemBean.isVip != "0") {
                binding.tvDiscountScore.visibility = View.VISIBLE
                binding.tvDiscountScore.text = itemBean.useScore
                binding.tvDiscountScore.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.tvDiscountScore.visibility = View.GONE
            }
            // Uses the same "0" test as isEnabled, so the disabled state and its drawable always
            // agree. For example, remindNum "0" gives bg_gradient_solid_36, and "5" gives
            // bg_orange_gradient_solid_36.
            binding.tvExChange.setBackgroundResource(
                if (itemBean.remindNum == "0")
                    R.drawable.bg_gradient_solid_36
                else R.drawable.bg_orange_gradient_solid_36
            )
            // Writes text such as "剩余5份" into tvExChangeNum and passes the count itself as the
            // word to color, so the "5" is drawn in the highlight color.
            ToolsSpan.spanColorClick(
                "剩余${itemBean.remindNum}份",
                mutableListOf(itemBean.remindNum),
                Color.parseColor("#FA6500"), binding.tvExChangeNum, false
            )

            // Click handlers are set again on every bind, so a recycled holder reports the item at
            // its current position rather than an earlier one.
            binding.tvExChange.singleClick {
                mOnItemClickListener?.onCLick(itemBean)
            }
            binding.ivCover.singleClick {
                onPlayingListener?.let {
                    it(item)
                }
            }
        }
    }
}
