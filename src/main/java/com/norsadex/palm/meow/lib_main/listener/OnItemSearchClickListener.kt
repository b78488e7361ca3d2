/*
 * Item-click callback whose data parameter is always a RankBean, whatever T is.
 */
package com.norsadex.palm.meow.lib_main.listener

import com.norsadex.palm.meow.lib_base.bean.RankBean

interface OnItemSearchClickListener<T> {
    fun onItemClick(data: RankBean, position: Int)
}
