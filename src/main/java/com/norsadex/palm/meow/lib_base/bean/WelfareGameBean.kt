/*
 * Describes one game entry with role name and last login server, read from snake_case JSON keys;
 * it extends GameDownloadTask.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class WelfareGameBean(
    @SerializedName("game_id") val gameId: String,
    @SerializedName("game_name") val gameName: String,
    @SerializedName("head_img") val headImg: String,
    @SerializedName("role_name") val roleName: String,
    @SerializedName("last_login_server") val lastLoginServer: String
) : GameDownloadTask()
