// Stand-in for RxHttp (BaseRxHttp, RxHttp<P, R> and the RxHttp*Param classes its annotation processor generates
// for this app). The RxHttp library is not served by any registry reachable here; written from the app's call
// sites. Requests run on OkHttp (the client given to RxHttpPlugins.init); relative paths are resolved against the
// app's default domain, Url.baseUrl, read at each request.
package rxhttp.wrapper.param

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.net.Url
import com.norsadex.palm.meow.lib_base.net.parser.ResponseParser
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.parse.Parser

abstract class BaseRxHttp {
    abstract fun newCall(): Call

    internal abstract fun client(): OkHttpClient

    internal abstract fun newRequest(): Request

    companion object {
        /** The parser of the app's envelope (lib_base.net.parser.ResponseParser) for the given data type. */
        @JvmStatic
        fun <T> wrapResponseParser(type: Type): Parser<T> = ResponseParser(type)
    }
}

@Suppress("UNCHECKED_CAST")
open class RxHttp<P : Param<*>, R : RxHttp<P, R>>(val param: P) : BaseRxHttp() {
    private var writeTimeoutMs = 0L

    fun tag(tag: Any?): R = apply { param.tag = tag } as R

    /** Write timeout in milliseconds for this request. */
    fun writeTimeout(writeTimeout: Long): R = apply { writeTimeoutMs = writeTimeout } as R

    fun addHeader(key: String, value: String): R = apply { param.addHeader(key, value) } as R

    override fun client(): OkHttpClient = RxHttpPlugins.getOkHttpClient().let {
        if (writeTimeoutMs > 0) it.newBuilder().writeTimeout(writeTimeoutMs, TimeUnit.MILLISECONDS).build() else it
    }

    override fun newRequest(): Request {
        RxHttpPlugins.onParamAssembly?.invoke(param)
        return param.buildRequest(addDefaultDomainIfAbsent(param.url))
    }

    override fun newCall(): Call = client().newCall(newRequest())

    companion object {
        @JvmStatic
        fun get(url: String) = RxHttpNoBodyParam(NoBodyParam(url, Method.GET))

        @JvmStatic
        fun postForm(url: String) = RxHttpFormParam(FormParam(url, Method.POST))

        @JvmStatic
        fun postJson(url: String) = RxHttpJsonParam(JsonParam(url, Method.POST))

        private fun addDefaultDomainIfAbsent(url: String): String {
            if (url.startsWith("http://") || url.startsWith("https://")) return url
            return Url.baseUrl.trimEnd('/') + "/" + url.trimStart('/')
        }
    }
}

open class RxHttpNoBodyParam(param: NoBodyParam) : RxHttp<NoBodyParam, RxHttpNoBodyParam>(param)

open class RxHttpFormParam(param: FormParam) : RxHttp<FormParam, RxHttpFormParam>(param) {
    fun addFile(key: String, file: File) = apply { param.addFile(key, file) }
}

open class RxHttpJsonParam(param: JsonParam) : RxHttp<JsonParam, RxHttpJsonParam>(param) {
    fun addAll(json: String) = apply { param.addAll(json) }

    fun addAll(json: JsonObject) = apply { param.addAll(json) }
}
