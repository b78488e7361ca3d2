/*
 * Wraps one OnCreateOrderData object under the JSON key data.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class OnCreateOrderBean(
    @SerializedName("data")
    val data: OnCreateOrderData
)
