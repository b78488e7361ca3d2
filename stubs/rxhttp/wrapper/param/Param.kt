// Stand-in for RxHttp's request parameters (rxhttp.wrapper.param.Param, NoBodyParam, FormParam, JsonParam,
// Method). The RxHttp library is not served by any registry reachable here; written from the app's call sites.
package rxhttp.wrapper.param

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import rxhttp.wrapper.utils.GsonUtil

enum class Method { GET, POST }

/** One request: url (absolute, or relative to the default domain), method, headers, tag and body. */
abstract class Param<P : Param<P>>(val url: String, val method: Method) {
    private val headers = Headers.Builder()
    internal var tag: Any? = null

    @Suppress("UNCHECKED_CAST")
    fun addHeader(key: String, value: String): P = apply { headers.add(key, value) } as P

    abstract fun getRequestBody(): RequestBody?

    internal fun buildRequest(fullUrl: String): Request = Request.Builder().url(fullUrl).headers(headers.build()).tag(tag)
        .method(method.name, if (method == Method.GET) null else getRequestBody()).build()
}

open class NoBodyParam(url: String, method: Method) : Param<NoBodyParam>(url, method) {
    override fun getRequestBody(): RequestBody? = null
}

/** Form fields; with a file it is sent as multipart/form-data. */
open class FormParam(url: String, method: Method) : Param<FormParam>(url, method) {
    private val fields = mutableListOf<Pair<String, Any>>()

    fun add(key: String, value: Any) = apply { fields += key to value }

    fun addFile(key: String, file: File) = apply { fields += key to file }

    override fun getRequestBody(): RequestBody {
        if (fields.none { it.second is File }) {
            return FormBody.Builder().apply { fields.forEach { add(it.first, it.second.toString()) } }.build()
        }
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        for ((key, value) in fields) {
            if (value is File) builder.addFormDataPart(key, value.name, value.asRequestBody("application/octet-stream".toMediaType()))
            else builder.addFormDataPart(key, value.toString())
        }
        return builder.build()
    }
}

/** A JSON object body built from the added fields; "{}" when none were added. */
open class JsonParam(url: String, method: Method) : Param<JsonParam>(url, method) {
    var bodyParam: MutableMap<String, Any?>? = null

    fun addAll(json: String) = addAll(JsonParser.parseString(json).asJsonObject)

    fun addAll(json: JsonObject) = apply {
        val map = bodyParam ?: LinkedHashMap<String, Any?>().also { bodyParam = it }
        json.entrySet().forEach { map[it.key] = it.value }
    }

    override fun getRequestBody(): RequestBody =
        GsonUtil.toJson(bodyParam ?: emptyMap<String, Any?>()).toRequestBody("application/json; charset=utf-8".toMediaType())
}
