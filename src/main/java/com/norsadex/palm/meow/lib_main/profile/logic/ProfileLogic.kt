/*
 * Backs a profile screen by fetching the user's game lists, recommendations, account info and
 * sign-in results from Api, each inside launchUI. Results either go into a SingleLiveEvent that
 * observers read or go straight to caller callbacks. getUserInfo also caches the parsed user in
 * UserManager. The fetches share no state with each other and can be called in any order.
 */
package com.norsadex.palm.meow.lib_main.profile.logic

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.MyGameAccountData
import com.norsadex.palm.meow.lib_base.bean.MyGameListBean
import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBean
import com.norsadex.palm.meow.lib_base.bean.TaskSignDataBean
import com.norsadex.palm.meow.lib_base.bean.UserInfoDataBean
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.request.GameTypeRequest
import com.norsadex.palm.meow.lib_base.utils.Logger
import java.io.File
import rxhttp.wrapper.utils.GsonUtil

class ProfileLogic : BaseViewModel() {

    private val _gameLiveData = SingleLiveEvent<MyGameListBean>()
    val gameData: SingleLiveEvent<MyGameListBean> get() = _gameLiveData

    /**
     * Sends game_type as a JSON string body. On failure only the optional callback runs, so
     * gameData keeps whatever value it held before.
     */
    fun getGameList(onError: (() -> Unit)? = null) {
        launchUI(
            block = {
                val myWebGameJson = JsonObject().apply {
                    // This is the same game_type value that myGame sends.
                    addProperty("game_type", "3")
                }
                val bean = Api.ownGameList(myWebGameJson.toString())
                _gameLiveData.value = bean
            },
            onError = {
                onError?.invoke()
            }
        )
    }

    private val _recommendListData = SingleLiveEvent<RecommendFindMoreGameBean>()
    val recommendListData: SingleLiveEvent<RecommendFindMoreGameBean> get() = _recommendListData

    /**
     * The body is a GameTypeRequest built with its default fields and serialized by Gson.
     */
    fun getRecommendList(onError: (() -> Unit)? = null) {
        launchUI(
            block = {
                val bean = Api.getMyRecommendList(GsonUtil.toJson(GameTypeRequest()))
                _recommendListData.value = bean
            },
            onError = {
                onError?.invoke()
            }
        )
    }

    private val _userInfoData = SingleLiveEvent<UserInfoDataBean>()
    val userData: SingleLiveEvent<UserInfoDataBean> get() = _userInfoData

    /**
     * Publishes the raw response first, then wraps bean.data in a new UserInfoDataBean and caches
     * its data in UserManager. If that later step throws, observers have already received the
     * response when onError runs.
     */
    fun getUserInfo(onError: (() -> Unit)? = null) {
        launchUI(
            block = {
                val bean = Api.getUserInfo()
                _userInfoData.value = bean
                val user = UserInfoDataBean(bean.data).data
                Logger.e("存储数据${GsonUtil.toJson(user)}")
                UserManager.setUserInfo(user)
            },
            onError = {
                onError?.invoke()
            }
        )
    }

    /**
     * No onError is passed, so failures are left to launchUI's own handling. onSuccess runs only
     * through the callback that Api.uploadAvatar invokes.
     */
    fun uploadAvatar(file: File, onSuccess: (() -> Unit)? = null) {
        launchUI(
            block = {
                Api.uploadAvatar(file) {
                    onSuccess?.invoke()
                }
            }
        )
    }


    /**
     * onSuccess is required and receives only the data field. A failure without a message reaches
     * onError as an empty string.
     */
    fun taskSign(onSuccess: ((TaskSignDataBean) -> Unit), onError: ((String) -> Unit)?) {
        launchUI(
            block = {
                val data = Api.taskSign()
                onSuccess.invoke(data.data)
            },
            onError = {
                onError?.invoke(it.message ?: "")
            }
        )
    }

    private val _myGameList = SingleLiveEvent<List<MyGameAccountData>>()
    val myGameList: SingleLiveEvent<List<MyGameAccountData>> get() = _myGameList

    /**
     * Has no error callback. It posts only the list in bean.data, not the whole response, and then
     * logs it.
     */
    fun myGame() {
        launchUI(
            block = {
                val myGameJson = JsonObject().apply {
                    addProperty("game_type", "3")
                }
                val bean = Api.myAccountGame(myGameJson.toString())
                _myGameList.value = bean.data
                Logger.e("打印账号列表数据${GsonUtil.toJson(bean)}")
            }
        )
    }
}
