/*
 * Fills a game-details Intent with the game id given at construction and a fixed source value.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.content.Intent
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity

internal class GameDetailsIntentInitializer(
    private val gameId: String
) : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        // Keys come from GameDetailsActivity constants, so both ends agree on names.
        intent.putExtra(GameDetailsActivity.GAME_ID, gameId)
        intent.putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "我的")
    }
}
