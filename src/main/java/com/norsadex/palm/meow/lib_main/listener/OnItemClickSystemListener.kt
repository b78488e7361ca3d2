/*
 * Callback for a clicked list item, passing only its data and position.
 */
package com.norsadex.palm.meow.lib_main.listener

interface OnItemClickSystemListener<T> {
    fun onItemClick( data: T, position: Int)
}
