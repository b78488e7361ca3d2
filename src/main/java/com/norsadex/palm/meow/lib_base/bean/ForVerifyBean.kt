/*
 * Wraps a verification reply: a status code string plus its DataVerify payload.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class ForVerifyBean(
    @SerializedName("data")
    var data:DataVerify,
    @SerializedName("code")
    var code:String
)
