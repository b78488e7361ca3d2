/*
 * Lists gift packages as a cover image and a title, and reports a tap on the cover back to the
 * owner through a callback. onBindViewHolder binds each WelfareGifListChild into its holder and
 * attaches the click handler.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.WelfareGifListChild
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_main.databinding.ItemWelfareGiftPackageBinding

class GiftPackageAdapter: BaseQuickAdapter<WelfareGifListChild, GiftPackageAdapter.VH>() {

    /**
     * Read when the tap happens, not at bind time, so a listener set after binding still gets
     * taps; while it is null, taps do nothing.
     */
    var onGiftPackageListener: ((WelfareGifListChild) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: WelfareGifListChild?) {
        holder.binding.run {
            item?.let {
                ivCover.coilExt(it.coverImage, cornerRadius = 0.toPx())
                tvName.text = it.titleName
                // The handler captures this bound item, so a recycled holder reports the item from
                // its latest binding.
                ivCover.singleClick {_->
                    onGiftPackageListener?.invoke(it)
                }
            }
        }
    }

    class VH(parent: ViewGroup, val binding: ItemWelfareGiftPackageBinding = ItemWelfareGiftPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
