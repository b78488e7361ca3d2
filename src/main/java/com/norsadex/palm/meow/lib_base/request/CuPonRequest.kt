package com.norsadex.palm.meow.lib_base.request

import com.google.gson.annotations.SerializedName

/**
 * status is sent with the paging fields; page_size defaults to 20.
 */
data class CuPonRequest (
    @SerializedName("status") val status: Int,
    @SerializedName("page") override val page: Int,
    @SerializedName("page_size") override val page_size: Int = 20
):BasePageRequest
