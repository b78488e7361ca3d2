/*
 * Holds one game account read by Gson from snake_case keys, including links and a members list.
 * isExpanded is the only var, so it alone can change after parsing; pkageName maps from
 * package_name.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class MyGameAccountData(
    @SerializedName("game_id")
    val gameId: String,
    @SerializedName("game_name")
    val gameName: String,
    @SerializedName("total_amount")
    val totalAmount: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("package_name")
    val pkageName: String,
    @SerializedName("download_url")
    val downloadUrl: String,
    @SerializedName("config_url")
    val configUrl: String,
    @SerializedName("members")
    val members: List<MyGameAccountMenbersList>,
    @SerializedName("is_expanded")
    var isExpanded: Boolean
)
