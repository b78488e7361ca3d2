/*
 * Keeps an optionally registered ChannelInfoProvider. getChannel asks the provider and falls back
 * to "1" when no provider is set or it returns null, then logs the value. getChannelName ignores
 * the provider and reads through PayloadReader with the global context.
 */
package com.norsadex.palm.meow.lib_base.utils

import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.channel.PayloadReader
import com.norsadex.palm.meow.lib_base.listener.ChannelInfoProvider

object ChannelInfoHelper {

    private var channelInfoProvider: ChannelInfoProvider? = null
    private var TAG = ChannelInfoHelper::class.java.canonicalName

    fun setChannelInfoProvider(provider: ChannelInfoProvider) {
        this.channelInfoProvider = provider
    }

    fun getChannel(): String {
        val channel =  channelInfoProvider?.getChannel() ?: "1"
        Logger.v("${TAG}渠道信息${channel}")
        return channel
    }

    fun getChannelName(): String {
        return  PayloadReader.getChannel(BaseApplication.mGlobalContext)
    }
}
