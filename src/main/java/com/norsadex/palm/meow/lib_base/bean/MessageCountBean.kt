/*
 * Wraps the unread message response around its nested "data" JSON object.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class MessageCountBean(
    @SerializedName("data")
    val data: MessageCountData
)
