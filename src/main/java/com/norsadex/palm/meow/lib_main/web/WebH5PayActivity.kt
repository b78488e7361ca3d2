package com.norsadex.palm.meow.lib_main.web

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_main.databinding.ActivityPoinH5Binding

/**
 * H5 payment page: loads the pay URL passed as the extra "url" (the order's H5 cashier).
 * Links to the Alipay / WeChat apps are handed to the system; the page itself marks nothing paid.
 */
class WebH5PayActivity : BaseActivity<BaseViewModel, ActivityPoinH5Binding>() {
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                if (url == null || url.startsWith("http")) return false
                runCatching { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url))) }
                return true
            }
        }
        mBinding.webView.loadUrl(intent.getStringExtra("url") ?: "")
    }

    override fun onBackPressed() {
        if (mBinding.webView.canGoBack()) mBinding.webView.goBack() else super.onBackPressed()
    }
}
