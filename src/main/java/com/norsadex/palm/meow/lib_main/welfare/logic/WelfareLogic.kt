/*
 * Fetches welfare, gift-code and platform-activity data from Api inside launchUI blocks and
 * publishes each result through its own LiveData for observers. Request bodies are JSON strings,
 * either built by hand with JsonObject or produced by serializing a page request object with
 * GsonUtil. The three gift-list methods all write the same recent-gift LiveData, so whichever
 * response is set last is what observers see. The public fields recentLoadMore, recentPage and
 * userType are held for callers and are not read by these methods.
 */
package com.norsadex.palm.meow.lib_main.welfare.logic

import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.MyGifListBean
import com.norsadex.palm.meow.lib_base.bean.PlatformActivityBean
import com.norsadex.palm.meow.lib_base.bean.PlatformActivityData
import com.norsadex.palm.meow.lib_base.bean.ReCeCodeGifBean
import com.norsadex.palm.meow.lib_base.bean.RecentGameWelfareData
import com.norsadex.palm.meow.lib_base.bean.WelfareData
import com.norsadex.palm.meow.lib_base.bean.WelfareFigListData
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.request.PageRequesMoReGiftImp
import com.norsadex.palm.meow.lib_base.request.PageRequestImp

import rxhttp.wrapper.utils.GsonUtil

class WelfareLogic : BaseViewModel() {

    /**
     * 游戏全部福利
     * */
    private val _gameMoreLiveData: SingleLiveEvent<WelfareData> =
        SingleLiveEvent()

    val gameMoreListData: SingleLiveEvent<WelfareData>
        get() = _gameMoreLiveData

    fun getMoreGames() {
        launchUI({
            val obj = JsonObject().apply {
                // Sends the same fixed game_type as welfareMyGameRecent.
                addProperty("game_type", "3")
            }.toString()
            val data = Api.getWelfareMoreGameList(obj)
            _gameMoreLiveData.setValue(data)
        })
    }

    fun myGiftList(page: Int, type: Int) {
        launchUI({
            // PageRequestImp takes type first and page second, so the argument order here matters.
            val pageRequestImp = PageRequestImp(type, page)
            val toJsonReq = GsonUtil.toJson(pageRequestImp).toString()
            val data = Api.getMyGifList(toJsonReq)
            _recentLiveData.value = data.data
        })
    }

    fun moreGiftList(page: Int, gameID: String) {
        launchUI({
            // Skips receiveType by naming page, so that constructor parameter falls back to its
            // default, unlike moreMyGiftList which passes it explicitly.
            val reCodeRequestImp = PageRequesMoReGiftImp(gameID, page = page)
            val requestJson = GsonUtil.toJson(reCodeRequestImp).toString()
            Logger.e("礼包参数----$requestJson")
            val data = Api.giftCodeMoreList(requestJson)
            _recentLiveData.value = data.data
        })
    }

    /**
     * Uses the same endpoint as moreGiftList; the only difference in the request is the explicit
     * receiveType.
     */
    fun moreMyGiftList(receiveType: Int, page: Int, gameID: String) {
        launchUI({
            val pageRequesMoReGiftImp = PageRequesMoReGiftImp(gameID, receiveType, page)
            val requestJson = GsonUtil.toJson(pageRequesMoReGiftImp).toString()
            Logger.e("礼包参数----$requestJson")
            val data = Api.giftCodeMoreList(requestJson)
            Logger.e("游戏礼包返回${GsonUtil.toJson(data)}")
            _recentLiveData.value = data.data
        })
    }

    /**
     * Shared target of myGiftList, moreGiftList and moreMyGiftList; it stores only the data field
     * of each response, not the wrapper.
     */
    private val _recentLiveData: MutableLiveData<List<MyGifListBean>> =
        MutableLiveData()
    var recentLoadMore = false
    var recentPage = 1
    var userType = 1

    val recentData: MutableLiveData<List<MyGifListBean>>
        get() = _recentLiveData

    /**
     *我的最近游戏游戏
     */
    private val _welfareMyGameRecent: MutableLiveData<RecentGameWelfareData> =
        MutableLiveData()

    val mWelFaRetData: MutableLiveData<RecentGameWelfareData>
        get() = _welfareMyGameRecent

    fun welfareMyGameRecent() {
        launchUI({
            val obj = JsonObject().apply {
                addProperty("game_type", "3")
            }.toString()
            val data = Api.welfareRentMyGame(obj)
            _welfareMyGameRecent.setValue(data)
        })
    }

    /**
     * 礼包列表
     * */
    private val _welfareGifList: MutableLiveData<WelfareFigListData> =
        MutableLiveData()
    val welfareGifListData: MutableLiveData<WelfareFigListData>
        get() = _welfareGifList

    fun welfareGifList(gameID: String) {
        Logger.e("礼包列表：$gameID")
        launchUI({
            val obj = JsonObject().apply {
                addProperty("game_id", gameID)
            }.toString()
            val data = Api.welfareGifList(obj)
            _welfareGifList.setValue(data)
        })
    }

    /**
     * Reports through callbacks instead of LiveData. The second lambda given to launchUI handles
     * failure and passes the error message on, or an empty string when the message is null.
     */
    fun welfareReCeCode(
        ruleId: String, onSuccess: (ReCeCodeGifBean) -> Unit,
        onError: (String) -> Unit
    ) {
        launchUI({
            val obj = JsonObject().apply {
                addProperty("rule_id", ruleId)
            }.toString()
            val data = Api.welfareReCeCode(obj)
            Logger.e("领取积分" + GsonUtil.toJson(data))
            // onSuccess runs only after the request returns without throwing, so a caller gets
            // exactly one of the two callbacks per call.
            onSuccess(data.data)
        }, {
            onError(it.message ?: "")
        })
    }

    /**
     * 平台活动
     * */
    private val _PlatformActivityBean: MutableLiveData<PlatformActivityBean> =
        MutableLiveData()
    val mPlatform: MutableLiveData<PlatformActivityBean>
        get() = _PlatformActivityBean

    fun getActivityes() {
        launchUI({
            // This endpoint returns a raw string, which is parsed into PlatformActivityData with
            // Gson on the next line.
            val getActivityesStr = Api.getActivityes()
            val platformActivityData =
                GsonUtil.fromJson(getActivityesStr, PlatformActivityData::class.java)
            // Only the first activity is published; if the response holds no activities, indexing
            // 0 throws inside launchUI and nothing is set.
            _PlatformActivityBean.setValue(platformActivityData.data[0])
        })
    }
}
