// Stand-in for RxHttp's rxhttp.wrapper.exception.ParseException (the RxHttp library is not served by any registry
// reachable here): a refused answer, with the server's code and message.
package rxhttp.wrapper.exception

import java.io.IOException
import okhttp3.Response

class ParseException(val errorCode: String, message: String?, response: Response?) : IOException(message)
