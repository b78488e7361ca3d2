/*
 * Wraps a ranking reply whose data key holds a list of RankBean entries.
 */
package com.norsadex.palm.meow.lib_base.bean

data class GameRankBean(
    val data: List<RankBean>,
)
