/*
 * Describes one game's detail record as Gson reads it from JSON, mapping snake_case keys onto
 * camelCase properties.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * Passes its own gameId and gameName to GameDownloadTask, so one details object can act as a
 * download task; counts such as onlineNum stay strings.
 */
data class GameDetails(
    @SerializedName("game_id") val gameId: String,
    @SerializedName("game_name") val gameName: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("online_num") val onlineNum: String,
    val introduce: String,
    val description: String,
    @SerializedName("open_server")
    val openServer: String,
    @SerializedName("download_url")
    val downloadUrl: String,
    @SerializedName("gift_num")
    val giftNum: String,
    val images: List<String>,
    val labels: List<String>
):GameDownloadTask(  gameId,  gameName)
