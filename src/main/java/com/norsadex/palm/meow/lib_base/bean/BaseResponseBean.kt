/*
 * Gson model for a response whose data field is a single boolean.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

class BaseResponseBean(
    @SerializedName("data")
    val data: Boolean
)
