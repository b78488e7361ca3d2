/*
 * Wraps the Gson-parsed list of VIP reward status entries under key "data".
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class VipRewardStatusBean(
    @SerializedName("data") val data: List<VipRewardStatusData>
)
