/*
 * Describes one game from a list response, mapped by Gson from snake_case keys to non-null String
 * properties.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * Passes gameId and gameName up to GameDownloadTask's constructor, so each parsed game is also a
 * GameDownloadTask; the other fields stay in this class only.
 */
data class MyGameData(
    @SerializedName("game_id")
    val gameId: String,
    @SerializedName("game_name")
    val gameName: String,
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("download_url")
    val downloadUrl: String,
    @SerializedName("open_server")
    val openServer: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("last_login_server")
    val lastLoginServer: String,
    @SerializedName("role_name")
    val roleName:String,
):GameDownloadTask(gameId,gameName)
