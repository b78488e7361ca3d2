/*
 * Gson maps the JSON data array into a list of SystemMsgData entries.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class SystemMsgBean(
    @SerializedName("data")
    val `data`: List<SystemMsgData>
)
