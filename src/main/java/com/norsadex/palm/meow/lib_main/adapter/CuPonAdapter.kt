package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.CuPonListData
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.databinding.ItemCuponTobeUsedBinding
import com.norsadex.palm.meow.lib_main.listener.OnItemClickSystemListener

class CuPonAdapter : BaseQuickAdapter<CuPonListData, CuPonAdapter.VH>() {

    /**
     * This stays null until setOnItemClickListener is called, so button taps before then do
     * nothing.
     */
    private var mOnItemClickListener: OnItemClickSystemListener<CuPonListData>? = null
    fun setOnItemClickListener(onItemClickListener: OnItemClickSystemListener<CuPonListData>) {
        mOnItemClickListener = onItemClickListener
    }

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
        item: CuPonListData?,
    ) {
        val binding = holder.binding
        val p = binding.root.layoutParams as MarginLayoutParams
        // The first row gets a 12dp top gap, and other rows are reset to 0 for recycled holders.
        p.topMargin = if (position == 0) 12f.dp else 0
        item?.let {
            binding.cuPrice.setText(1.2f, it.preferentialAmount)
              binding.tvWelfareTitle.text = it.name
            Logger.e("guoqi"+it.endTime)
            // An end time of exactly "2100-01-01 00:00:00" shows the permanent-validity label; any
            // other value is printed as received after the prefix.
            binding.tvWelfareDesc.text = "有效期至:"+if(it.endTime=="2100-01-01 00:00:00") "永久有效" else it.endTime
            binding.tvGet.text = "去使用"
            binding.viewMask.visibility = View.GONE
            // The lambda passes the coupon captured at bind time along with the position from that
            // bind.
            binding.tvGet.singleClick(500L) { _ ->
                mOnItemClickListener?.onItemClick(it, position)

            }
        }
    }

    class VH(
        parent: ViewGroup,
        val binding: ItemCuponTobeUsedBinding = ItemCuponTobeUsedBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
