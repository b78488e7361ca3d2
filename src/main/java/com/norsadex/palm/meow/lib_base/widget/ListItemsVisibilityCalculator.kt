/*
 * Contract for handling RecyclerView scroll events and detaching from a snap helper.
 */
package com.norsadex.palm.meow.lib_base.widget

import androidx.recyclerview.widget.RecyclerView

interface ListItemsVisibilityCalculator {
     fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int)
     fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int)
     fun detachToSnapHelper()
}
