/*
 * Sends a game id to the server's download endpoint and returns the String that the response
 * parser yields, suspending until the reply arrives.
 */
package com.norsadex.palm.meow.lib_base.net.download

import com.google.gson.JsonObject
import kotlin.reflect.javaType
import kotlin.reflect.typeOf
import rxhttp.toAwait
import rxhttp.wrapper.param.BaseRxHttp
import rxhttp.wrapper.param.RxHttp

object DownLoadLog {

    @OptIn(ExperimentalStdlibApi::class)
    suspend fun downloadGameUp(gameID:String):String {
        val jsonObject = JsonObject().also {
            it.addProperty("game_id",gameID)
        }
        // A failed request or parse surfaces as an exception from await instead of a return value.
        return RxHttp.postJson("/app/game/downloadNewGame")
            .addAll(jsonObject)
            .toAwait(BaseRxHttp.wrapResponseParser<String>(typeOf<String>().javaType))
            .await()
    }
}
