package com.norsadex.palm.meow.lib_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_main.R

/**
 * Feeds a list of image URLs to a youth banner and loads each one into a full-size cover with
 * square corners. A click listener can be stored through setListener. Paging and indicators belong
 * to the BannerAdapter base, which receives the same list.
 */
class GameDetailsBannerAdapter(val list: MutableList<String>) : BannerAdapter<String, GameDetailsBannerAdapter.Holder>(list) {

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_game_details_banner, parent, false)
        // Replaces the inflated root's layout params so each page fills the banner in both
        // directions, whatever size the item layout's root declares.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return Holder(view)
    }

    override fun onBindView(holder: Holder, item: String, position: Int, size: Int) {
        holder.ivCover.coilExt(
            item,
            cornerRadius = 0.toPx()
        )
    }

    private var listener: OnItemClickListener? = null

    fun setListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(itemPosition: Int, bean: String)
    }

}
