// Stand-in for RxHttp's rxhttp.RxHttpPlugins (the RxHttp library is not served by any registry reachable here):
// the OkHttp client all requests use, the callback that assembles every request's common parameters, and
// cancelling requests by tag.
package rxhttp

import android.util.Log
import okhttp3.OkHttpClient
import rxhttp.wrapper.param.Param

object RxHttpPlugins {
    private var client: OkHttpClient? = null
    private var debug = false
    internal var onParamAssembly: ((Param<*>) -> Unit)? = null

    @JvmStatic
    fun init(okHttpClient: OkHttpClient) = apply { client = okHttpClient }

    @JvmStatic
    fun getOkHttpClient(): OkHttpClient = client ?: OkHttpClient().also { client = it }

    fun setDebug(debug: Boolean) = apply { this.debug = debug }

    fun setOnParamAssembly(callback: (Param<*>) -> Unit) = apply {
        onParamAssembly = { p -> callback(p); if (debug) Log.d("RxHttp", "${p.method} ${p.url}") }
    }

    /** Cancels the queued and running requests whose tag equals [tag]. */
    @JvmStatic
    fun cancelAll(tag: Any?) {
        if (tag == null) return
        val dispatcher = getOkHttpClient().dispatcher
        (dispatcher.queuedCalls() + dispatcher.runningCalls()).filter { it.request().tag() == tag }.forEach { it.cancel() }
    }
}
