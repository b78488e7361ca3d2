/*
 * Reports an app-open event to the server's guest event endpoint. It builds a JSON body with the
 * current time in epoch milliseconds and two event names, posts it, and suspends until the reply
 * is parsed as a BaseResponseBean, which is then discarded.
 */
package com.norsadex.palm.meow.lib_base.net.bury

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.bean.BaseResponseBean
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

object BuryIngPointManager {

    /**
     * 启动app事件上报
     */
    @OptIn(ExperimentalStdlibApi::class)
    suspend fun startUpAppEvent() {
        val jsonObject = JsonObject().also {
            it.addProperty("event_time", System.currentTimeMillis())
            it.addProperty("event_en_name","app_open")
            it.addProperty("event_name","打开APP")
        }
        // Nothing is returned, so a caller learns of a failed request only through an exception
        // raised by await.
        RxHttp.postJson("/app/report/eventGuest")
            .addAll(jsonObject)
            .toAwait(BaseRxHttp.wrapResponseParser<BaseResponseBean>(typeOf<BaseResponseBean>().javaType))
            .await()
    }
}
