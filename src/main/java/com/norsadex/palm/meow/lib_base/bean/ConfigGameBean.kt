/*
 * Gson wrapper that unwraps a response's data object into ConfigGameData.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class ConfigGameBean(
    @SerializedName("data")
    val data: ConfigGameData
)
