/*
 * Shows two lists of games, the user's own and a "more games" list, and drives downloads of their
 * packages through MultiTaskDownloader while reporting exposure and click events to
 * EventCollector. Each onResume refetches both lists: the own list arrives through the LiveData
 * observed in initObserve, and the more list arrives in the callback passed from loadData. Both
 * paths copy the list-specific fields into the generic download fields before submitting. The
 * liveTask observer then pushes each task's state and progress into the matching rows by game id,
 * and row clicks choose a downloader action from that state.
 */
package com.norsadex.palm.meow.lib_main.game

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.recyclerview.widget.SimpleItemAnimator
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.adapter.GameAdapter
import com.norsadex.palm.meow.lib_main.adapter.GameMoreNewAdapter
import com.norsadex.palm.meow.lib_main.controller.ExposureRecordManager
import com.norsadex.palm.meow.lib_main.databinding.FragmentGameBinding
import com.norsadex.palm.meow.lib_main.download.DownloadActivity
import com.norsadex.palm.meow.lib_main.game.logic.GameLogic
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.msg.SystemMsgActivity
import com.norsadex.palm.meow.lib_main.search.SearchActivity
import com.norsadex.palm.meow.lib_main.widget.RVItemExposureListener
import com.norsadex.palm.meow.res.R
import rxhttp.wrapper.utils.GsonUtil
import java.io.File

/**
 * description: 游戏管理
 */

class GameFragment : BaseFragment<GameLogic, FragmentGameBinding>() {

    /**
     * Bound to recyclerview; its items are filled in initObserve and only re-notified by the
     * liveTask observer, which never writes their state or progress.
     */
    private var mAdapterGame = GameAdapter()
     /**
      * Bound to recycleMore; the liveTask observer writes state and progress straight into these
      * items.
      */
     val mGameMoreAdapter=GameMoreNewAdapter()



      /**
       * Shared by all three start methods, so returning from any of them reports a page display,
       * with "result" defaulting to "我的游戏" when the returned data lacks it.
       */
      private val activityLauncher =
        FragmentActivityNavigator.registerForResult(this) { sourceTag,data ->
            val result = FragmentActivityNavigator.getParam(data, "result", "我的游戏")
            EventCollector.onPageDisPlay("我的游戏",result)
          Logger.d("activityLauncher",result)
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The bar's height is overwritten in code with 40 converted to pixels; the params must be
        // reassigned for the change to apply.
        val layoutParams = mBinding.viewBar.layoutParams
        layoutParams.height = 40.toPx()
        mBinding.viewBar.layoutParams = layoutParams
    }

    override fun onResume() {
        super.onResume()
        // Running on every resume means both lists, the message badge and the download icon are
        // refreshed whenever the fragment comes back to the foreground.
        loadData()
        logic.isMessageCount(mBinding.sivBadge)
        logic.getDownload(mBinding.imageDownload)



        // A listener is constructed on each resume, but positions for which isExposed returns true
        // are filtered out and every reported position is recorded. For example, with [0, 1, 2]
        // visible and 1 already recorded under "game_list", only 0 and 2 are reported.
        RVItemExposureListener(mBinding.recyclerview, object :RVItemExposureListener.IOnExposureListener{
            override fun onUpload(exposureList: List<Int>?): Boolean {
                // only positions not yet recorded as exposed
                (exposureList?.filter { !ExposureRecordManager.isExposed("game_list", it) } ?: emptyList())
                    .forEach { position ->
                        Log.d("exposure-recyclerview", "首次曝光位置：$position")
                        // Slot index 1 marks the own-games list in exposure events; the more list
                        // uses 2.
                        EventCollector.onResourcePositionExpose("我的游戏", "我的游戏",1,position)
                        ExposureRecordManager.recordExposure("game_list", position)

                    }
                return true
            }

            override fun onExposure(position: Int) {

            }
        })


        // Same scheme under a separate key, "more_game_list", so equal positions in the two lists
        // are tracked independently.
        RVItemExposureListener(mBinding.recycleMore, object :RVItemExposureListener.IOnExposureListener{
            override fun onUpload(exposureList: List<Int>?): Boolean {
                // only positions not yet recorded as exposed
                (exposureList?.filter { !ExposureRecordManager.isExposed("more_game_list", it) } ?: emptyList())
                    .forEach { position ->
                        Log.d("exposure-positionList", "首次曝光位置：$position")
                        EventCollector.onResourcePositionExpose("我的游戏", "我的游戏-发现更多",2,position)
                        ExposureRecordManager.recordExposure("more_game_list", position)

                    }
              return true
            }

            override fun onExposure(position: Int) {

            }
        })
    }



    override fun loadData() {
        // The own-list result comes back through getGameData, observed in initObserve, not through
        // a callback here.
        logic.getGameList()

        logic.getMoreGame{
            // Copies the list's own fields into the generic ones (url, id, name, iconUrl,
            // onPlayNum, pkgName, localPath) before the list is submitted, so each row already
            // carries them when it is shown or passed to MultiTaskDownloader.
            it.data!!.forEach {
                it.url = it.downloadUrl
                it.id=it.gameId
                it.name=it.gameName
                it.iconUrl=it.headImg
                it.onPlayNum= it.onlineNum.toInt()
                it.pkgName= it.packageNameGame
                // The same path is later opened as a File when a COMPLETED row is tapped, so it
                // must be derived identically here and in initObserve.
                it.localPath = MultiTaskDownloader.localPathOf(it.gameId, it.downloadUrl)
            }
            mGameMoreAdapter.submitList(it.data ?: emptyList())
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.recycleMore.adapter = mGameMoreAdapter
        mBinding.recyclerview.isNestedScrollingEnabled = false
        // Returning true consumes any touch that reaches the RecyclerView itself, so it cannot
        // scroll on its own; with nested scrolling also off, only a surrounding scroller can move
        // it.
        mBinding.recyclerview.setOnTouchListener { _, _ -> true }

        mBinding.recycleMore.isNestedScrollingEnabled = false
        mBinding.recycleMore.setOnTouchListener { _, _ -> true }

        mBinding.recyclerview.adapter = mAdapterGame
        (mBinding.recycleMore.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        // Matches each task to rows by comparing the task id with gameId, which works because both
        // list loaders copy gameId into id.
        MultiTaskDownloader.liveTask.observe(this) {


            val oldItems = mGameMoreAdapter.items
            // When no item matches, firstOrNull yields null and indexOf(null) returns -1, so the
            // update is skipped.
            val position =
                oldItems.indexOf(oldItems.filter { itM -> it.id == itM.gameId }.firstOrNull())
            if (position != -1) {

                mGameMoreAdapter.items[position].state = it.state
                mGameMoreAdapter.items[position].progress =
                    it.progress
                // Passing a payload makes RecyclerView deliver a partial bind, and with change
                // animations turned off above, frequent progress ticks do not flash the row.
                mGameMoreAdapter.notifyItemChanged(position, "payloads")
            }
            val mine = mAdapterGame.items.indexOfFirst { g -> g.gameId == it.id }
            // Only the first matching own-list row is notified.
            if (mine != -1) mAdapterGame.notifyItemChanged(mine, "payloads")
        }
    }

    override fun initListener() {
        mBinding.imageDownload.setOnClickListener {
            startActivityExt(DownloadActivity::class)
        }

        mBinding.sivBadge.setOnClickListener {
            startSystemMsgActivity()
        }
        mBinding.ivSearch.setOnClickListener {
            startSearchActivity()
        }
        // A missing item falls back to an empty id, which is still passed on to the details
        // screen.
        mAdapterGame.clickHeadListener = { view, position ->
            val gameID= mAdapterGame.getItem(position)?.gameId?:""
            startGameDetailsActivity(gameID)
            EventCollector.onResourcePositionClick("我的游戏", "我的游戏","1",position.toString(),"4",mAdapterGame.getItem(position)?.gameId.toString(),mAdapterGame.getItem(position)?.gameName ?: "")
        }

        mGameMoreAdapter.clickHeadListener = { _, position ->
            EventCollector.onResourcePositionClick("我的游戏", "发现更多游戏","2",position.toString(),"4",mGameMoreAdapter.getItem(position)?.gameId.toString(),mGameMoreAdapter.getItem(position)?.gameName ?: "")
            val gameID= mGameMoreAdapter.getItem(position)?.gameId?:""
            startGameDetailsActivity(gameID)
        }

        // Picks the action from the row's current download state: start from IDLE or PAUSED,
        // cancel the queue entry from WAITING, pause from DOWNLOADING, install from COMPLETED, and
        // restart from FAILED or CANCELLED. Action code "1" is sent when a download starts and "2"
        // when an install starts, while the WAITING and DOWNLOADING taps send no event. The
        // getItem result is asserted non-null.
        mGameMoreAdapter.clickChildListener = { _, position ->


            val gameData = mGameMoreAdapter.getItem(position)!!

            Logger.i("clickChildListener" + GsonUtil.toJson(gameData))

            when (gameData.state) {
                //下载未开始、暂停、
                MultiTaskDownloader.IDLE, MultiTaskDownloader.PAUSED -> {
                    EventCollector.onResourcePositionClick("我的游戏", "我的游戏-发现更多","2",position.toString(),"1",gameData.gameId,gameData.gameName)
                    MultiTaskDownloader.download(gameData)
                }

                MultiTaskDownloader.WAITING -> {
                    MultiTaskDownloader.removeWaitTask(gameData)
                }//等待中

                MultiTaskDownloader.DOWNLOADING -> {
                    MultiTaskDownloader.pauseTask(gameData)
                }// 下载中

                MultiTaskDownloader.COMPLETED -> {
                    ApkUtils.installApk(requireContext(), File(gameData.localPath))
                    EventCollector.onResourcePositionClick("我的游戏", "我的游戏-发现更多","2",position.toString(),"2",gameData.gameId,gameData.gameName)
                }

                MultiTaskDownloader.FAILED, MultiTaskDownloader.CANCELLED -> {
                    MultiTaskDownloader.download(gameData)
                    EventCollector.onResourcePositionClick("我的游戏", "我的游戏-发现更多","2",position.toString(),"1",gameData.gameId,gameData.gameName)
                }
                // 下载错误 下载完整性不完整
            }
        }

        // Same state dispatch as the more list, but events carry list slot "1" and the "我的游戏"
        // position label.
        mAdapterGame.clickChildListener = { _, position ->


            val gameData = mAdapterGame.getItem(position)!!

            Logger.i("clickChildListener" + GsonUtil.toJson(gameData))

            when (gameData.state) {
                //下载未开始、暂停
                MultiTaskDownloader.IDLE, MultiTaskDownloader.PAUSED -> {
                    EventCollector.onResourcePositionClick("我的游戏", "我的游戏","1",position.toString(),"1",gameData.gameId,gameData.gameName)
                    MultiTaskDownloader.download(gameData)
                }

                MultiTaskDownloader.WAITING -> {
                    MultiTaskDownloader.removeWaitTask(gameData)
                }//等待

                MultiTaskDownloader.DOWNLOADING -> {
                    MultiTaskDownloader.pauseTask(gameData)
                }// 下载中

                MultiTaskDownloader.COMPLETED -> {
                    ApkUtils.installApk(requireContext(), File(gameData.localPath))
                    EventCollector.onResourcePositionClick("我的游戏", "我的游戏","1",position.toString(),"2",gameData.gameId,gameData.gameName)
                }

                MultiTaskDownloader.FAILED, MultiTaskDownloader.CANCELLED -> {
                    MultiTaskDownloader.download(gameData)
                    EventCollector.onResourcePositionClick("我的游戏", "我的游戏","1",position.toString(),"1",gameData.gameId,gameData.gameName)
                }
            }
        }
    }
    /**
     * The source extra here uses the key "activity_source", while the search screen receives
     * "source".
     */
    private fun startSystemMsgActivity() {
        FragmentActivityNavigator.launch(
            activityLauncher,
            SystemMsgActivity::class.java,
            this

        ) { val intent = this
            intent.putExtra("activity_source", "我的游戏")
        }


    }
    private fun startSearchActivity() {
        FragmentActivityNavigator.launch(
            activityLauncher,
            SearchActivity::class.java,
            this
        ) { val intent = this
            intent.putExtra("source", "我的游戏")
        }

    }

    /**
     * The id may be an empty string when the tapped item is missing.
     */
    private fun startGameDetailsActivity(gameID: String) {
        FragmentActivityNavigator.launch(
            activityLauncher,
            GameDetailsActivity::class.java,
            this
        ) { val intent = this
            intent.putExtra(GameDetailsActivity.GAME_ID, gameID)
            intent.putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "我的游戏")
        }


    }
    override fun initObserve() {
        // Bound to viewLifecycleOwner, whereas liveTask is observed with the fragment itself.
        logic.getGameData().observe(viewLifecycleOwner) {

            // An empty result swaps the list for the empty-state view with the not_empty_game
            // image, and a non-empty result reverses that swap.
            if (it.data.size == 0) {
                mBinding.noNetworkView.visibility = View.VISIBLE
                mBinding.noNetworkView.setImage(R.mipmap.not_empty_game)
                mBinding.recyclerview.visibility = View.GONE
            } else {
                Logger.v("我的游戏33333==============" + it.data.size)
                mBinding.noNetworkView.visibility = View.GONE
                mBinding.recyclerview.visibility = View.VISIBLE
                // The same download fields as the "more games" list; Gson leaves them empty.
                it.data.forEach { g ->
                    g.id = g.gameId
                    g.name = g.gameName
                    g.url = g.downloadUrl
                    g.iconUrl = g.headImg
                    // Unlike the more list, the package name comes from packageName rather than
                    // packageNameGame, and onPlayNum is not set.
                    g.pkgName = g.packageName
                    g.localPath = MultiTaskDownloader.localPathOf(g.gameId, g.downloadUrl)
                }
                // Each onResume submits a freshly fetched list, so rows only show download
                // progress after liveTask emits for them.
                mAdapterGame.submitList(it.data)
            }
        }
    }




}
