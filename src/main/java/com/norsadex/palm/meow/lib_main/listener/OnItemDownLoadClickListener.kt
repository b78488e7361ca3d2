/*
 * Callback for a clicked item, passing its data and position.
 */
package com.norsadex.palm.meow.lib_main.listener

interface OnItemDownLoadClickListener<T> {
    fun onItemClick(data: T, position: Int)
}
