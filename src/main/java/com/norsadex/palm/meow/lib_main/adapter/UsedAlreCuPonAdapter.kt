/*
 * Lists coupons that have already been used. Every non-null item shows its amount, name and
 * expiry, a fixed used label on the button, and a visible mask over the row. The first row gets a
 * 12dp top margin, and other rows reset it to 0 so recycled holders do not keep it.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.CuPonListData
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_main.databinding.ItemCuponTobeUsedBinding

class UsedAlreCuPonAdapter: BaseQuickAdapter<CuPonListData,UsedAlreCuPonAdapter.VH>() {

    class VH(parent: ViewGroup, val binding: ItemCuponTobeUsedBinding = ItemCuponTobeUsedBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CuPonListData?) {
        val binding = holder.binding
        binding.root.layoutParams.run {
            (this as ViewGroup.MarginLayoutParams).topMargin = if (position == 0) 12f.dp else 0 // 设置顶部 margin
        }

        if (item != null){
            binding.cuPrice.setText(1.2f, item.preferentialAmount)
            binding.tvWelfareTitle.setText(item.name)
            // The end time is compared as an exact string against one fixed value, which is shown
            // as permanently valid. Any other value, even the same moment written in another
            // format, is printed as received.
            binding.tvWelfareDesc.setText("有效期至:" + if (item.endTime =="2100-01-01 00:00:00")  "永久有效" else item.endTime)
            binding.tvGet.setText("已使用")
            binding.viewMask.visibility = View.VISIBLE
        }

    }
}
