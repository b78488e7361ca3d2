/*
 * Serves the home recommend screen. getHomeBanners and getRecommendList each serialize a freshly
 * built GameTypeRequest with GsonUtil, call the matching Api method inside launchUI, and post the
 * result to their own SingleLiveEvent. downloadGameUp only reports a download.
 */
package com.norsadex.palm.meow.lib_main.home.logic

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.GameRankBean
import com.norsadex.palm.meow.lib_base.bean.HomeBannerBean
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.request.GameTypeRequest
import rxhttp.wrapper.utils.GsonUtil

/**
 * Describe: 推荐 游戏列表
 * */
class RecommendLogic : BaseViewModel() {
    /**
     * Written only by getHomeBanners. The view reads it through getHomeBannerData, which returns
     * this same object.
     */
    private val _homeBannerData = SingleLiveEvent<HomeBannerBean>()
    fun getHomeBannerData(): SingleLiveEvent<HomeBannerBean> = _homeBannerData

    /**
     * 获取顶部游戏轮播图
     * */
    fun getHomeBanners(onError: (() -> Unit)? = null) {
        launchUI({
            val request = GameTypeRequest()
            val json = GsonUtil.toJson(request)
            val homeBanners = Api.getHomeBanners(json)
            _homeBannerData.value = homeBanners
        }, {
            // Runs in the second block passed to launchUI. If onError was left null, nothing
            // happens.
            onError?.invoke()
        })
    }

    private val _recommendListData = SingleLiveEvent<GameRankBean>()
    fun getRecommendListData(): SingleLiveEvent<GameRankBean> = _recommendListData

    //获取我的推荐游戏列表
    fun getRecommendList(onError: (() -> Unit)? = null) {
        launchUI({
            val request = GameTypeRequest()
            val json = GsonUtil.toJson(request)
            val homeBanners = Api.getRecommendList(json)
            _recommendListData.value = homeBanners
        }, {
            onError?.invoke()
        })
    }

    //游戏下载量增加
    fun downloadGameUp(gameId:String){
        launchUI({
            val jsonObject = JsonObject()
            // The body has a single game_id field, e.g. {"game_id":"42"} for gameId "42". No error
            // block is passed to launchUI here, and the Api result is discarded.
            jsonObject.addProperty("game_id", gameId)
            val jsonString = jsonObject.toString()
            Api.downloadGameUp(jsonString)
        })
    }

}
