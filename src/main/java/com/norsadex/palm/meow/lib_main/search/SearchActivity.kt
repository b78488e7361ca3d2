/*
 * Runs the search screen: it shows search history and a hot-game ranking, filters a locally cached
 * game list as the user types, and starts, pauses or installs downloads from result rows.
 * SearchLogic supplies history, hot data and the full game list through LiveData observed in
 * initObserve, and the full list is kept in allSearchData. Every query goes through
 * localSearchWord, whether typed, submitted from the keyboard or tapped in history.
 * localSearchWord switches between the idle panel (nestedScrollView), the result list and the
 * empty view. Download progress from MultiTaskDownloader refreshes matching result rows, and page,
 * exposure and click events are reported through EventCollector.
 */
package com.norsadex.palm.meow.lib_main.search

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import com.chad.library.adapter4.util.setOnDebouncedItemClick
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask
import com.norsadex.palm.meow.lib_base.bean.RankBean
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator.getParam
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.AppUtils
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.FileTools
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.MMkvUtils
import com.norsadex.palm.meow.lib_main.adapter.HistoryTagAdapter
import com.norsadex.palm.meow.lib_main.adapter.HotGameRankAdapter
import com.norsadex.palm.meow.lib_main.adapter.SearchResultAdapter
import com.norsadex.palm.meow.lib_main.controller.ExposureRecordManager
import com.norsadex.palm.meow.lib_main.databinding.ActivitySearchBinding
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.home.logic.SearchLogic
import com.norsadex.palm.meow.lib_main.listener.OnItemSearchClickListener
import com.norsadex.palm.meow.lib_main.widget.RVItemExposureListener
import java.io.File
import rxhttp.wrapper.utils.GsonUtil

/**
 * The download action on a result row reaches onItemClick through the listener set on
 * searchResultAdapter in initListener.
 */
class SearchActivity : BaseActivity<SearchLogic, ActivitySearchBinding>(),
    OnItemSearchClickListener<RankBean> {
    companion object {
        const val SOURCE_NAME = "source"
    }

    private var historyTagAdapter = HistoryTagAdapter()
    private var hotGameRankAdapter = HotGameRankAdapter()
    private var searchResultAdapter = SearchResultAdapter()
    /**
     * Starts empty, so a query made before the search list arrives shows the no-data view; a null
     * value behaves the same way because the filter result is then null.
     */
    private var allSearchData: List<RankBean>? = mutableListOf<RankBean>()
    /**
     * Fires when the details screen launched by startGameDetailsActivity returns. It reads the
     * "result" param, with "搜索" passed as the fallback, and reports the search page as displayed
     * again.
     */
    private val activityLauncher = ActivityNavigator.registerForResult(this) { sourceTag, result ->
        val resultIP = getParam(result, "result", "搜索")
        EventCollector.onPageDisPlay("搜索", resultIP)
        Logger.d("activityLauncher", resultIP)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        mBinding.apply {
            etText.requestFocus()
            AppUtils.showKeyboard(this@SearchActivity, etText)
            rvHistory.adapter = historyTagAdapter
            rvHotRank.adapter = hotGameRankAdapter
            rvSearchResult.adapter = searchResultAdapter
        }
        //监听更新状态
        handleDownloadAction()

        //我打开了搜索界面哦！
        val pageName = intent.getStringExtra("source")
        // A missing "source" extra is reported as the text "null" because of the string template.
        EventCollector.onPageDisPlay("搜索", "$pageName")
        onSearchHotExposure()

    }

    override fun onBackPressed() {
        onBack("搜索")
        super.onBackPressed()
    }

    private fun onSearchHotExposure() {
        // Reports each hot-rank position only once. Positions already recorded under
        // "recyclerView_hot" are filtered out, and each newly reported position is recorded right
        // after its event.
        RVItemExposureListener(mBinding.rvHotRank,
            object : RVItemExposureListener.IOnExposureListener {
                override fun onExposure(curPosition: Int) {
                    Log.d("exposure-curPosition:", "$curPosition")
                }

                override fun onUpload(positionList: List<Int>?): Boolean {
                    // A null position list becomes empty, so nothing is reported.
                    val filtered = positionList?.filter { pos ->
                        !ExposureRecordManager.isExposed("recyclerView_hot", pos)
                    } ?: emptyList()
                    for (position in filtered) {
                        Log.d("exposure-positionList", "$position")
                        //我上传了热搜位置曝光！
                        EventCollector.onResourcePositionExpose("搜索", "搜索-热搜", 1, position)
                        ExposureRecordManager.recordExposure("recyclerView_hot", position)
                    }
                    return true
                }
            })
    }

    override fun initListener() {
        // A missing item yields an empty gameId. The click event with resource type "4" is sent
        // after the details launch is requested.
        this.hotGameRankAdapter.setOnDebouncedItemClick {adapter, view, position ->
            startGameDetailsActivity(adapter.getItem(position)?.gameId?: "").also {
                //搜索界面，热搜位置点击上报
                EventCollector.onResourcePositionClick(
                    "搜索",
                    "搜索-热搜", "1", "$position",  "4",
                    adapter.getItem(position)?.gameId ?: "",
                    adapter.getItem(position)?.gameName ?: "",

                )
            }
        }

        // Only opens details; the download button is handled separately by onItemClick.
        this.searchResultAdapter.setOnDebouncedItemClick {adapter, view, position ->
            startGameDetailsActivity(adapter.getItem(position)?.gameId ?: "")
        }
        // setText already triggers afterTextChanged, which filters without saving. localSearchWord
        // then runs again with history saving, and the tap is reported with search type 2
        // (keyboard search uses 1).
        this.historyTagAdapter.setOnDebouncedItemClick {adapter, view, position ->
            val label = adapter.getItem(position) as? String ?: ""
            mBinding.etText.setText(label)
            mBinding.etText.setSelection(label.length)
            localSearchWord(label)
            EventCollector.searchClick(label, 2)

        }

        // Acts only on the keyboard's search action with non-blank text. Returning false lets the
        // default editor-action handling continue.
        mBinding.etText.setOnEditorActionListener { _, actionId, event ->
            val keywordStr = mBinding.etText.text.toString().trim()
            if (actionId == EditorInfo.IME_ACTION_SEARCH && keywordStr.isNotEmpty()) {
                AppUtils.hideKeyboard(this@SearchActivity, mBinding.etText)
                localSearchWord(keywordStr)
                EventCollector.searchClick(keywordStr, 1)
            }
            false
        }

        mBinding.etText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            // Empty text restores the idle panel. Any other text filters live, so history is
            // written only by an explicit search or a history tap.
            override fun afterTextChanged(s: Editable?) {
                val keywordStr = s.toString().trim()
                mBinding.ivClear.visibility = if (keywordStr.isNotEmpty()) View.VISIBLE else View.GONE
                if (keywordStr.isEmpty()) {
                    mBinding.nestedScrollView.visibility = View.VISIBLE
                    mBinding.rvSearchResult.visibility = View.GONE
                    mBinding.noDataView.visibility = View.GONE
                    return
                }
                // Filters as typed; the word is kept and reported only when searched.
                localSearchWord(keywordStr, saveHistory = false)
            }
        })

        // setText("") also runs afterTextChanged, which already restores the idle panel; the lines
        // below set the same visibility.
        mBinding.ivClear.singleClick {
            mBinding.etText.setText("")
            mBinding.noDataView.visibility = View.GONE
            mBinding.rvSearchResult.visibility = View.GONE
            mBinding.nestedScrollView.visibility = View.VISIBLE
        }

        mBinding.tvCancel.singleClick {
            onBack("搜索")
        }

        // The key is removed first and the stored history is then re-read and parsed. The parsed
        // result is pushed into the LiveData, and the observer in initObserve hides the history
        // group when it gets null or an empty list.
        mBinding.tvClearHistory.singleClick {
            MMkvUtils.removeKey(UserManager.historyKey)
            val type = object : TypeToken<ArrayList<String>>() {}.type
            val historyStr = UserManager.getHistoryList()
            logic.getHistoryList().value = Gson().fromJson(historyStr, type)

        }

        searchResultAdapter.setOnItemClickListener(this)

    }

    //监听更新状态
    private fun handleDownloadAction() {
        // On each task update, finds the result row whose gameId equals the task id and refreshes
        // it with the "payloads" payload instead of a full rebind. Tasks for games not in the
        // current results give index -1 and are ignored.
        MultiTaskDownloader.liveTask.observe(this) { task ->
            val itemList = searchResultAdapter.items
            val bean = itemList.filter {
                task.id == it.gameId
            }
            val index = itemList.indexOfFirst { it == bean.firstOrNull() }
            if (index != -1) {
                //带 payload 局部刷新
                searchResultAdapter.notifyItemChanged(index, "payloads")
            }
        }
    }

    /**
     * Matching is case-sensitive substring matching in both directions, on the name and on every
     * label. Keyword "Cat" matches name "Cat Run", and keyword "Cat Run" also matches a game named
     * "Cat".
     */
    fun localSearchWord(keyword: String, saveHistory: Boolean = true) {
        if (saveHistory) logic.insertHistory(keyword)
        val list = allSearchData?.filter {
            it.gameName.contains(keyword) ||
                    keyword.contains(it.gameName) ||
                    it.labels.any { e -> e.contains(keyword) } ||
                    it.labels.any { e -> keyword.contains(e) }
        }

        // Any search hides the idle panel; only empty text in afterTextChanged or the clear button
        // brings it back.
        mBinding.nestedScrollView.visibility = View.GONE
        // Reset before branching so a search with no match leaves no stale word in the adapter's
        // shared field. It is set to the keyword before submitList so rows bind against the
        // current query.
        SearchResultAdapter.matchWord = ""
        if (!list.isNullOrEmpty()) {
            mBinding.noDataView.visibility = View.GONE
            mBinding.rvSearchResult.visibility = View.VISIBLE
            SearchResultAdapter.matchWord = keyword
            searchResultAdapter.submitList(list)
        } else {
            mBinding.rvSearchResult.visibility = View.GONE
            mBinding.noDataView.visibility = View.VISIBLE
        }
    }

    /**
     * Observers are registered before the two requests at the end, so the responses reach them.
     */
    override fun initObserve() {
        logic.getHistoryList().observe(this) {
            mBinding.historyGroup.visibility = if (it?.isNotEmpty() == true) View.VISIBLE else View.GONE
            // An empty list is not submitted, so the adapter keeps its old tags while the group is
            // hidden.
            if (!it.isNullOrEmpty()) {
                historyTagAdapter.submitList(it)
            }
        }

        logic.getHotSearchData().observe(this) {
            val hotRankData = it.data
            mBinding.ivHotBg.visibility = if (hotRankData.isNotEmpty()) View.VISIBLE else View.GONE
            mBinding.bgBottomCorner.visibility = if (hotRankData.isEmpty()) View.GONE else View.VISIBLE
            // Position 1 is reported each time hot data arrives, separately from the exposure
            // listener.
            hotGameRankAdapter.submitList(hotRankData).also {
                //热搜首位曝光上报
                EventCollector.onResourcePositionExpose("搜索","搜索-热搜",1,1)
            }
        }
        logic.getSearchListData().observe(this) {
            // Replaces the cache only; text typed before the data arrives is not filtered again
            // until the next edit or search.
            allSearchData = it.data
        }
        logic.getHotSearch()
        logic.getSearchData()
    }

    /**
     * Copies display and download-state fields into a new task. A blank or missing localPath is
     * replaced by a cache path built from downloadUrl plus the current time in milliseconds, so
     * each conversion of such a bean yields a different path.
     */
    fun convertToGameDownloadTask(entity: RankBean): GameDownloadTask {
        return GameDownloadTask().apply {
            id = entity.gameId
            name = entity.gameName
            url = entity.downloadUrl
            iconUrl = entity.headImg
            pkgName = entity.packageName
            localPath = (entity.localPath as String?)?.takeIf { localPath -> localPath.isNotBlank() }
                ?: FileTools.getCacheDir(entity.downloadUrl + System.currentTimeMillis())
            onPlayNum = try {
                // Non-numeric counts such as "1.2k" fall back to 0.
                entity.onlineNum.toIntOrNull() ?: 0
            } catch (e: Exception) {
                Logger.e("convertError", "onlineNum conversion failed: ${entity.onlineNum}")
                0
            }
            state = entity.state
            progress = entity.progress
            speed = entity.speed
            totalSize = entity.totalSize
            currentSize = entity.currentSize
            type = entity.type
        }
    }

    /**
     * The task state picks the action. IDLE, PAUSED, FAILED and CANCELLED start a download and
     * report resource type "1". WAITING leaves the queue, DOWNLOADING pauses, COMPLETED installs
     * and reports type "2", and any other state does nothing.
     */
    override fun onItemClick(bean: RankBean, position: Int) {
        Logger.e("点击获取数据============="+ GsonUtil.toJson(bean))
        val task = convertToGameDownloadTask(bean)
        val id = task.id
        // A null or empty id only logs; no download action is taken.
        if (!id.isNullOrEmpty()) {
            when (task.state) {
                MultiTaskDownloader.IDLE -> {
                    MultiTaskDownloader.download(task)
                    //搜索界面，下载开始位置点击上报
                    EventCollector.onResourcePositionClick(
                        "搜索", "搜索", "1", "$position", "1", bean.gameId, bean.gameName
                    )
                }

                MultiTaskDownloader.WAITING -> {
                    MultiTaskDownloader.removeWaitTask(task)
                }
                MultiTaskDownloader.DOWNLOADING -> {//暂停
                    MultiTaskDownloader.pauseTask(task)
                }
                MultiTaskDownloader.PAUSED -> {
                    MultiTaskDownloader.download(task)
                    //搜索界面，下载开始位置点击上报
                    EventCollector.onResourcePositionClick(
                        "搜索", "搜索", "1", "$position", "1", bean.gameId, bean.gameName
                    )
                }
                MultiTaskDownloader.COMPLETED -> {//安装
                    // Installs from the path set in convertToGameDownloadTask, which is never null
                    // there.
                    ApkUtils.installApk(this@SearchActivity, File(task.localPath))
                    //搜索界面，安装位置点击上报
                    EventCollector.onResourcePositionClick(
                        "搜索", "搜索", "1", "$position", "2", bean.gameId, bean.gameName
                    )
                }
                MultiTaskDownloader.FAILED, MultiTaskDownloader.CANCELLED -> {
                    MultiTaskDownloader.download(task)
                    //搜索界面，下载开始位置点击上报
                    EventCollector.onResourcePositionClick(
                        "搜索", "搜索", "1", "$position", "1", bean.gameId, bean.gameName
                    )
                }
                else -> {
                }
            }
        } else {
            Logger.e("错误：id 为空，gameId: ${bean.gameId}")
        }
    }

    private fun startGameDetailsActivity(gameId: String) {
        // Goes through activityLauncher so that returning from details runs the callback
        // registered in that field's initializer, with "搜索" passed as the source.
        ActivityNavigator.launch(activityLauncher, GameDetailsActivity::class.java, this) {
            putExtra(GameDetailsActivity.GAME_ID, gameId)
            putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "搜索")
        }
    }

}
