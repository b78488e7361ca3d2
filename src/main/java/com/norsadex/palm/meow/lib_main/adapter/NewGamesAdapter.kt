/*
 * Binds each new game into a row with a rounded cover, the game name, a flex-wrapped list of
 * labels and the time its server opens. The labels go through a nested RankLabelAdapter, and each
 * bind gives that adapter the game's own label list.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.NewGame
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.linesFlexManager
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_main.databinding.ItemNewGamesBinding

class NewGamesAdapter :
    BaseQuickAdapter<NewGame, NewGamesAdapter.VH>() {

    class VH(
        parent: ViewGroup,
        val binding: ItemNewGamesBinding = ItemNewGamesBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: NewGame?
    ) {
        val binding = holder.binding
        item?.let { it ->
            binding.ivGameCover.coilExt(
                it.image,
                cornerRadius = 12.toPx()
            )
            binding.tvGameName.text = it.gameName
            // A layout manager and a new RankLabelAdapter are set on every bind. A recycled row
            // therefore never shows the previous game's labels.
            binding.rvTag.linesFlexManager()
            binding.rvTag.adapter = RankLabelAdapter().apply {
                submitList(it.labels)
            }
            // Appends the open-server suffix to the raw openServerTime text, so "10:00" is shown
            // as "10:00 开服".
            binding.tvGameStartTime.text = "${it.openServerTime} 开服"
        }
    }
}
