/*
 * Application entry point that reports a fixed channel string and, on process start, initializes
 * the helper singletons one after another before queueing startup tasks.
 */
package com.norsadex.palm.meow

import com.kongzue.dialogx.DialogX
import com.tencent.mmkv.MMKV
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.launcher.TaskDispatcher
import com.norsadex.palm.meow.lib_base.listener.ChannelInfoProvider
import com.norsadex.palm.meow.lib_base.manager.FNetwork
import com.norsadex.palm.meow.lib_base.utils.ActivityUtil
import com.norsadex.palm.meow.lib_base.utils.ChannelInfoHelper
import com.norsadex.palm.meow.lib_main.tack.EventBusTask
import com.norsadex.palm.meow.task.AppTask

class BaseApp : BaseApplication(), ChannelInfoProvider {
    override fun getChannel(): String = "客服"
    override fun onCreate() {
        super.onCreate()
        // Registers this app so ChannelInfoHelper obtains the channel through getChannel.
        ChannelInfoHelper.setChannelInfoProvider(this)
        TaskDispatcher.init(this)
        ActivityUtil.init(this)
        MMKV.initialize(this) // 初始化MMKV
        FNetwork.init(this)
        DialogX.init(this) // the BottomDialogs (album, pay, wheels) need it
        // Relies on TaskDispatcher.init above; EventBusTask is added before AppTask, then the
        // queue starts.
        TaskDispatcher.getInstance().addTask(EventBusTask()).addTask(AppTask()).start()
    }
}
