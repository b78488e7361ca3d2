/*
 * Holds one item's details together with its download state, filled by Gson from the JSON keys
 * named below. Only id and progress are var, so later code can change just these two after
 * parsing.
 */
package com.norsadex.palm.meow.lib_base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UpdateBean{

    //普通参数
    @SerializedName("id")
    var id: String? = null

    @SerializedName("url")
    val url: String = ""

    @SerializedName("localPath")
    val localPath: String = ""

    @SerializedName("iconUrl")
    val iconUrl: String = ""

    @SerializedName("head_img")
    val headImg: String? = null

    @SerializedName("game_id")
    val gameId: String? = null

    @SerializedName("online_num")
    val onlineNum: Int = 0

    @SerializedName("game_name")
    val gameName: String? = null

    @SerializedName("description")
    val description: String? = null

    @SerializedName("download_url")
    val downloadUrl: String? = null

    @SerializedName("package_name")
    val packageName: String? = null

    // 下载状态参数
    @SerializedName("state")
    val state: Int = 0

    /**
     * Progress is stored here and not worked out from currentSize and totalSize, so whoever
     * updates it must keep the three in step.
     */
    @SerializedName("progress")
    var progress: Float = 0.0f

    @SerializedName("totalSize")
    val totalSize: Long = 0

    @SerializedName("currentSize")
    val currentSize: Long = 0

    @SerializedName("speed")
    val speed: Long = 0

}
