/*
 * Feeds a banner of membership levels, one page per level, and compares each level with the given
 * user's level and experience. Each page gets a cover chosen by its position. It then shows either
 * a reached state with a full progress bar, or the experience still missing with partial progress.
 * userData is a var, so replacing it changes the pages bound after that.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter
import com.norsadex.palm.meow.lib_base.bean.MemBerInfo
import com.norsadex.palm.meow.lib_base.bean.UserInfoData
import com.norsadex.palm.meow.lib_base.utils.MathUtils
import com.norsadex.palm.meow.lib_base.widget.DynamicIconSVIPView
import com.norsadex.palm.meow.lib_main.R

class SvipBannerAdapter(val list: List<MemBerInfo>?, var userData: UserInfoData) :
    BannerAdapter<MemBerInfo, SvipBannerAdapter.Holder>(list) {


    inner class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivCover = itemView.findViewById<DynamicIconSVIPView>(R.id.ivCover)
        val ivIcon = itemView.findViewById<ImageView>(R.id.ivIcon)
        val tvGrowthValue = itemView.findViewById<TextView>(R.id.tvGrowthValue)
        val progressBar = itemView.findViewById<ProgressBar>(R.id.progressBar)
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_svip_banner, parent, false)
        // Pages are made to fill the banner in both directions, which replaces the params set
        // during inflation.
        view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return Holder(view)
    }

    override fun onBindView(holder: Holder, item: MemBerInfo, position: Int, size: Int) {
        holder.ivCover.setIconByType(position.toString())
        if (userData == null) return
        // A null field hits !! and a non-numeric string fails toInt. Either exception is caught,
        // and the page keeps only its cover.
        try{
            // For example, levelExperience "500" and experience "320" give needExp 180.
            val needExp = item.levelExperience!!.toInt() - userData.experience!!.toInt()

            // A level equal to or below the user's level counts as reached. A user at level 3
            // viewing the level 2 page takes this branch, and the bar is set to 100.
            if (userData.vipLevel == item.vipLevel!!.toInt() || (item.vipLevel!!.toInt() < userData.vipLevel!!)){
                //已经晋升到当前等级 或 小于当前等级
                holder.tvGrowthValue.text ="已经晋升到SVIP"+position
                holder.ivIcon.setImageResource(com.norsadex.palm.meow.res.R.mipmap.ic_current_level)
                holder.progressBar.progress = 100

            }else {
                holder.tvGrowthValue.text = "还需"+needExp + "成长值晋升SVIP"+position
                holder.ivIcon.setImageResource(com.norsadex.palm.meow.res.R.mipmap.ic_current_level_no)
                holder.progressBar.progress = MathUtils.calculatePercentage(userData.experience!!.toInt(),item.levelExperience!!.toInt()).toInt()
            }
        }catch (e: Exception){
        }
    }
}
