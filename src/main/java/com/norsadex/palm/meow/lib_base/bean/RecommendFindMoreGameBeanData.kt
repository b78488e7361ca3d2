/*
 * Holds one recommended game read by Gson from snake_case JSON keys; labels has no annotation, so
 * its JSON key is labels.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * Passes gameId and gameName to the GameDownloadTask constructor.
 */
data class RecommendFindMoreGameBeanData(
    @SerializedName("game_id")
    var gameId: String,
    @SerializedName("game_name")
    var gameName: String,
    @SerializedName("head_img")
    var headImg: String,
    @SerializedName("package_name")
    var packageNameGame: String,
    val labels: List<String>,
    @SerializedName("online_num")
    val onlineNum: String,
    @SerializedName("download_url")
    var downloadUrl: String
) : GameDownloadTask(gameId, gameName)
