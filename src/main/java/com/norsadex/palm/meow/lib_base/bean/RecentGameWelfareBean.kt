package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * 最近游玩游戏的福利bean
 */
data class RecentGameWelfareBean(
    @SerializedName("game_id")
    val gameId:String,
    @SerializedName("game_name")
    val gameName:String,
    @SerializedName("head_img")
    val headImg:String,
    @SerializedName("role_name")
    val roleName:String,
    @SerializedName("last_login_server")
    val lastLoginServer:String,
    @SerializedName("main_game_id")
    val mainGameID:String
)
