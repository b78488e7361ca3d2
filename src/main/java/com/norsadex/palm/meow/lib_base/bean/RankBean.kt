/*
 * Models one ranked game that Gson parses from snake_case JSON keys. Its id and name also go to
 * the GameDownloadTask constructor, so each entry doubles as a download task.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class RankBean(
    @SerializedName("game_id")
    val gameId: String,
    @SerializedName("game_name")
    val gameName: String,
    @SerializedName("head_img")
    val headImg: String,
    @SerializedName("package_name")
    val packageName: String,
    @SerializedName("online_num")
    val onlineNum: String,
    @SerializedName("download_url")
    val downloadUrl: String,
    val labels: MutableList<String>
):GameDownloadTask(gameId,gameName)
