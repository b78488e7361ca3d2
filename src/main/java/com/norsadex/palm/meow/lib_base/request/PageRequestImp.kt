/*
 * Gson-serialized paging request keyed by a use type; callers supply useType and page, while
 * page_size defaults to AppConfig.PAGE_SIZE.
 */
package com.norsadex.palm.meow.lib_base.request

import com.google.gson.annotations.SerializedName
import com.norsadex.palm.meow.lib_base.config.AppConfig

data class PageRequestImp(
    @SerializedName("use_type")
    val useType:Int,
@SerializedName("page")
override val page: Int,
@SerializedName("page_size")
override val page_size: Int = AppConfig.PAGE_SIZE
):BasePageRequest
