/*
 * Groups WelfareGifListChild items by type and type name; count is kept as a String.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class WelfareGifListBean(
    @SerializedName("type") val type: String,
    @SerializedName("type_name") val typeName: String,
    @SerializedName("count") val count: String,
    @SerializedName("list") val list: List<WelfareGifListChild>
)
