/*
 * A view model that drives the account flows against Api: loading agreement and licence links,
 * logging out, phone-and-code login, password login, sending a captcha, checking a code before a
 * password reset, and one-click login. Each action runs its body as a block passed to launchUI or
 * launchUIByApplication, along with trailing arguments. The steps inside a block run in order, so
 * anything after a failing Api call is skipped. Every login path copies the token, account id,
 * mobile and login flag from the response into UserManager before calling the optional onNext
 * callback.
 */
package com.norsadex.palm.meow.lib_base.viewmodel

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.ForVerifyBean
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.utils.ChannelInfoHelper
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.MMkvUtils
import kotlinx.coroutines.delay

class LoginLogic:BaseViewModel() {
    /**
     * Filled by sendCaptcha with the key from the captcha response, as text.
     */
    val codeKey = SingleLiveEvent<String>()
    /**
     * 待验证bean
     */
    val userBindBean = SingleLiveEvent<ForVerifyBean>()

    /**
     * 拉取应用配置，保存协议与资质链接
     */
    fun fetchConfig() =launchUIByApplication({
        // The AppConfig fields are global and are only overwritten once this call returns.
        val bean = Api.fetchConfig()
        AppConfig.APP_USER_AGREEMENT = bean.userAgreement
        AppConfig.APP_PRIVACY_POLICY = bean.privacyPolicy
        AppConfig.APP_BUSINESS = bean.licenses.businessLicense
        AppConfig.APP_TELEVISION = bean.licenses.televisionLicense
        AppConfig.APP_CULTURE = bean.licenses.cultureLicense
    },null,false,false)

    /**
     * 退出登录 并立即将后台返回的token信息写入到本地内存
     */
    fun fetchLogout(onNext: (() -> Unit)? = null) =launchUIByApplication({
        val bean = Api.fetchLogout()
        // Wipes local storage except the firstInKey entry, so that one value survives a logout.
        MMkvUtils.clearAllExcept(UserManager.firstInKey)
        // Right after logout a device login runs, so the app is left holding the device session's
        // token and flags rather than none.
        val loginBean = Api.loginByDevice()
        UserManager.setAccessToken(loginBean.data.token)
        UserManager.setMemberId(loginBean.data.accountId)
        UserManager.setPhone(loginBean.data.mobile)
        UserManager.setIsLogin(loginBean.data.isLogin)
        //等待0.5s 再进行后续操作
        delay(500)
        // onNext runs only after the device login has been stored and the half-second wait has
        // passed.
        onNext?.invoke()
    },null,true)
    /**
     * 手机号登录
     * @param phone  手机号
     * @param code 短信验证码
     */
    fun phoneLogin(phone: String,key: String, code: String, onNext: (() -> Unit)? = null) = launchUI({
        // The channel goes to the server as download_channel, as it does in loginMobileVerify.
        val channel=ChannelInfoHelper.getChannel()
        Logger.v("当前渠道: $channel")
        val jsonObject=JsonObject()
        jsonObject.addProperty("mobile",phone)
        jsonObject.addProperty("key",key)
        jsonObject.addProperty("code",code)
        jsonObject.addProperty("download_channel",channel)
        // The body is the JSON text, e.g.
        // {"mobile":"100","key":"k","code":"1234","download_channel":<channel>} for phone "100",
        // key "k" and code "1234".
        val data=jsonObject.toString()
        val bean = Api.phoneLogin(data)
        // All four UserManager values are set before onNext, so the callback already sees the
        // logged-in state.
        UserManager.setAccessToken(bean.data.token)
        UserManager.setMemberId(bean.data.accountId)
        UserManager.setPhone(bean.data.mobile)
        UserManager.setIsLogin(bean.data.isLogin)
        onNext?.invoke()
    },null,true)

    /**
     * 向指定手机号发送验证码
     */
    fun sendCaptcha(phone: String) = launchUI({
        val jsonObject = JsonObject().apply {
            addProperty("mobile", phone)
        }
        val data = jsonObject.toString()
        val it = Api.sendCaptcha(data)
        // toString() turns the key into text, so a null key would arrive as "null".
        codeKey.value = it.data.key.toString()
    },null,false)
    /**
     * 手机号密码登录
     */
    fun loginMobileVerify(phone: String, password: String, onNext: (() -> Unit)? = null) = launchUI({
        val channel=ChannelInfoHelper.getChannel()
        val jsonObject = JsonObject().apply {
            addProperty("mobile", phone)
            addProperty("password", password)
            addProperty("download_channel", channel)
        }
        val data = jsonObject.toString()
        // The phone and password are sent together in one JSON body, plus the channel.
        val it = Api.mobilePassword(data)
        UserManager.setAccessToken(it.data.token)
        UserManager.setMemberId(it.data.accountId)
        UserManager.setPhone(it.data.mobile)
        UserManager.setIsLogin(it.data.isLogin)
        onNext?.invoke()
    },null,true)
    /**
     * 忘记密码
     */
    fun phoneUpdatePassword(id: String, password: String, confirmPassword: String, onNext: (() -> Unit)? = null)= launchUI({
        val jsonObject=JsonObject()
        jsonObject.addProperty("id",id)
        jsonObject.addProperty("password",password)
        jsonObject.addProperty("confirm_password",confirmPassword)
        val data=jsonObject.toString()
        val bean=Api.updatePasswordLogin(data)
        // onNext runs once the request returns without throwing.
        onNext?.invoke()
    },null,true)
    /**
     * 验证码验证是否有账号
     */
    fun forVerifyUpdatePassword(mobile: String, code: String, key: String, onNext: (() -> Unit)? = null)= launchUI({
        val jsonObject=JsonObject()
        jsonObject.addProperty("mobile",mobile)
        jsonObject.addProperty("code",code)
        jsonObject.addProperty("key",key)
        val data=jsonObject.toString()
        val bean=Api.forUpdatePasswordLogin(data)
        // The whole verification response is published, so observers can read what the server
        // returned for this mobile.
        userBindBean.value = bean
        onNext?.invoke()
    },null,true)
    /**
     * 一键登录/注册
     * @param  loginToken token
     */
    fun oneClickLogin(loginToken: String?, onNext: (() -> Unit)? = null)= launchUI({
        // loginToken is sent as raw text rather than wrapped in JSON, and a null token becomes the
        // text "null".
        val data=loginToken.toString()
        val bean=Api.oneClickLogin(data)
        UserManager.setAccessToken(bean.data.token)
        UserManager.setMemberId(bean.data.accountId)
        UserManager.setPhone(bean.data.mobile)
        UserManager.setIsLogin(bean.data.isLogin)
        onNext?.invoke()
    },null,true)
}
