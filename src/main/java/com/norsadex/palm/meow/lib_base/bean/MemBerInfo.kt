/*
 * Holds member profile fields read by Gson; level, coupon, total and experience arrive as strings,
 * and benefits arrive as a string list.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class MemBerInfo(
    @SerializedName("vip_level")
    val vipLevel: String,
    @SerializedName("coupon")
    val coupon: String,
    @SerializedName("total")
    val total: String,
    @SerializedName("level_experience")
    val levelExperience: String,
    @SerializedName("benefits")
    val benefits: List<String>
)
