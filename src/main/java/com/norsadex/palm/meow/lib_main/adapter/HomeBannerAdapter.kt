/*
 * Supplies banner pages from a fixed list of HomeBanner items, each page showing only the item's
 * image. The list goes to BannerAdapter at construction. onCreateHolder inflates a page and
 * onBindView loads the image into it.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.bean.HomeBanner
import com.norsadex.palm.meow.lib_base.utils.loadImageLoad
import com.norsadex.palm.meow.lib_main.R

class HomeBannerAdapter(val list: List<HomeBanner>) : BannerAdapter<HomeBanner, HomeBannerAdapter.Holder>(list) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val from = LayoutInflater.from(parent.context).inflate(R.layout.item_home_banner, parent, false)
        // Width and height of -1 are MATCH_PARENT, so each page fills the banner instead of using
        // the inflated layout's params.
        from.layoutParams = ViewGroup.LayoutParams(-1, -1)
        return Holder(from)

    }

    override fun onBindView(holder: Holder, item: HomeBanner, position: Int, size: Int) = holder.run {
        // Uses the application context from BaseApplication, not the view's context, and passes
        // the same drawable resource as both trailing arguments.
        loadImageLoad.loadImage(BaseApplication.mGlobalContext, item.image, ivCover, com.norsadex.palm.meow.res.R.drawable.bg_eeecef_dp8, com.norsadex.palm.meow.res.R.drawable.bg_eeecef_dp8)
    }

    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover: ImageView = itemView.findViewById(R.id.ivCover)
    }

}
