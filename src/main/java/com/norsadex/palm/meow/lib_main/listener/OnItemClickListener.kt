/*
 * Callback for a clicked list item, passing its view, data and position.
 */
package com.norsadex.palm.meow.lib_main.listener

import android.view.View

interface OnItemClickListener<T> {
    fun onItemClick(view: View?, data: T, position: Int)
}
