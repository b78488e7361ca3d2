/*
 * Single-method callback that hands over one clicked item, with no position.
 */
package com.norsadex.palm.meow.lib_main.listener

interface WelfareGifClickInterface<T> {
    fun onCLick(data:T)
}
