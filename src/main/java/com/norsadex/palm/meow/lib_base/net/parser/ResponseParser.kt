/*
 * Unwraps the server's response envelope for RxHttp. The body is converted into a BaseResponse
 * whose data type is this parser's first type argument, and the result is logged. Then either its
 * ret value is returned, or an exception carrying the server's code and message is thrown.
 */
package com.norsadex.palm.meow.lib_base.net.parser

import com.norsadex.palm.meow.lib_base.exception.TokenTimeOutException
import com.norsadex.palm.meow.lib_base.request.BaseResponse
import com.norsadex.palm.meow.lib_base.utils.Logger
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.parse.TypeParser
import rxhttp.wrapper.utils.Converter
import rxhttp.wrapper.utils.GsonUtil

open class ResponseParser<T : Any?> : TypeParser<T> {
    private val TAG = ResponseParser::class.java.simpleName

    protected constructor() : super()


    constructor(type: Type) : super(type)

    @Throws(IOException::class)
    override fun onParse(response: Response): T? { //获取泛型类型
        val baseResponse: BaseResponse<T>? = Converter.convertTo<BaseResponse<T>>(response, BaseResponse::class.java, types[0])
        Logger.e(TAG, "onParse" + GsonUtil.toJson(baseResponse))
        if (baseResponse == null) throw ParseException("-1", "ParseException", response)
        // An empty object or an empty string in data counts as an error even under a success code.
        // A null data prints as "null" and passes this check, so success with null data returns
        // null.
        if (baseResponse.ret.toString() == "{}" || baseResponse.ret == "") {
            throw ParseException(baseResponse.getCodeString(), baseResponse.msg, response)
        } else if (baseResponse.isSuccess) {
            return baseResponse.ret
        } else if (baseResponse.isTokenTimeOut) {
            // Token expiry raises its own exception type, distinct from ParseException, with the
            // fixed code -100.
            throw TokenTimeOutException(-100, baseResponse.msg)
        } else {
            throw ParseException(baseResponse.getCodeString(), baseResponse.msg, response)
        }
    }
}
