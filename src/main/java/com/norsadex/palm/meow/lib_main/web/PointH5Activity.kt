/*
 * Hosts an H5 page, loaded from the "url" extra, in a WebView with JavaScript on, and exposes
 * JsToNative to it as "android". When each page finishes loading, it sends mSource to the page's
 * getSourcePageName and then calls window.taskCompletedCb. On every resume it sends the label that
 * JsToNative stored, so the page knows which native screen was visited. WeChat and Alipay scheme
 * URLs are handed to external apps instead of being loaded.
 */
package com.norsadex.palm.meow.lib_main.web

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.databinding.ActivityPoinH5Binding

class PointH5Activity : BaseActivity<BaseViewModel, ActivityPoinH5Binding>() {
    /**
     * An empty string when the "url" extra is missing.
     */
    lateinit var webUrl: String
    private lateinit var jsToNative:JsToNative
    /**
     * A fixed label sent on every page load, whereas onResume sends the label from JsToNative.
     */
    private var mSource = "福利中心"
    override fun initView(savedInstanceState: Bundle?) {
        // 透明状态栏
        BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        // 支持布局区域内容延伸到状态栏
        val params = mBinding.viewBar.layoutParams
        // Zero height removes the status-bar spacer, so the page draws under the transparent bar.
        params.height = (0).toPx()
        mBinding.viewBar.layoutParams = params

        webUrl = intent.getStringExtra("url") ?: ""
        Logger.v("打印所有调整地址===============${webUrl}")
        EventCollector.flushAndClose()
        mBinding.webView.apply {
            loadUrl(webUrl)
            settings.apply {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                javaScriptEnabled = true
            }
            setLayerType(View.LAYER_TYPE_HARDWARE, null)
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
            settings.databaseEnabled = true
            settings.useWideViewPort = true
            settings.loadWithOverviewMode = true
            // onResume reads jsToNative, so it depends on initView having run before the first
            // resume.
            jsToNative = JsToNative(this@PointH5Activity, mBinding.webView)
            // The page reaches the bridge as window.android, for example
            // android.handleToComplete('{"type":"5"}').
            mBinding.webView.addJavascriptInterface(jsToNative, "android")
            setWebViewClient(webClient)
            setWebChromeClient(chromeClient)
        }

    }

    override fun onBackPressed() {
        // Back first steps through the WebView history and only leaves the activity when there is
        // none.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        // Null until the page calls handleToComplete, and then "福利中心" is sent; after a type that
        // opens no screen, the empty label is sent instead.
        val sourcePageName = jsToNative.getSourcePageName()
        callH5Method("getSourcePageName", sourcePageName?:"福利中心")
    }

    //调用H5方法。
    private fun callH5Method(method: String,  param: String) {
        // For example, method getSourcePageName with param 福利中心 gives
        // javascript:getSourcePageName('福利中心').
        val url = "javascript:$method('$param')"
        // Posts to the UI thread, since evaluateJavascript has to run on the WebView's thread.
        runOnUiThread {
            mBinding.webView.evaluateJavascript(url) {

            }
        }
    }

    private val webClient: WebViewClient = object : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Routes the request-based callback to the String overload, so both callbacks share
            // the payment-scheme checks.
            return shouldOverrideUrlLoading(view, request?.url.toString())
        }

        //页面加载完毕回调
        override fun onPageFinished(view: WebView?, url: String?) {
            // Runs on each finished load, including in-page navigations, so both calls repeat for
            // every page.
            callH5Method("getSourcePageName",  mSource)
            mBinding.webView.evaluateJavascript("javascript:window.taskCompletedCb();"
            ) { s -> Logger.e(s.toString()) }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            // 如果是微信支付的链接就跳转到微信
            if (url!!.startsWith("weixin://wap/pay?")) {
                val ent = Intent()
                ent.action = "android.intent.action.VIEW"
                ent.data = Uri.parse(url)
                try {
                    startActivity(ent)
                    // After a successful hand-off this page closes. If no app handles the URI, the
                    // exception is swallowed and the page stays open.
                    finish()
                } catch (e: Exception) {
                }
                // Returning true stops the WebView from trying to load a scheme it cannot show.
                return true
            } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                //如果是支付宝的链接就跳转到支付宝
                try {
                    startActivity(Intent("android.intent.action.VIEW", Uri.parse(url)))
                    finish()
                } catch (e: Exception) {
                }
                return true
            }
            // All other URLs get the default handling.
            return super.shouldOverrideUrlLoading(view, url)
        }

    }


    private val chromeClient: WebChromeClient = object : WebChromeClient() {
        // Only forwards to the default behaviour; the title is not used.
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
        }
    }
}
