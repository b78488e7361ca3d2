/*
 * Binds each string item into the tvLabel text view of an ItemDetailsLabelBinding row, through
 * BaseQuickAdapter's context-aware create and nullable-item bind callbacks.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_main.databinding.ItemDetailsLabelBinding

class DetailsLabelAdapter : BaseQuickAdapter<String, DetailsLabelAdapter.VH>() {

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * The binding is inflated from the parent's context, without attaching to the parent, and its
     * root becomes the item view.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemDetailsLabelBinding = ItemDetailsLabelBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: VH, position: Int, item: String?) {
        holder.binding.apply {
            // A null item leaves tvLabel with whatever text the recycled row held before.
            if (item != null) {
                tvLabel.text = item
            }
        }
    }
}
