/*
 * Models one playlet in a recent list, with the JSON key playlet_id mapped to id. Only chapterNum
 * is nullable, and it defaults to null when built in code.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class RecentListBean(

    @SerializedName("playlet_id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("cover")
    val cover: String,
    @SerializedName("upload_num")
    val uploadNum: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("chapter_num")
    val chapterNum: String?=null,
)
