/*
 * Builds the body of a POST request: the Gson JSON of bodyParam, or an empty string when there is
 * none, is passed through encrypt, and the result is sent under the JSON media type parsed once
 * for each instance.
 */
package com.norsadex.palm.meow.lib_base.net.encrypt

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.utils.GsonUtil

/**
 * 参数加密
 */
class PostEncryptJsonParam(url: String) : JsonParam(url, Method.POST) {
    private var MEDIA_TYPE = "application/json; charset=utf-8".toMediaType() // 请求类型

    override fun getRequestBody(): RequestBody {
        val json: String = if (bodyParam == null) "" else GsonUtil.toJson(bodyParam)
        val encrypt: String = encrypt(json)!!
        return RequestBody.create(MEDIA_TYPE, encrypt)
    }

    // 加密尚未实现，始终返回 null
    private fun encrypt(content: String): String? {
        return null
    }
}
