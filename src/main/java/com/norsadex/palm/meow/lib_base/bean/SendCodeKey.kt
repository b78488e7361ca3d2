/*
 * Gson reads the JSON data object of this response into a DataCode.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class SendCodeKey(
    @SerializedName("data")
    var `data`: DataCode
)
