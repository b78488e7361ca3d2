/*
 * Request body holding game_id, which defaults to the string "3".
 */
package com.norsadex.palm.meow.lib_base.request

import com.google.gson.annotations.SerializedName

data class GameIdRequest (
    @SerializedName("game_id") val gameId: String = "3"
)
