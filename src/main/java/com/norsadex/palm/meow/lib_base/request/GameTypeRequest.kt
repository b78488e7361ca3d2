/*
 * Request body holding game_type, which defaults to the string "3".
 */
package com.norsadex.palm.meow.lib_base.request

import com.google.gson.annotations.SerializedName

data class GameTypeRequest(
    @SerializedName("game_type") val gameType: String = "3"
)
