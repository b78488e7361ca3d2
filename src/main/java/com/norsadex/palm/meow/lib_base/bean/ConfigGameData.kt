/*
 * Gson model for the game config payload: card and activity strings, an unread message count (0
 * when absent), and a member info list.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class ConfigGameData(
    @SerializedName("card")
    val card: String,
    @SerializedName("activity")
    val activity: String,
    /**
     * 未读消息个数
     */
    @SerializedName("no_read")
    val noRead: Int = 0,
    @SerializedName("member_info")
    val member_info: List<MemBerInfo>
)
