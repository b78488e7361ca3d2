/*
 * Holds one member entry that Gson maps from JSON keys, with every value, the amount included,
 * kept as a String.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * The property pkageName is bound to the "package_name" key.
 */
data class MyGameAccountMenbersList(
    @SerializedName("member_id")
    val memberId: String,
    @SerializedName("total_amount")
    val totalAmount: String,
    @SerializedName("username")
    val username: String,
    @SerializedName("package_name")
    val pkageName: String,
    )
