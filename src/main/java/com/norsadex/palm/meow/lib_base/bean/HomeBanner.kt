/*
 * Holds one home banner entry, with each field read by Gson from its snake_case JSON key.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class HomeBanner(
    @SerializedName("game_id")
    val gameId: String,
    @SerializedName("game_name")
    val gameName: String,
    val image: String,
    val labels: List<String>
)
