/*
 * Gson reads the JSON data object here into a TaskSignDataBean.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class TaskSignData(
    @SerializedName("data")
    var `data`: TaskSignDataBean
)
