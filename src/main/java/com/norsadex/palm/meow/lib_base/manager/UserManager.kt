/*
 * Keeps session and profile values in MMkvUtils under keys built from one shared prefix. Setters
 * write straight through, and getters decode on each call, mapping null to an empty string, 0,
 * false or "[]". The profile and update-version records are cached objects whose value and flows
 * are fetched once, when the object first initializes.
 */
package com.norsadex.palm.meow.lib_base.manager

import com.norsadex.palm.meow.lib_base.bean.DownLoaderAppBean
import com.norsadex.palm.meow.lib_base.bean.UserInfoData
import com.norsadex.palm.meow.lib_base.utils.MMkvUtils
import com.norsadex.palm.meow.lib_base.utils.SPUtils

import kotlinx.coroutines.flow.Flow

/**
 * Description: 用户信息管理
 */
object UserManager {

    private val uniquePrefix: String get() = "zhangmiao_"


    // 手机号
    private val phoneKey: String get() = uniquePrefix + "_key_phone"
    fun setPhone(phone: String?)=MMkvUtils.encode(phoneKey, phone?:"")
    fun getPhone(): String {
        return MMkvUtils.decodeString(phoneKey)?:""
    }

    // memberId
    private val memberIdKey: String get() = uniquePrefix + "_member_id"
    fun setMemberId(id: String?)=MMkvUtils.encode(memberIdKey, id?:"")
    fun getMemberId(): String {
        return MMkvUtils.decodeString(memberIdKey)?:""
    }

    // Token
    private val accessTokenKey: String get() = uniquePrefix + "_accessToken"
    fun setAccessToken(token: String?) {
        // Storing any token, even null, also writes login_out=false to the separate SPUtils store
        // before the token goes to MMkvUtils.
        SPUtils.getInstance().put("login_out", false)
        MMkvUtils.encode(accessTokenKey, token?:"")
    }

    fun getAccessToken(): String = MMkvUtils.decodeString(accessTokenKey)?:""

    // 用户信息
    val userInfoKey: String get() = uniquePrefix + "_key_user_info_zm_app"
    fun setUserInfo(value:UserInfoData) = MMkvUtils.saveCache(userInfoKey,value)
    /**
     * getCache runs once, at object initialization; reading this property does not decode again.
     */
    val userInfoBean = MMkvUtils.getCache(userInfoKey,UserInfoData::class.java)
    val userInfoApp = MMkvUtils.getCacheAsFlow(userInfoKey,UserInfoData::class.java)
    /**
     * Returns the same flow instance built at initialization.
     */
    suspend fun getUserInfoFlow(): Flow<UserInfoData?> = userInfoApp

    // 第一次安装
    val firstInKey: String get() = uniquePrefix + "_app_first_in"
    fun setFirstIn(first:Boolean)=MMkvUtils.encode(firstInKey, first)
    /**
     * An unset flag reads as false.
     */
    fun isFirstIn(): Boolean = MMkvUtils.decodeBoolean(firstInKey)?:false

    // 登录app
    private val isLoginKey: String get() = uniquePrefix + "_is_login"
    fun setIsLogin(isLogin:Int)=MMkvUtils.encode(isLoginKey, isLogin)
    /**
     * True only when the stored int is exactly 1; 0, 2 or a null decode all give false.
     */
    fun isLogin(): Boolean {
        val result = MMkvUtils.decodeInt(isLoginKey)
        return result==1
    }

    // 历史记录
    val historyKey: String get() = uniquePrefix + "_key_history_json"
    fun setHistory(list:String)=MMkvUtils.encode(historyKey, list)
    fun getHistoryList(): String {
        // Falls back to "[]", empty-list text, rather than the empty string the other getters use.
        return MMkvUtils.decodeStringByList(historyKey)?:"[]"
    }

    // 卡信息
    val cardKey: String get() = uniquePrefix + "_key_card"
    fun setAppCard(value: String)=MMkvUtils.encode(cardKey, value)
    fun getCard(): String {
        return MMkvUtils.decodeString(cardKey)?:""
    }

    // 活动
    val activityKey: String get() = uniquePrefix + "_activity"
    fun setActivity(value: String)=MMkvUtils.encode(activityKey, value)
    fun getUserActivity(): String {
        return MMkvUtils.decodeString(activityKey)?:""
    }

    // 未读数
    val noReadKey: String get() = uniquePrefix + "_no_read"
    fun setAppNoRead(value: Int)=MMkvUtils.encode(noReadKey, value)
    fun getNoRead(): Int {
        // 0 is both the decode default and the null fallback.
        return MMkvUtils.decodeInt(noReadKey, 0)?:0
    }


    // 生日用户
    val birthdayUserKey: String get() = uniquePrefix + "_is_bhdy"
    fun setIsBirthdayUser(value: Boolean)=MMkvUtils.encode(birthdayUserKey, value)
    fun isBirthdayUser(): Boolean {
        return MMkvUtils.decodeBoolean(birthdayUserKey)?:false
    }


    /**
     * Unlike the other keys, "update_version" carries no prefix.
     */
    val updateVesion: Flow<DownLoaderAppBean?> = MMkvUtils.getCacheAsFlow("update_version", DownLoaderAppBean::class.java)
    /**
     * Returns the same flow as updateVesion.
     */
    val updateVersion: Flow<DownLoaderAppBean?> get() = updateVesion




}
