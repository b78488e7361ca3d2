/*
 * Gson model for a coupon; its usage count and discount content arrive as strings, not numbers.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class CouponBean(
    @SerializedName("coupon_id")
    val couponId: String,
    @SerializedName("num")
    val num: String,// 可使用次数
    @SerializedName("name")
    val name: String,
    @SerializedName("amount")
    val amount: String// 优惠内容
)
