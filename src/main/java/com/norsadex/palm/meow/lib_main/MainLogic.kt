/*
 * A view model that calls the backend through Api for login, logout, upgrade info, unread message
 * count, remote config, VIP reward status, coupon claims and user info. Each method builds any
 * JSON request body with a JsonObject and hands a block to launchUI or launchUIByApplication.
 * Inside that block, results go out by writing into UserManager, setting a SingleLiveEvent or
 * calling a caller's callback. The two fetchConfig overloads read the same config: one passes it
 * to a caller, the other stores parts of it in UserManager.
 */
package com.norsadex.palm.meow.lib_main

import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.BaseResponseBean
import com.norsadex.palm.meow.lib_base.bean.ConfigGameData
import com.norsadex.palm.meow.lib_base.bean.UpgradeBean
import com.norsadex.palm.meow.lib_base.bean.UserInfoDataBean
import com.norsadex.palm.meow.lib_base.bean.VipRewardStatusBean
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.utils.ChannelInfoHelper
import com.norsadex.palm.meow.lib_base.utils.Logger
import rxhttp.wrapper.utils.GsonUtil

class MainLogic : BaseViewModel() {
    /**
     * Public and mutable; nothing in this class sets it, so callers both write and read it.
     */
    val currentFragmentTitle = MutableLiveData<String>()

    /**
     * Set only by fetchUpgrade; upgradeData returns this same object, so observers attach through
     * it.
     */
    private val _upgradeLiveData = SingleLiveEvent<UpgradeBean>()
    val upgradeData: SingleLiveEvent<UpgradeBean>
        get() = _upgradeLiveData

    /**
     * Set only by getUserInfo with the full response, and observed through userData.
     */
    private val _userInfoData = SingleLiveEvent<UserInfoDataBean>()
    val userData: SingleLiveEvent<UserInfoDataBean>
        get() = _userInfoData

    //一键登录请求
    fun oneClickLogin(
        loginToken: String,
        onNext: (() -> Unit)? = null
    ) {
        launchUI({
            // The channel goes into the request as download_channel and also appears in the log
            // line below.
            val loginReport = ChannelInfoHelper.getChannel()
            val loginRequestJson = JsonObject().apply {
                addProperty("token", loginToken)//本机登录token
                addProperty("download_channel", loginReport)//账户渠道
            }
            val loginRequestString = loginRequestJson.toString()
            val user = Api.oneClickLogin(loginRequestString)
            Logger.e("登录结果===========$loginReport")
            // The session fields are stored before onNext runs, so the callback can already rely
            // on the token, member id, phone and login flag.
            UserManager.apply {
                //登录成功
                setAccessToken(user.data.token)
                setMemberId(user.data.accountId)
                setPhone(user.data.mobile)
                setIsLogin(user.data.isLogin)
            }
            onNext?.invoke()
        }, showLoading = true)
    }

    fun fetchUpgrade() {
        launchUI({ _upgradeLiveData.value = Api.fetchUpgrade() }, showLoading = false)
    }

    fun oneAuthLogOff(onNext: ((Boolean) -> Unit)? = null) {
        launchUI({
            val logOff = Api.oneAuthLogOff()
            // The Boolean in the response's data field is passed straight to the caller.
            onNext?.invoke(logOff.data)
        }, showLoading = true)
    }

    fun messageCount(onNext: ((Int) -> Unit)) {
        launchUI({
            val messageCount = Api.messageCount()
            // The unread count is stored before the callback runs. fetchConfig() also stores an
            // unread count from the config's noRead, so whichever call finishes last sets the
            // value.
            UserManager.setAppNoRead(messageCount.data.unreadCount)
            onNext(messageCount.data.unreadCount)
        }, showLoading = false)
    }

    fun fetchConfig(onNext: (ConfigGameData) -> Unit) {
        launchUIByApplication({
            val fetchConfig = Api.getConfig()
            Logger.e("ffiifif" + GsonUtil.toJson(fetchConfig))
            onNext(fetchConfig.data)

        }, showLoading = false)
    }


    fun getVipRewardStatus(vipLevel: Int, onNext: (VipRewardStatusBean) -> Unit) {
        launchUIByApplication({
            val loginRequestJson = JsonObject().apply {
                addProperty("vip_level", vipLevel)
            }
            val vipRewardStatusBean = Api.getVipRewardStatus(loginRequestJson.toString())
            Logger.v("优惠券参数返回" + GsonUtil.toJson(vipRewardStatusBean))
            onNext(vipRewardStatusBean)

        }, showLoading = false)
    }



    fun receiveVipCoupon(
        vipLevel: Int,
        onSuccess: (Boolean) -> Unit,
        onError: (String) -> Unit
    ) {
        launchUIByApplication({
            val loginRequestJson = JsonObject().apply {
                addProperty("vip_level", vipLevel)
            }

            // Api.receiveVipCoupon is handed the request string, and its result is parsed into
            // BaseResponseBean here. Only that bean's data flag reaches onSuccess.
            val vipRewardStatusBean =
                GsonUtil.fromJson<BaseResponseBean>(Api.receiveVipCoupon(loginRequestJson.toString()), BaseResponseBean::class.java)

            onSuccess(vipRewardStatusBean.data)

        }, onError = {
            onError(it?.message ?: "")
        }, showLoading = false)
    }

    fun getUserInfo(onError: (() -> Unit)? = null) {
        launchUI({
            val userData = Api.getUserInfo()
            _userInfoData.value = userData

            // Observers of userData get the whole response first; UserManager then stores only the
            // inner data, rewrapped and unwrapped again.
            val changeUserData = UserInfoDataBean(userData.data).data
            UserManager.setUserInfo(changeUserData)
        }, onError = {
            onError?.invoke()
        })
    }

    /**
     * This overload takes no callback; its only output is the card, activity and unread values
     * stored in UserManager.
     */
    fun fetchConfig() {
        launchUIByApplication({
            val fetchConfig = Api.getConfig()
            UserManager.apply {
                setAppCard(fetchConfig.data.card)
                setActivity(fetchConfig.data.activity)
                setAppNoRead(fetchConfig.data.noRead)
            }
            Logger.e("配置中心信息" + GsonUtil.toJson(fetchConfig))
        }, showLoading = false)
    }
}
