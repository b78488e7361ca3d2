/*
 * Gson model for one coupon list entry, with ids, expiry time, discount and status all kept as
 * strings.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class CuPonListData(
    @SerializedName("id")
    val id: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("coupon_id")
    val couponId: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("end_time")
    val endTime: String,
    @SerializedName("preferential_amount")
    val preferentialAmount: String,
    @SerializedName("status")
    val status: String,
    @SerializedName("status_name")
    val statusName: String
){
    /**
     * Yields just the name instead of the generated listing of all fields.
     */
    override fun toString(): String {
        return this.name
    }
}
