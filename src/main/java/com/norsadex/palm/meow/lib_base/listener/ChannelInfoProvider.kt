/*
 * Declares a single-method contract that supplies a channel as a plain string.
 */
package com.norsadex.palm.meow.lib_base.listener

interface ChannelInfoProvider {
    fun getChannel(): String
}
