/*
 * Holds one game entry for Gson, mapping snake_case JSON keys like game_id onto camelCase
 * properties.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class NewGame(
    @SerializedName("game_id")
    val gameId: String,
    @SerializedName("game_name")
    val gameName: String,
    val image: String,
    @SerializedName("open_server_time")
    val openServerTime: String,
    val labels: List<String>
)
