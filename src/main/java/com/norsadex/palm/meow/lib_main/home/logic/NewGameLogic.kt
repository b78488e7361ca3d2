/*
 * Requests the new-games list and publishes it through a single-delivery live event. The request
 * is an empty GameTypeRequest serialised to JSON, and failures are reported only through the
 * optional callback.
 */
package com.norsadex.palm.meow.lib_main.home.logic

import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.NewGameBean
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.request.GameTypeRequest
import rxhttp.wrapper.utils.GsonUtil

class NewGameLogic : BaseViewModel() {

    private val _rankListData = SingleLiveEvent<NewGameBean>()
    val rankListData: SingleLiveEvent<NewGameBean> = _rankListData


    /**
     * launchUI runs the request. On success the live event receives the result; on failure only
     * onError runs, and it is skipped when null.
     */
    fun getNewGames(onError: (() -> Unit)? = null) {
        launchUI(
            block = {
                val gson = GameTypeRequest()
                // 真实网络请求
                val result = Api.getNewGames(GsonUtil.toJson(gson))
                _rankListData.value = result
            },
            onError = {
                onError?.invoke()
            }
        )
    }


}
