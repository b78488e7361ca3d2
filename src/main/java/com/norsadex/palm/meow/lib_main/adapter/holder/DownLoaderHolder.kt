/*
 * Caches the views of one download list row (cover, title, size, a stop label, an action button
 * and a circular progress image) so the adapter can bind them without repeated lookups.
 */
package com.norsadex.palm.meow.lib_main.adapter.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.norsadex.palm.meow.lib_base.widget.CircularProgressBarWithImage
import com.norsadex.palm.meow.lib_main.R

class DownLoaderHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val ivCover: ShapeableImageView = itemView.findViewById(R.id.ivCover)
    val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    val tvSize: TextView = itemView.findViewById(R.id.tv_size)
    val tvStop: TextView = itemView.findViewById(R.id.tv_stop)
    /**
     * Bound to the btnWatch view, the same id that GameHolder and GameMoreHolder use for their
     * button.
     */
    val mBtnDownload: TextView = itemView.findViewById(R.id.btnWatch)
    val mBarImage: CircularProgressBarWithImage = itemView.findViewById(R.id.circularProgressBar)
}
