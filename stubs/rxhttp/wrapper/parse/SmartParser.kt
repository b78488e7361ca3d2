// Stand-in for RxHttp's rxhttp.wrapper.parse.SmartParser (the RxHttp library is not served by any registry
// reachable here): parses the whole body as the given type, a String being the body text itself.
package rxhttp.wrapper.parse

import java.lang.reflect.Type
import okhttp3.Response
import rxhttp.wrapper.utils.Converter

class SmartParser<T>(type: Type) : TypeParser<T>(type) {
    override fun onParse(response: Response): T = Converter.convertTo<T>(response, types[0]) as T

    companion object {
        @JvmStatic
        fun <T> wrap(type: Type): Parser<T> = SmartParser(type)
    }
}
