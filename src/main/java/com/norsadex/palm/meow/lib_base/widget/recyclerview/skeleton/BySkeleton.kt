package com.norsadex.palm.meow.lib_base.widget.recyclerview.skeleton

import androidx.recyclerview.widget.RecyclerView

/**
 * Entry to the skeleton (placeholder rows) shown while a list loads.
 */
object BySkeleton {
    fun bindItem(recyclerView: RecyclerView): ByRVItemSkeletonScreen.Builder =
        ByRVItemSkeletonScreen.Builder(recyclerView)
}
