/*
 * Item-click callback whose data parameter is always a MyGameData, whatever T is.
 */
package com.norsadex.palm.meow.lib_main.listener

import com.norsadex.palm.meow.lib_base.bean.MyGameData

interface OnItemMyGameClickListener<T> {
    fun onItemClick(data: MyGameData, position: Int)
}
