/*
 * Holds five string fields parsed by Gson; only upload_num is renamed, becoming uploadNum, and the
 * rest keep their JSON key names.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class PlayletListBean(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("upload_num")
    val uploadNum: String,
    @SerializedName("status")
    val status: String
)
