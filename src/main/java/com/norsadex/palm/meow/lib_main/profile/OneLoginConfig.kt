/*
 * Runs a one-tap phone-number login through the gateway auth SDK, using one shared
 * PhoneNumberAuthHelper. oneLoginInit must run first: it creates the helper and checks the
 * environment. On success it pre-fetches the number and runs the caller's block; on failure it
 * clears sdkAvailable and can open LoginMobileActivity. configLoginTokenPort then installs the
 * custom views and the AuthUIConfig. getLoginToken swaps in a new listener, opens the
 * authorization page and sends the token, fallback and error outcomes to callbacks. The public
 * methods other than oneLoginInit do nothing while the helper is null.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.mobile.auth.gatewayauth.AuthRegisterViewConfig
import com.mobile.auth.gatewayauth.AuthUIConfig
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.PreLoginResultListener
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.login.LoginMobileActivity
import com.norsadex.palm.meow.res.R

/**
 * 一键登录
 */

object OneLoginConfig {

    /**
     * Each oneLoginInit call replaces this helper. The listeners read this field rather than a
     * captured instance, so they always act on whichever helper is current.
     */
    var mPhoneNumberAuthHelper: PhoneNumberAuthHelper? = null

    /**
     * Set to true only when the environment check returns 600024, and to false on any check
     * failure. It starts true, so a read before the check answers sees true.
     */
    var sdkAvailable = true

    /**
     * Starts true. The first token callback after getLoginToken, success or failure, sets it to
     * false, and nothing in this object sets it back. While it is true, a failure calls onError
     * instead of showing the timeout toast.
     */
    var countLogin = true

    /**
     * 一键登录预初始化
     */
    fun oneLoginInit(context: Activity, needOtherLogin: Boolean = true, block: () -> Unit) {
        // This listener gets the result of the checkEnvAvailable call below. It stays active until
        // getLoginToken replaces it or the failure branch clears it.
        mPhoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(context, object : TokenResultListener {
            override fun onTokenSuccess(s: String) {
                try {
                    mPhoneNumberAuthHelper?.run {
                        quitLoginPage()
                    }
                    Log.e("oneLoginInit", "checkEnvAvailable：${s}")
                    // Pre-fetch starts on every success callback, before the code is checked, so
                    // other success codes also trigger it.
                    accelerateLoginPage() //预取号
                    // Other success codes fall through and do nothing more. If TokenRet parsing
                    // throws, the catch below swallows it and block is never called.
                    if ("600024" == TokenRet.fromJson(s).code) { //终端支持认证
                        sdkAvailable = true
                        block()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Any failure marks the SDK unavailable, even when needOtherLogin is false.
            override fun onTokenFailed(s: String) {
                sdkAvailable = false
                Log.e("oneLoginInit", "checkEnvAvailable：${s}")
                mPhoneNumberAuthHelper?.run {
                    quitLoginPage()
                }
                // Clearing the listener first stops further SDK callbacks from reaching this
                // handler before LoginMobileActivity is started from the passed Activity.
                if (needOtherLogin) {
                    mPhoneNumberAuthHelper?.setAuthListener(null)
                    context.startActivityExt(LoginMobileActivity::class)
                }
            }
        })
        mPhoneNumberAuthHelper?.reporter?.setLoggerEnable(true)
        mPhoneNumberAuthHelper?.setAuthSDKInfo("YOUR_AUTH_SDK_INFO") //之前申请的授权码
        // Runs after the logger and auth info are set, and its result is delivered to the listener
        // created above.
        mPhoneNumberAuthHelper?.checkEnvAvailable(PhoneNumberAuthHelper.SERVICE_TYPE_LOGIN) //检测是否可用
    }

    /**
     * 启授权页
     */
    fun getLoginToken(context: Context, timeout: Int, onLogin: (String, PhoneNumberAuthHelper?) -> Unit, otherLogin: () -> Unit, onError: () -> Unit) {
        // If oneLoginInit has not created a helper, this does nothing and none of the three
        // callbacks ever fire.
        mPhoneNumberAuthHelper?.run {
            // Replaces the environment-check listener from oneLoginInit, so results from here on
            // go only to these handlers.
            setAuthListener(object : TokenResultListener {
                override fun onTokenSuccess(s: String) {
                    mPhoneNumberAuthHelper?.run { hideLoginLoading() }
                    // Any success callback, including the 600001 page-shown event, sets this flag.
                    // Later failures then show a toast instead of calling onError.
                    countLogin = false
                    try {
                        TokenRet.fromJson(s).run {
                            if ("600001" == code) Log.e("oneLoginInit", "唤起授权页成功：${s}")
                            // The helper is passed along with the token, so onLogin can act on the
                            // still-open page.
                            if ("600000" == code) { //成功
                                token.run {
                                    Log.e("oneLoginInit", "获取token成功：${token}")
                                    onLogin(token, mPhoneNumberAuthHelper)
                                    mPhoneNumberAuthHelper?.run { hideLoginLoading() } //点击登录按钮隐藏loading
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.e("oneLoginInit", "唤起授权页失败：${e.message}")
                    }
                }

                // Example: a first failure with code 600011 while countLogin is true calls
                // onError, then otherLogin, then quits the page. A later failure with code 700000
                // skips both the toast and otherLogin and only quits the page.
                override fun onTokenFailed(s: String) {
                    Log.e("oneLoginInit", "获取token失败：${s}")
                    if (countLogin)  {
                        countLogin = false
                        onError()
                    } else if ("700000" != runCatching { TokenRet.fromJson(s)?.code }.getOrNull()) {
                        ToastUtil.showCentreText("网络连接超时，请重试")
                    }
                    mPhoneNumberAuthHelper?.run { hideLoginLoading() } //无论失败还是登录，都需要隐藏
                    try {
                        // Here a parse exception is caught instead, so unparseable input skips
                        // otherLogin.
                        if ("700000" != TokenRet.fromJson(s)?.code) otherLogin()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    mPhoneNumberAuthHelper?.run {
                        quitLoginPage()
                        // Clearing the listener is why every getLoginToken call first installs a
                        // new one.
                        setAuthListener(null)
                    }
                }
            })
            // Inside run, this resolves to the SDK's own two-argument getLoginToken, which opens
            // the page with the given timeout, not to this object's method.
            getLoginToken(context, timeout)
        }
    }

    /**
     * 一键登录预取号
     */
    fun accelerateLoginPage(timeout: Int = 5000) {
        mPhoneNumberAuthHelper?.accelerateLoginPage(timeout, object : PreLoginResultListener {
            override fun onTokenSuccess(s: String) {
                Log.e("oneLoginInit", "预取号成功: $s")
            }

            override fun onTokenFailed(s: String, s1: String) {
                Log.e("oneLoginInit", "预取号失败：, $s1")
            }
        })
    }

    /**
     * 一键登录UI配置
     */
    fun configLoginTokenPort(
        context: Context = BaseApplication.mGlobalContext, otherLogin: () -> Unit
    ) {
        mPhoneNumberAuthHelper?.run {
            // Clearing earlier XML, view and privacy-view registrations first keeps repeated calls
            // from stacking duplicate custom views.
            removeAuthRegisterXmlConfig()
            removeAuthRegisterViewConfig()
            removePrivacyAuthRegisterViewConfig()
            addAuthRegistViewConfig(
                "app_name_tv",
                AuthRegisterViewConfig.Builder().setView(appNameView())
                    .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY).build()
            )
            // A tap runs only otherLogin; the page is not closed here.
            addAuthRegistViewConfig(
                "other_login_tv",
                AuthRegisterViewConfig.Builder().setView(phoneLoginView())
                    .setRootViewId(AuthRegisterViewConfig.RootViewId.ROOT_VIEW_ID_BODY).setCustomInterface {
                            context: Context? ->
                        //注意：自定义点击事件，您需要主动调用关闭授权页接口
                        otherLogin()
                    }.build()
            )
            // Registered on the privacy alert, not the body. Its tap closes only the privacy
            // dialog and leaves the authorization page open.
            addPrivacyAuthRegistViewConfig(
                "abandon_login_tv",
                AuthRegisterViewConfig.Builder().setView(abandonView())
                    .setRootViewId(2).setCustomInterface {
                            context: Context? -> //注意：自定义点击事件，您需要主动调用关闭授权页接口
                        mPhoneNumberAuthHelper?.quitPrivacyPage()
                    }.build()
            )
            userControlAuthPageCancel()
            closeAuthPageReturnBack(true)
            val authUIConfig = AuthUIConfig.Builder().apply {
                // Example: a device on API 26 gets SCREEN_ORIENTATION_BEHIND, and every other API
                // level gets SENSOR_PORTRAIT. The value is applied at the end of this builder
                // block.
                val screenOrientation =
                    if (Build.VERSION.SDK_INT == 26) ActivityInfo.SCREEN_ORIENTATION_BEHIND
                    else ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
                setLightColor(true)
                setPrivacyAlertCloseImagDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_grey_close2))
                setPrivacyAlertCloseImgWidth(25)
                setPrivacyAlertCloseImgHeight(25)
                //点击dialog以外区域不退出弹框
                setTapPrivacyAlertMaskCloseAlert(false)
                protocolLineSpaceDp(15)
                protocolNameUseUnderLine(true)
                privacyAlertProtocolNameUseUnderLine(true)
                setLogBtnToastHidden(true)
                setProtocolGravity(Gravity.START)
                //用户协议
                setAppPrivacyOne(context.getString(R.string.string_user_service_agreement), AppConfig.APP_USER_AGREEMENT)
                setAppPrivacyTwo(context.getString(R.string.string_privacy_policy), AppConfig.APP_PRIVACY_POLICY)
                setAppPrivacyColor(Color.parseColor("#939393"), Color.parseColor("#3491FA"))
                setPrivacyTextSize(12)
                setPrivacyConectTexts(arrayOf(context.getString(R.string.string_and), context.getString(R.string.string_with)))
                setPrivacyOffsetY(443)
                setPrivacyOperatorIndex(0)
                //隐私协议-单选框
                setPrivacyState(false)
                setCheckboxHidden(false)
                setCheckedImgDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_member_privacy_checked))
                setUncheckedImgDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_member_privacy_unchecked))
                setCheckBoxWidth(16)
                setCheckBoxHeight(16)
                setPrivacyMargin(36)

                //顶部导航条
                setNavText("")
                setNavReturnHidden(false)
                setNavReturnImgDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_back_black))

                setDialogBottom(false)
                setProtocolAction("com.norsadex.palm.meow.lib_main.web")
                setPackageName(context.packageName)
                setWebNavColor(Color.TRANSPARENT)
                setNavHidden(true)
                setStatusBarColor(Color.TRANSPARENT) //设置状态栏颜色
                setStatusBarUIFlag(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
                setWebHiddeProgress(true)
                setWebNavReturnImgDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_back_black))
                setWebViewStatusBarColor(Color.TRANSPARENT)
                // -0x1 is 0xFFFFFFFF, which is opaque white as an ARGB int. The same value is used
                // for the login button text below.
                setBottomNavColor(-0x1)

                // Vertical order from the top: logo at 100 (height 78), slogan at 192, number at
                // 260, login button at 320 (height 48), the custom phone-login view at 383 and the
                // privacy text at 443.
                setLogoWidth(78)
                setLogoHeight(78)
                setLogoOffsetY(100)
                setLogoImgDrawable(ContextCompat.getDrawable(context, R.mipmap.ic_logo))
                setNumFieldOffsetY(260)
                setNumberSizeDp(22)
                setLogBtnText(context.getString(R.string.string_one_login))
                setLogBtnTextColor(-0x1)
                setLogBtnWidth(310)
                setLogBtnHeight(48)
                setLogBtnTextSizeDp(16)
                // Backgrounds here are given as resource name strings, not R ids.
                setLogBtnBackgroundPath("bg_ffff995d_ffff5f00_dp22")
                setLogBtnOffsetY(320)
                setSwitchAccHidden(true)
                setSloganHidden(false)
                setSloganText(context.getString(R.string.login_welcome_to_cat_platform))
                setSloganTextColor(ContextCompat.getColor(context, R.color.black))
                setSloganOffsetY(192)
                setSloganTypeface(Typeface.DEFAULT_BOLD)
                setSloganTextSizeDp(16)
                setPageBackgroundPath("bg_main")

                //隐私弹框
                setPrivacyAlertIsNeedShow(true)
                setPrivacyAlertWidth(310)
                setPrivacyAlertHeight(238)
                setPrivacyAlertCornerRadiusArray(intArrayOf(8, 8, 8, 8))
                setPrivacyAlertTitleContent(context.getString(R.string.string_service_and_privacy))
                setPrivacyAlertTitleTextSize(16)
                setPrivacyAlertTitleTypeface(Typeface.DEFAULT_BOLD)
                setPrivacyAlertTitleColor(Color.parseColor("#333333"))
                setPrivacyAlertTitleOffsetY(32)
                setPrivacyAlertContentTextSize(14)
                setPrivacyAlertContentHorizontalMargin(20)
                setPrivacyAlertContentVerticalMargin(21)
                setPrivacyAlertContentBaseColor(Color.parseColor("#666666"))
                setPrivacyAlertContentAlignment(1)
                setPrivacyAlertBtnWidth(220)
                setPrivacyAlertBtnHeigth(44)
                setPrivacyAlertBtnGrivaty(intArrayOf(10, RelativeLayout.CENTER_HORIZONTAL))
                setPrivacyAlertBtnVerticalMargin(30)
                setPrivacyAlertBtnBackgroundImgPath("bg_ffff995d_ffff5f00_dp22")
                setPrivacyAlertBtnContent(context.getString(R.string.string_agree_and_continue))
                setPrivacyAlertBtnTextColor(Color.WHITE)

                // The same enter and exit animation pair is passed for both opening and closing
                // the page.
                setAuthPageActIn("activity_in", "activity_out") //授权页进入动画
                setAuthPageActOut("activity_in", "activity_out") //授权页退出动画

                setVendorPrivacyPrefix("《")
                setVendorPrivacySuffix("》")

                //屏幕方向
                setScreenOrientation(screenOrientation)
            }.create()
            setAuthUIConfig(authUIConfig)
        }
    }

    /**
     * Builds a RelativeLayout of 310×50, converted with toPx and aligned to the top-start with a
     * 15 start margin. It holds a back-arrow ImageView added without its own layout params.
     */
    private fun backView(context: Context = BaseApplication.mGlobalContext): View {
        val layoutBack = RelativeLayout(context)
        val ivBack = ImageView(context)
        ivBack.setImageResource(R.mipmap.ic_back_black)
        RelativeLayout.LayoutParams(310.toPx(), 50.toPx()).run {
            this.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
            this.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
            this.setMargins(15.toPx(), 0, 0, 0)
            layoutBack.layoutParams = this
        }
        layoutBack.addView(ivBack)
        return layoutBack
    }

    /**
     * -2 is WRAP_CONTENT for both sides. The text is centred horizontally with a 160 top margin
     * converted by toPx. Like the other builders, it defaults to the application context, not the
     * auth page's.
     */
    private fun appNameView(context: Context = BaseApplication.mGlobalContext): View {
        val textAppName = TextView(context)
        RelativeLayout.LayoutParams(-2, -2).run {
            this.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            this.setMargins(0, 160.toPx(), 0, 0)
            textAppName.text = context.getString(R.string.app_name)
            textAppName.setTextColor(Color.parseColor("#333333"))
            textAppName.typeface = Typeface.DEFAULT_BOLD
            textAppName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textAppName.layoutParams = this
        }
        return textAppName
    }

    /**
     * The 310×48 size matches the login button's width and height set in configLoginTokenPort. The
     * 383 top margin places it below that button.
     */
    private fun phoneLoginView(context: Context = BaseApplication.mGlobalContext): View {
        val textPhoneLogin = TextView(context)
        RelativeLayout.LayoutParams(310.toPx(), 48.toPx()).run {
            this.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            this.setMargins(0, 383.toPx(), 0, 0)
            textPhoneLogin.text = context.getString(R.string.string_other_phone_login)
            textPhoneLogin.setTextColor(Color.parseColor("#161718"))
            textPhoneLogin.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
            textPhoneLogin.layoutParams = this
        }
        textPhoneLogin.gravity = Gravity.CENTER
        textPhoneLogin.background = ContextCompat.getDrawable(context, R.drawable.bg_ffffff_dp22)
        return textPhoneLogin
    }

    /**
     * Placed inside the privacy alert, 60 below the top of its root, centred horizontally.
     */
    private fun abandonView(context: Context = BaseApplication.mGlobalContext): View {
        val textAbandon = TextView(context)
        RelativeLayout.LayoutParams(-2, -2).run {
            this.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            this.setMargins(0, 60.toPx(), 0, 0)
            textAbandon.text = context.getString(R.string.string_abandon_login)
            textAbandon.setTextColor(Color.parseColor("#939393"))
            textAbandon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            textAbandon.layoutParams = this
        }
        return textAbandon
    }

}
