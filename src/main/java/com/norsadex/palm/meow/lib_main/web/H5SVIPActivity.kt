/*
 * Works like H5Activity, showing an intent-supplied URL and title in a WebView with JavaScript,
 * mixed content and a JsToNative object. In addition, it calls EventCollector.onPageDisPlay with
 * two fixed labels before flushAndClose. Both back paths go through onBack("SVIP规则"). Each time a
 * page reports its title, the title bar is restyled with white text and a light back icon. Link
 * navigation stays in the view, so system back walks page history before onBack runs.
 */
package com.norsadex.palm.meow.lib_main.web

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.databinding.ActivityH5SvipBinding
import com.norsadex.palm.meow.res.R

class H5SVIPActivity : BaseActivity<BaseViewModel, ActivityH5SvipBinding>() {

    /**
     * Both are set at the start of initView, before loadUrl, so the chrome client always finds
     * webTitle initialised.
     */
    lateinit var webTitle: String
    lateinit var webUrl: String

    override fun initView(savedInstanceState: Bundle?) {
        webTitle = intent.getStringExtra("name") ?: ""
        webUrl = intent.getStringExtra("url") ?: ""
        setImmersiveStatusBar(true, false)
        EventCollector.onPageDisPlay("SVIP成长体系-SVIP规则",  "SVIP成长体系");
        EventCollector.flushAndClose()
        mBinding.main.navigationBarsPadding()
        mBinding.clTitle.listenerBack {
            // Unlike H5Activity, this button does not call finish() here, so whether the screen
            // closes depends on onBack.
            onBack("SVIP规则")
        }

        val webView = mBinding.webView
        webView.loadUrl(webUrl)
        val webSet = webView.settings
        webSet.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        webSet.javaScriptEnabled = true
        webView.addJavascriptInterface(JsToNative(this, mBinding.webView), "JsToNative")
        webView.webViewClient = webClient
        webView.webChromeClient = chromeClient;
    }

    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack()
        } else {
            // This is reached only when the WebView has no history left, so stepping back between
            // pages never triggers onBack. After it runs, super closes the activity.
            onBack("SVIP规则")
            super.onBackPressed()
        }
    }

    private val chromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onReceivedTitle(view: WebView?, title: String?) {
            super.onReceivedTitle(view, title)
            // A title passed in the intent takes precedence over the page title
            mBinding.clTitle.setTitleName(if (webTitle.isNotEmpty()) webTitle else title ?: "")
            // Colour and icon are applied again on every title callback, not once in initView.
            mBinding.clTitle.setTitleColor(getColor(R.color.white))
            mBinding.clTitle.setBackIconDarkMode(false)
        }
    }

    private val webClient: WebViewClient = object : WebViewClient() {
        // Keep all navigation inside this WebView
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            view?.loadUrl(request?.url.toString())
            return true
        }
    }

}
