/*
 * Lists coupons for selection and shows only each coupon's name. Each holder inflates the item
 * layout against the RecyclerView parent, and binding writes the name into the title view.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.CuPonListData
import com.norsadex.palm.meow.lib_main.databinding.ItemSelectGameBinding

class SelectCuPonsAdapter: BaseQuickAdapter<CuPonListData, SelectCuPonsAdapter.VH>() {


    /**
     * The default binding is inflated with attachToRoot false, so the RecyclerView adds the row
     * itself.
     */
    class VH(parent: ViewGroup, val binding: ItemSelectGameBinding = ItemSelectGameBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root) {

    }


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: CuPonListData?) {
        val binding = holder.binding
        if (item != null){
            binding.tvName.setText(item.name)
        }

    }
}
