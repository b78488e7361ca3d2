/*
 * Holds the cover image, title and btnWatch button of one game row; they are looked up once when
 * the adapter creates the holder and reused each time the row is rebound.
 */
package com.norsadex.palm.meow.lib_main.adapter.holder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.imageview.ShapeableImageView
import com.norsadex.palm.meow.lib_main.R

class GameHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val ivCover: ShapeableImageView = itemView.findViewById(R.id.ivCover)
    val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
    val btnWatch: TextView = itemView.findViewById(R.id.btnWatch)
}
