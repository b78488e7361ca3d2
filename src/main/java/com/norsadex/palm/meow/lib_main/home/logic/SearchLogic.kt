/*
 * Backs the game search screen. getHotSearch and getSearchData fetch lists through Api with a
 * freshly built GameTypeRequest and post them to separate SingleLiveEvents. Search history is a
 * string list parsed from UserManager's JSON at construction and written back there by
 * insertHistory.
 */
package com.norsadex.palm.meow.lib_main.home.logic

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.GameRankBean
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.request.GameTypeRequest
import rxhttp.wrapper.utils.GsonUtil

/**
 * Describe: 游戏搜索
 * */
class SearchLogic : BaseViewModel() {

    private val _hotSearchData = SingleLiveEvent<GameRankBean>()
    fun getHotSearchData(): SingleLiveEvent<GameRankBean> = _hotSearchData

    /**
     * 获取热门搜索列表数据
     * */
    fun getHotSearch(onError: (() -> Unit)? = null) {
        launchUI({
            val request = GameTypeRequest()
            val json = GsonUtil.toJson(request)
            val search = Api.getHotSearch(json)
            _hotSearchData.value = search
        }, {
            onError?.invoke()
        })
    }

    private val _searchListData = SingleLiveEvent<GameRankBean>()
    fun getSearchListData(): SingleLiveEvent<GameRankBean> = _searchListData

    /**
     * 获取搜索数据的列表
     * */
    fun getSearchData(onError: (() -> Unit)? = null) {
        launchUI({
            val request = GameTypeRequest()
            val json = GsonUtil.toJson(request)
            val search = Api.getSearchData(json)
            _searchListData.value = search
        }, {
            onError?.invoke()
        })
    }

    // 历史记录
    private val _historyLiveData = SingleLiveEvent<MutableList<String>>()
    /**
     * This is the same object as _historyLiveData, so writes through either name reach the same
     * observers.
     */
    private val historyList: SingleLiveEvent<MutableList<String>> = _historyLiveData

    fun getHistoryList(): SingleLiveEvent<MutableList<String>> {
        return historyList
    }


    /**
     * This block must stay below the two history fields. Kotlin runs initializers in source order,
     * so moving it earlier would read historyList before it is assigned.
     */
    init {
        val type = object : TypeToken<ArrayList<String>>() {}.type
        historyList.value = Gson().fromJson(UserManager.getHistoryList(), type)
    }

    /**
     * 插入搜索历史，最多保留10条
     * */
    fun insertHistory(searchKey: String) {
        // Removes any earlier copy of searchKey before inserting it at the front, so each key
        // appears once. If no list was loaded, every ?. call here is skipped.
        _historyLiveData.value?.removeAll { it == searchKey}
        _historyLiveData.value?.add(0,searchKey)
        // Example: with 10 stored keys, a new key "x" makes 11 after add, and take(10) keeps "x"
        // plus the first nine old keys. Re-searching an existing key leaves the count unchanged.
        val limitedList = _historyLiveData.value?.take(10)?.toMutableList()
        historyList.value = limitedList

        // At this point the value is already limitedList, so this saves the same at most 10 keys
        // as a JSON array.
        val savedHistory = _historyLiveData.value?.take(10)?.toMutableList()
        val json = Gson().toJson(savedHistory)
        UserManager.setHistory(json)
    }

}
