/*
 * Paged request that adds a status filter. Gson serializes status, page and page_size, with
 * page_size defaulting to AppConfig.PAGE_SIZE.
 */
package com.norsadex.palm.meow.lib_base.request

import com.google.gson.annotations.SerializedName
import com.norsadex.palm.meow.lib_base.config.AppConfig

data class CuPonRequest (
    @SerializedName("status") val status: Int,
    @SerializedName("page") override val page: Int,
    @SerializedName("page_size") override val page_size: Int = AppConfig.PAGE_SIZE
):BasePageRequest
