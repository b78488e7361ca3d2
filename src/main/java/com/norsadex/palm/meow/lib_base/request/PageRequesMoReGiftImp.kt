/*
 * Gson-serialized paging request carrying a game id and a receive type, with receiveType
 * defaulting to 1 and page_size to AppConfig.PAGE_SIZE.
 */
package com.norsadex.palm.meow.lib_base.request

import com.google.gson.annotations.SerializedName
import com.norsadex.palm.meow.lib_base.config.AppConfig

data class PageRequesMoReGiftImp(
    @SerializedName("game_id")
    val gameId:String,
    @SerializedName("receive_type")
    val receiveType:Int = 1,
    @SerializedName("page")
override val page: Int,
@SerializedName("page_size")
override val page_size: Int = AppConfig.PAGE_SIZE

):BasePageRequest
