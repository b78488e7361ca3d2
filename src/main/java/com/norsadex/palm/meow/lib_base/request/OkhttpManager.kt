/*
 * Creates a fresh OkHttpClient on every init call. Each client retries on connection failure and
 * has 30-second connect and read timeouts and a 60-second write timeout. It uses an HTTP proxy
 * only when ProxyUtils supplies one, and it carries the caller's interceptors.
 */
package com.norsadex.palm.meow.lib_base.request

import android.util.Log
import com.norsadex.palm.meow.lib_base.manager.ProxyUtils
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient

object OkhttpManager {
    // 超时时间，单位：秒
    private const val timeout = 30L
    private const val writeTimeout = 60L


    fun init(interceptors: List<Interceptor>): OkHttpClient {
        val host: String = ProxyUtils.getProxyHost()
        val port: Int = ProxyUtils.getProxyPort()
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .retryOnConnectionFailure(true)
            .connectTimeout(timeout, TimeUnit.SECONDS)
            .readTimeout(timeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)

        // Both parts of the proxy setting must be usable: a host with port 0, for example, leaves
        // the client connecting directly.
        if (host.isNotEmpty() && port > 0) {
            val proxy = Proxy(Proxy.Type.HTTP, InetSocketAddress(host, port))
            Log.e("showProxyDialog", "OkhttpManager host: $host , port: $port")
            builder.proxy(proxy)
        }
        // addInterceptor registers application interceptors, which run in this list order on each
        // call.
        for (interceptor in interceptors) {
            builder.addInterceptor(interceptor)
        }
        return builder.build()
    }
}
