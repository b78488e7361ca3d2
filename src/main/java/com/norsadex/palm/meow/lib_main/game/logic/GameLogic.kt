/*
 * Fetches games of type "3" from the server inside launchUI with toasts off: the owned-game list
 * is published to a SingleLiveEvent exposed by getGameData, while recommendations go straight to a
 * caller's callback.
 */
package com.norsadex.palm.meow.lib_main.game.logic

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.MyGameListBean
import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBean
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.net.Api

class GameLogic : BaseViewModel() {

    private val _gameLiveData = SingleLiveEvent<MyGameListBean>()

    private val _moreLiveData = SingleLiveEvent<RecommendFindMoreGameBean>()

    /**
     * onError is handed to launchUI as its second argument; if ownGameList throws, the assignment
     * below is skipped and observers get no value.
     */
    fun getGameList(onError : (() ->Unit) ?=null) {
        launchUI({
            val request = JsonObject().apply {
                addProperty("game_type","3")
            }
            val jsonValue = request.toString()
            val gameList = Api.ownGameList(jsonValue)
            _gameLiveData.value = gameList
        }, { onError?.invoke()}, showToast = false)
    }

    fun getMoreGame(onRequest :(RecommendFindMoreGameBean) ->Unit) {
        launchUI({
            val request = JsonObject().apply {
                addProperty("game_type","3")
            }
            val jsonValue = request.toString()
            val more = Api.recommendFindMoreGames(jsonValue)
            // The result goes only to this callback and is not kept in this view model.
            onRequest.invoke(more)
        }, showToast = false)
    }

    fun getGameData() : SingleLiveEvent<MyGameListBean> = _gameLiveData

    fun getMyMoreData() : SingleLiveEvent<RecommendFindMoreGameBean> = _moreLiveData

}
