package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * A claimed gift: the code handed out.
 */
data class ReCeCodeGifBean(
    @SerializedName("code")
    val code: String
)
