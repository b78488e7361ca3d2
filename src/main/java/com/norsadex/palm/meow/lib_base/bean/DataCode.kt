/*
 * Gson model for a single optional key string, null when absent.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class DataCode(
    @SerializedName("key")
    var key: String? = null
)
