/*
 * Startup task that configures the shared RxHttp client once. It builds OkHttp with the app
 * interceptor and registers a callback that stamps common headers onto each request as its param
 * is assembled.
 */
package com.norsadex.palm.meow.task

import android.os.Build
import com.norsadex.palm.meow.lib_base.launcher.task.MainTask
import com.norsadex.palm.meow.lib_base.manager.ApiMd5
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.interceptor.AppInterceptor
import com.norsadex.palm.meow.lib_base.request.OkhttpManager
import com.norsadex.palm.meow.lib_base.utils.IdentifierUtil
import okhttp3.Interceptor
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.param.Param

class AppTask : MainTask() {

    /**
     * Only job is the HTTP setup, run when the launcher executes this MainTask.
     */
    override fun run() {
        initHttp()
    }

    private fun initHttp() {
        // Interceptors handed to OkhttpManager.init; add new ones here.
        val list = mutableListOf<Interceptor>(AppInterceptor())
        // The assembly lambda runs per request, so the timestamp, token and sign are read fresh
        // every time.
        RxHttpPlugins.init(OkhttpManager.init(list)).setDebug(false)
            //添加公共参数
            .setOnParamAssembly { p: Param<*> ->
            val timestamp = System.currentTimeMillis() / 1000
            // The timestamp is in seconds (1234567890 ms gives 1234567) and feeds both the
            // timestamp header and sign, keeping the two consistent.
            p.addHeader("os", "android")
                .addHeader("timestamp", timestamp.toString())
                .addHeader("device-brand", Build.BRAND)
                .addHeader("device-number", Build.MODEL)
                .addHeader("device-id", IdentifierUtil.getAndroidId())
                .addHeader("auth-token", UserManager.getAccessToken())
                .addHeader("sign", ApiMd5.getMd5Value(timestamp))
                .addHeader("version", "1.0.4")
                .addHeader("config-id", "1")
        }
    }
}
