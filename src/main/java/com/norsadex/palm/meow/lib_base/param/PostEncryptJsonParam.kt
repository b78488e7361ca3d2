/*
 * Builds a POST body from bodyParam. Its Gson JSON, or an empty string when it is absent, goes to
 * encrypt with the fixed password "RxHttp", and the returned bytes are sent under the JSON media
 * type.
 */
package com.norsadex.palm.meow.lib_base.param

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.utils.GsonUtil

class PostEncryptJsonParam(url: String) : JsonParam(url, Method.POST) {

    private var MEDIA_TYPE_JSON = "application/json; charset=utf-8".toMediaType()

    override fun getRequestBody(): RequestBody {
        val json: String = if (bodyParam == null) "" else GsonUtil.toJson(bodyParam)
        val encrypt: ByteArray = encrypt(json, "RxHttp")!!
        // The bytes go straight into the body, so no charset conversion happens here.
        return encrypt.toRequestBody(MEDIA_TYPE_JSON)
    }

    /**
     * 加密尚未实现，始终返回 null
     */
    private fun encrypt(content: String, password: String): ByteArray? {
        return null
    }
}
