/*
 * Lists expired coupons in the same item layout as usable coupons, and every row is drawn in one
 * fixed expired style. VH inflates its own binding from the parent, so onCreateViewHolder only
 * wraps the parent.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.CuPonListData
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_main.databinding.ItemCuponTobeUsedBinding
import com.norsadex.palm.meow.res.R

class ExpiredCuPonAdapter : BaseQuickAdapter<CuPonListData, ExpiredCuPonAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CuPonListData?) {
        holder.binding.apply {
            (root.layoutParams as ViewGroup.MarginLayoutParams).topMargin =
                if (position == 0) 12f.dp else 0
            // With a null item, the text views keep whatever the recycled view last showed.
            item?.let {
                cuPrice.setText(1.2f, it.preferentialAmount)
                tvWelfareTitle.text = it.name
                // An end time equal to that fixed far-future timestamp is shown as permanently
                // valid; any other value is shown as is.
                tvWelfareDesc.text =
                    "有效期至:${if (it.endTime == "2100-01-01 00:00:00") "永久有效" else it.endTime}"

                // The button, grey background, white text and visible mask are applied to every
                // row, so all rows read as expired.
                tvGet.text = "已过期"
                tvGet.setBackgroundResource(R.drawable.bg_a4a7ae_solid_36)
                tvGet.setTextColor(Color.parseColor("#FFFFFF"))
                viewMask.isVisible = true
            }
        }
    }

    class VH(
        group: ViewGroup,
        val binding: ItemCuponTobeUsedBinding = ItemCuponTobeUsedBinding.inflate(
            LayoutInflater.from(group.context),
            group,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
