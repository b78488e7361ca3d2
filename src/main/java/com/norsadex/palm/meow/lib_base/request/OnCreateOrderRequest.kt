/*
 * Order-creation body serialized by Gson. card_type and amount have no default and must be
 * supplied, while pay_type, os, coupon_id and order_type fall back to fixed string values.
 */
package com.norsadex.palm.meow.lib_base.request

import com.google.gson.annotations.SerializedName

data class OnCreateOrderRequest (
    @SerializedName("pay_type") val payType: String = "alipay",
    @SerializedName("card_type") val cardType: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("os") val os: String = "android",
    @SerializedName("coupon_id") val couponId: String = "",
    @SerializedName("order_type") val orderType: String = "1"
)
