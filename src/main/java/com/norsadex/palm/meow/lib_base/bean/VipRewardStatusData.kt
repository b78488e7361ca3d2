/*
 * Pairs a VIP level string with a received-reward flag, using Gson keys.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class VipRewardStatusData(
    @SerializedName("vip_level") val vipLevel: String,
    @SerializedName("receive_reward") val receiveReward: Boolean
)
