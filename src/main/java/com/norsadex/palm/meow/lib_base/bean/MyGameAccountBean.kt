/*
 * Wraps the list of game accounts sent under the JSON "data" key.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class MyGameAccountBean(
    @SerializedName("data")
    val data: List<MyGameAccountData>
)
