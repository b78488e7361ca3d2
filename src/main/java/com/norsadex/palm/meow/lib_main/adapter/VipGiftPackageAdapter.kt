/*
 * Binds each WelfareGifListChild to a VIP gift row showing cover, title, content, price strings, a
 * struck-through useScore for VIP-flagged items, and an exchange button that is enabled unless
 * remindNum is "0". Taps on the exchange button go to mOnItemClickListener, and taps on the cover
 * go to onVipListener. Both listeners are read when the tap happens, so they can be assigned after
 * rows are bound.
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
import com.norsadex.palm.meow.lib_main.databinding.ItemWelfareVipBinding
import com.norsadex.palm.meow.lib_main.listener.WelfareGifClickInterface
import com.norsadex.palm.meow.res.R

/**
 * 功能:VIp 福利
 */
class VipGiftPackageAdapter : BaseQuickAdapter<WelfareGifListChild, VipGiftPackageAdapter.VH>() {

    /**
     * The binding is inflated with attachToRoot false because RecyclerView attaches the row
     * itself.
     */
    class VH(parent: ViewGroup, val binding: ItemWelfareVipBinding = ItemWelfareVipBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)

    var mOnItemClickListener: WelfareGifClickInterface<WelfareGifListChild>? = null

    var onVipListener: ((WelfareGifListChild) -> Unit)? = null


    override fun onBindViewHolder(holder: VH, position: Int, item: WelfareGifListChild?) {
        holder.binding.run {
            item?.run {
                ivCover.coilExt(this.coverImage, cornerRadius = 0.toPx())
                tvName.text = this.titleName
                tvDesc.text = this.content
                tvCoinNum.text = this.discountScore
                tvLimit.text = this.vipLevelName
                // isVip is compared as a string, so any value other than "0", including null,
                // shows the second score.
                if (this.isVip!="0"){
                    tvDiscountScore.visibility=View.VISIBLE
                    tvDiscountScore.text=item?.useScore
                    // Assigning the flag replaces the view's paint flags with strike-through
                    // alone. The GONE branch leaves the flag set, but the view is hidden.
                    tvDiscountScore.paintFlags= Paint.STRIKE_THRU_TEXT_FLAG
                }else{
                    tvDiscountScore.visibility=View.GONE
                }
                // A null remindNum counts as not "0", so the button is enabled and uses the orange
                // background.
                tvExChange.isEnabled = this.remindNum != "0"
                tvExChange.setBackgroundResource(if (this.remindNum != "0") R.drawable.bg_orange_gradient_solid_36 else R.drawable.bg_gradient_solid_36)
                // For remindNum "3", the label contains "3", and that same string is the only
                // entry passed as the span target with colour #FA6500 into tvExChangeNum.
                val text = "剩余" + this.remindNum + "份"
                val all = mutableListOf(this.remindNum)
                ToolsSpan.spanColorClick(text, all, Color.parseColor("#FA6500"), tvExChangeNum, false)

                // Handlers are registered again on every bind, so a recycled row reports the item
                // it currently shows.
                tvExChange.singleClick {
                    this.let { it1 -> mOnItemClickListener?.onCLick(it1) }
                }
                ivCover.singleClick {
                    this.let { it1 -> onVipListener?.invoke(it1) }
                }
            }
        }
    }

    /**
     * 点击兑换列表子项
     */
    fun vipClickItem(clickVip: WelfareGifClickInterface<WelfareGifListChild>) {
        // This has the same effect as assigning mOnItemClickListener directly. A later call
        // replaces the earlier listener.
        mOnItemClickListener = clickVip
    }

    override fun onCreateViewHolder(
        context: Context, parent: ViewGroup, viewType: Int
    ): VH {
        return VH(parent)
    }
}
