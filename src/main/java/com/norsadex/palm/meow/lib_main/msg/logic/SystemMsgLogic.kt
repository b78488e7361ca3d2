/*
 * Loads the system message list through CustomCacheManager and publishes it on systemList, and
 * sends a clean request through Api and publishes the returned unread count on mCountMessage. Both
 * calls run inside launchUI, and each result is exposed as a SingleLiveEvent through a read-only
 * getter over a private backing field.
 */
package com.norsadex.palm.meow.lib_main.msg.logic

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.SystemMsgData
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.net.CustomCacheManager

class SystemMsgLogic : BaseViewModel() {

    private val _SystemMsgData = SingleLiveEvent<List<SystemMsgData>>()

    val systemList: SingleLiveEvent<List<SystemMsgData>>
        get() = _SystemMsgData


    fun getSystemMsgList(){
        launchUI({
            val bean = CustomCacheManager.getSystemMsgList()
            _SystemMsgData.value = bean.data
        })
    }

    private val _mCountMessage = SingleLiveEvent<Int>()

    val mCountMessage: SingleLiveEvent<Int>
        get() = _mCountMessage

    /**
     * 清除系统消息，并更新未读数
     */
    fun cleanSystemMsgList(id: String, readType: Int,){
        launchUI({
            // The body is a JSON string in which read_type is sent as text, so readType 2 goes out
            // as "2" next to the given id.
            val requestClient = JsonObject().apply {
                addProperty("read_type", readType.toString())
                addProperty("id", id)
            }.toString()
            val bean = Api.cleanSystemMsg(requestClient)
            _mCountMessage.value = bean.data.unreadCount
        })
    }

}
