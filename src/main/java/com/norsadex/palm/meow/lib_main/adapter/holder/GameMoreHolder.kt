/*
 * Holds the title, btnWatch button and circular progress image of one row variant; each lookup
 * runs once in the constructor, and a missing id makes construction fail.
 */
package com.norsadex.palm.meow.lib_main.adapter.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.norsadex.palm.meow.lib_base.widget.CircularProgressBarWithImage
import com.norsadex.palm.meow.lib_main.R

class GameMoreHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {


    val mBtnDownload: TextView = itemView.findViewById(R.id.btnWatch)
    val mTvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    val mBarImage: CircularProgressBarWithImage = itemView.findViewById(R.id.circularProgressBar)

}
