package com.norsadex.palm.meow.lib_base.net.interceptor

import com.norsadex.palm.meow.lib_base.utils.Logger
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Logs each request's method, url, answer code and time; the request and body pass through untouched.
 */
class AppInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val start = System.currentTimeMillis()
        val response = chain.proceed(request)
        Logger.d("AppInterceptor", "${request.method} ${request.url} -> ${response.code} (${System.currentTimeMillis() - start} ms)")
        return response
    }
}
