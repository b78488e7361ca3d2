/*
 * Shows a list of expired gift rows from a list of strings, one row per entry, each in a
 * view-binding holder. Binding sets the same image and texts on every row; the string is only
 * checked for null.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.getDp
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_main.databinding.ItemGiftExpiredBinding

class GiftExpiredAdapter: BaseQuickAdapter<String, GiftExpiredAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        holder.binding.run {
            (this.root.layoutParams as ViewGroup.MarginLayoutParams).topMargin = if (position == 0) getDp(12f) else 0
            item?.let {
                ivWelfareImg.coilExt("https://iphoto.mac89.com/photo/2019/07/16/EPS-190716_574/PACsxIZ7pA_small.jpg", cornerRadius = 12.toPx())
                tvWelfareTitle.text = "4月福利礼包"
                tvWelfareDesc.text = "VIP称号、金币100000000、元宝100000"
                tvValidity.text = "有效期至2025.04.30 23:59:59"
            }
        }
    }

    class VH(parent: ViewGroup, val binding: ItemGiftExpiredBinding = ItemGiftExpiredBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
