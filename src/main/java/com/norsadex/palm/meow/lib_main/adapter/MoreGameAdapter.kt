/*
 * Shows game rows, each with a rounded cover and the game name. Text matching matchWord is shown
 * in a highlight color. matchWord lives in the companion object, so every instance shares one
 * value. It must be set before rows are bound for the highlight to follow it.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.WelfareGameBean
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.ToolsSpan
import com.norsadex.palm.meow.lib_main.databinding.ItemWelfareMoreGameBinding

class MoreGameAdapter :
    BaseQuickAdapter<WelfareGameBean, MoreGameAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemWelfareMoreGameBinding = ItemWelfareMoreGameBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: WelfareGameBean?
    ) {
        val binding = holder.binding
        item?.let { it ->
            binding.ivCover.coilExt(it.headImg, cornerRadius = 12.toPx())
            binding.tvName.text = it.gameName
            // Replaces the plain name set just above with a span built from gameName, passing
            // matchWord as the only word to color.
            ToolsSpan.spanColorClick(
                it.gameName,
                mutableListOf(matchWord),
                highlightColor = Color.parseColor("#FA6500"),
                view = binding.tvName,
                false
            )
        }
    }


    companion object {
        /**
         * Shared by all instances; changing it does not redraw rows that are already bound.
         */
        var matchWord = ""
    }
}
