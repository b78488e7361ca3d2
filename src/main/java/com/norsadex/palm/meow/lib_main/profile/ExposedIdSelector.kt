/*
 * Maps a MyGameData item to its id, which is the key for telling repeat exposures of one item
 * apart.
 */
package com.norsadex.palm.meow.lib_main.profile

import com.norsadex.palm.meow.lib_base.bean.MyGameData

/**
 * 曝光去重的selector
 */
internal object ExposedIdSelector : Function1<MyGameData, String> {
    override fun invoke(it: MyGameData): String {
        return it.id
    }
}
