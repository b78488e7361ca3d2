/*
 * Holds one system message read by Gson; every field is a String, so flags, ids and times arrive
 * as text.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * Only isRead is var, so it can be changed after parsing.
 */
data class SystemMsgData(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("is_read")
    var isRead: String,
    @SerializedName("send_time")
    val sendTime: String,
    @SerializedName("create_time")
    val createTime: String,
    @SerializedName("is_delete")
    val isDelete: String
)
