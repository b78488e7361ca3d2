/*
 * Shows a game ranking from RankBean items: logo, name and online count, with a rank marker chosen
 * by list position. The top three positions get a rank image and the hot icon; later positions get
 * a printed rank number instead.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.RankBean
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.ToolsSpan
import com.norsadex.palm.meow.lib_base.utils.UnitTools
import com.norsadex.palm.meow.lib_main.databinding.ItemHotGameRankBinding
import com.norsadex.palm.meow.res.R

class HotGameRankAdapter : BaseQuickAdapter<RankBean, HotGameRankAdapter.VH>() {
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?) {
        holder.binding.run {
            item?.let {
                ivGameLogo.coilExt(it.headImg, cornerRadius = 12.toPx())
                // Positions 0, 1 and 2 get the three rank images; any other position gets resource
                // 0, which leaves the ImageView without an image.
                ivGameRank.setImageResource(
                    when (position) {
                        0 -> { R.mipmap.ic_rank_1 }
                        1 -> { R.mipmap.ic_rank_2 }
                        2 -> { R.mipmap.ic_rank_3 }
                        else -> 0
                    }
                )
                // The rank number is one-based and shown only after the top three, so position 3
                // shows "4" while positions 0 to 2 show empty text.
                tvRankNum.text = if (position > 2) { (position+1).toString() } else { "" }
                tvGameName.text = it.gameName
                // The same playingNumFormat call below produces the substring handed to
                // spanColorClick, so it matches the start of numText.
                val numText = UnitTools.playingNumFormat(it.onlineNum) + "人在玩"

                ToolsSpan.spanColorClick(
                    numText,
                    mutableListOf(UnitTools.playingNumFormat(it.onlineNum)),
                    Color.parseColor("#FA6500"),
                    tvGameOnline,
                    false
                )

                // GONE, not INVISIBLE, so from position 3 on the icon also takes no space in the
                // row.
                val isNotShowHotIcon = position > 2
                ivHot.visibility = if (isNotShowHotIcon) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }
        }
    }

    class VH(parent: ViewGroup, val binding: ItemHotGameRankBinding = ItemHotGameRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)
}
