/*
 * Holds the unread message count, read as an Int from "unread_count".
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class MessageCountData(
    @SerializedName("unread_count")
    val unreadCount: Int
)
