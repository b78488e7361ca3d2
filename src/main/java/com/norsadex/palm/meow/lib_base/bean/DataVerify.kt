/*
 * Carries the id and mobile number from a verification reply.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class DataVerify(
    @SerializedName("id")
    var id:String?=null,
    @SerializedName("mobile")
    var mobile: String?=null
)
