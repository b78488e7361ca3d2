/*
 * Requests the game ranking list with a default GameTypeRequest serialised to JSON and publishes
 * it through a single-delivery live event. An optional callback is the only signal of failure.
 */
package com.norsadex.palm.meow.lib_main.home.logic

import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.GameRankBean
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.request.GameTypeRequest
import rxhttp.wrapper.utils.GsonUtil

class RankLogic : BaseViewModel() {

    private val _rankListData = SingleLiveEvent<GameRankBean>()
    val rankListData: SingleLiveEvent<GameRankBean> = _rankListData


    /**
     * On success the result is posted to rankListData. On failure nothing is posted and only the
     * optional onError runs.
     */
    fun getGameRanks(onError: (() -> Unit)? = null) {
        launchUI(
            block = {
                val gson = GameTypeRequest()
                // 真实网络请求
                val result = Api.getRankList(GsonUtil.toJson(gson))
                _rankListData.value = result
            },
            onError = {
                onError?.invoke()
            }
        )
    }

}
