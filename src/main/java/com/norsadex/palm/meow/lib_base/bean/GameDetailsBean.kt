/*
 * Wraps a game details reply whose data key holds one GameDetails.
 */
package com.norsadex.palm.meow.lib_base.bean

data class GameDetailsBean(
    val data: GameDetails
)
