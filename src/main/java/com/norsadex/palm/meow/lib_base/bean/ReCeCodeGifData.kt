/*
 * Wraps the ReCeCodeGifBean found under the JSON key "data".
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class ReCeCodeGifData(
    @SerializedName("data")
    val data: ReCeCodeGifBean
)
