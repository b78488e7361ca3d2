/*
 * Wraps a response whose "data" key holds the games, each parsed as MyGameData.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class MyGameListBean(
    @SerializedName("data")
    val data: List<MyGameData>,
)
