/*
 * Carries three string fields that Gson reads from the keys pay_url, order_id and pay_type.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class OnCreateOrderData(
    @SerializedName("pay_url")
    val payUrl: String,
    @SerializedName("order_id")
    val orderId: String,
    @SerializedName("pay_type")
    val payType: String
)
