/*
 * Gson wrapper that unwraps a response's data object into CustomerData.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class CustomerBean(
    @SerializedName("data")
    var data: CustomerData
)
