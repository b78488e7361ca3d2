/*
 * Holds the response of an upgrade check. Every field is nullable and defaults to null, so any key
 * missing from the JSON stays null.
 */
package com.norsadex.palm.meow.lib_base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UpgradeBean(
    @SerializedName("is_show") var isShow: Int? = null,
    @SerializedName("msg") var msg: String? = null,
    @SerializedName("down_url") var downUrl: String? = null,
    @SerializedName("version") var version: String? = null,
    @SerializedName("update_type") var updateType: Int? = null
)
