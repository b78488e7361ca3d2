/*
 * Wraps a list of PlatformActivityBean entries under the JSON key data.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class PlatformActivityData(
    @SerializedName("data")
    val data: List<PlatformActivityBean>
)
