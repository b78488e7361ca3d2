/*
 * Holds one balance record. Every value, the coin amount and time included, is a String; Gson may
 * still leave a missing key null despite the non-null types.
 */
package com.norsadex.palm.meow.lib_base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserBalanceData(
    @SerializedName("user_id") val userId: String,
    @SerializedName("current_recharge_coin") val currentRechargeCoin: String,
    @SerializedName("type") val type: String,
    @SerializedName("remark") val remark: String,
    @SerializedName("create_time") val createTime: String,

)
