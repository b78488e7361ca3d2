/*
 * Wraps a list of MyGifListBean entries under one data field.
 */
package com.norsadex.palm.meow.lib_base.bean

data class MyGifListData(
    val data: List<MyGifListBean>
)
