// Stand-in for RxHttp's rxhttp.wrapper.utils.Converter (the RxHttp library is not served by any registry
// reachable here): reads a response body as a (parameterized) type with Gson.
package rxhttp.wrapper.utils

import com.google.gson.reflect.TypeToken
import java.io.IOException
import java.lang.reflect.Type
import okhttp3.Response

object Converter {
    /** rawType<types...> from the body; null for an empty body. A non-2xx response is an IOException. */
    @JvmStatic
    fun <R> convertTo(response: Response, rawType: Type, vararg types: Type): R? {
        val body = response.body?.string() ?: ""
        if (!response.isSuccessful) throw IOException("HTTP ${response.code} ${response.request.url}")
        val type = if (types.isEmpty()) rawType else TypeToken.getParameterized(rawType, *types).type
        @Suppress("UNCHECKED_CAST")
        return if (type == String::class.java) body as R else GsonUtil.fromJson(body, type)
    }
}
