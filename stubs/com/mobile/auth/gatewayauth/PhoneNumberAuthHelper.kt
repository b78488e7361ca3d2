// Stand-in for the one-click phone-number login SDK (com.mobile.auth.gatewayauth.PhoneNumberAuthHelper). The real
// SDK asks the mobile carrier for the device's number; it is a sign-in service that is not served and cannot be
// reached here. This plain stand-in lets the app's flow run: the environment check answers 600024 (supported),
// pre-login answers success, and getLoginToken shows a plain sign-in page (the app's registered body views and a
// login button) answering 600001 (page shown), then 600000 with the token STUB_TOKEN when the button is pressed,
// or 700000 when the page is cancelled. The app's own views call back through their CustomInterface.
// Callbacks are posted to the main thread, as the SDK answers asynchronously.
package com.mobile.auth.gatewayauth

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import org.json.JSONObject

class PhoneNumberAuthHelper private constructor(private var listener: TokenResultListener?) {
    val reporter = PnsReporter()
    private var sdkInfo: String? = null
    private var uiConfig: AuthUIConfig? = null
    private val bodyViews = LinkedHashMap<String, AuthRegisterViewConfig>()
    private val privacyViews = LinkedHashMap<String, AuthRegisterViewConfig>()
    private var userControlsCancel = false
    private var returnBackCloses = false
    private var page: Dialog? = null
    private val main get() = Handler(Looper.getMainLooper())

    fun setAuthListener(listener: TokenResultListener?) {
        this.listener = listener
    }

    fun setAuthSDKInfo(info: String) {
        sdkInfo = info
    }

    fun setAuthUIConfig(config: AuthUIConfig) {
        uiConfig = config
    }

    fun checkEnvAvailable(type: Int) = success(ret("600024", "终端支持认证"))

    fun accelerateLoginPage(timeout: Int, listener: PreLoginResultListener) {
        main.post { listener.onTokenSuccess(ret("600000", "预取号成功")) }
    }

    fun getLoginToken(context: Context, timeout: Int) {
        val activity = context as? Activity
        if (activity == null || activity.isFinishing) {
            main.post { listener?.onTokenFailed(ret("600002", "唤起授权页失败")) }
            return
        }
        val root = RelativeLayout(activity)
        for (config in bodyViews.values) {
            val view = config.view ?: continue
            (view.parent as? ViewGroup)?.removeView(view)
            config.customInterface?.let { custom -> view.setOnClickListener { custom.onClick(activity) } }
            root.addView(view)
        }
        val dp = activity.resources.displayMetrics.density
        val values = uiConfig?.values.orEmpty()
        val login = Button(activity).apply {
            text = values["logBtnText"] as? String ?: "一键登录"
            setOnClickListener { success(ret("600000", "获取token成功", STUB_TOKEN)) }
        }
        root.addView(login, RelativeLayout.LayoutParams((((values["logBtnWidth"] as? Int) ?: 310) * dp).toInt(), (((values["logBtnHeight"] as? Int) ?: 48) * dp).toInt()).apply {
            addRule(RelativeLayout.CENTER_HORIZONTAL)
            topMargin = (((values["logBtnOffsetY"] as? Int) ?: 320) * dp).toInt()
        })
        page?.dismiss()
        page = Dialog(activity, android.R.style.Theme_Material_Light_NoActionBar_Fullscreen).apply {
            setContentView(root)
            setOnCancelListener { main.post { listener?.onTokenFailed(ret("700000", "用户取消登录")) } }
            show()
        }
        success(ret("600001", "唤起授权页成功"))
    }

    fun hideLoginLoading() {}

    fun quitLoginPage() {
        page?.dismiss()
        page = null
    }

    fun quitPrivacyPage() {}

    fun userControlAuthPageCancel() {
        userControlsCancel = true
    }

    fun closeAuthPageReturnBack(close: Boolean) {
        returnBackCloses = close
    }

    fun addAuthRegistViewConfig(name: String, config: AuthRegisterViewConfig) {
        bodyViews[name] = config
    }

    fun addPrivacyAuthRegistViewConfig(name: String, config: AuthRegisterViewConfig) {
        privacyViews[name] = config
    }

    fun removeAuthRegisterXmlConfig() {}

    fun removeAuthRegisterViewConfig() = bodyViews.clear()

    fun removePrivacyAuthRegisterViewConfig() = privacyViews.clear()

    private fun success(json: String) {
        main.post { listener?.onTokenSuccess(json) }
    }

    private fun ret(code: String, msg: String, token: String? = null) =
        JSONObject().put("code", code).put("msg", msg).apply { if (token != null) put("token", token) }.toString()

    companion object {
        const val SERVICE_TYPE_LOGIN = 2

        /** The token the stand-in hands out for the device's number. */
        const val STUB_TOKEN = "one-click-stub-token"

        private var instance: PhoneNumberAuthHelper? = null

        /** Like the SDK: one helper for the app, handed back with the latest listener. */
        @JvmStatic
        fun getInstance(context: Context, listener: TokenResultListener?) =
            instance?.apply { setAuthListener(listener) } ?: PhoneNumberAuthHelper(listener).also { instance = it }
    }
}
