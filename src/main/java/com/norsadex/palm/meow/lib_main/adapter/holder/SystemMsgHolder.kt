/*
 * Wraps a row view but caches no child views, so any lookups go through itemView.
 */
package com.norsadex.palm.meow.lib_main.adapter.holder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

class SystemMsgHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
