/*
 * Shows a pull-to-refresh list of ranked games, where tapping a row opens a details screen and
 * each row's button drives that game's download. loadData asks RankLogic for the ranks. The
 * observed list is copied into the shared download fields and submitted to Rank1Adapter, and each
 * MultiTaskDownloader task update redraws only the matching row. Taps send an EventCollector event
 * before acting, and onResume attaches an exposure listener that reports only positions
 * ExposureRecordManager has not yet recorded.
 */
package com.norsadex.palm.meow.lib_main.home.child

import android.os.Bundle
import android.util.Log
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.adapter.Rank1Adapter
import com.norsadex.palm.meow.lib_main.controller.ExposureRecordManager
import com.norsadex.palm.meow.lib_main.databinding.FragmentRankBinding
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.home.logic.RankLogic
import com.norsadex.palm.meow.lib_main.widget.RVItemExposureListener
import java.io.File

class RankFragment : BaseFragment<RankLogic, FragmentRankBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvRank.setAdapter(rankAdapter)
    }

    override fun initListener() {
        // If there is no item at the position, id and name fall back to empty strings, so the
        // event is still sent and details opens with an empty game id.
        mBinding.rvRank.setOnItemClickListener { view, position ->
            val exposId = position.toString()
            val id = rankAdapter.getItem(position)?.gameId ?: ""
            val name = rankAdapter.getItem(position)?.gameName ?: ""
            EventCollector.onResourcePositionClick(
                "首页-排行", "首页-排行", "1", exposId, "4", id, name
            )

            val gameId = rankAdapter.getItem(position)?.gameId ?: ""
            startGameDetailsActivity(gameId)
        }
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            loadData()
        }
        // Acts on the row's current download state. Idle, paused, failed or cancelled starts a
        // download, waiting removes it from the queue, downloading pauses it, and completed
        // installs it; any other state does nothing. Only starting and installing send a click
        // event, and they differ in one code argument.
        rankAdapter.clickChildListener = { view, position ->
            val item = rankAdapter.getItem(position)!!
            when (item.state) {
                MultiTaskDownloader.IDLE, MultiTaskDownloader.PAUSED, MultiTaskDownloader.FAILED, MultiTaskDownloader.CANCELLED -> {
                    EventCollector.onResourcePositionClick(
                        "首页-排行", "首页-排行", "1", position.toString(), "1", item.gameId, item.gameName
                    )
                    MultiTaskDownloader.download(item)
                }

                MultiTaskDownloader.WAITING -> {
                    MultiTaskDownloader.removeWaitTask(item)
                }

                MultiTaskDownloader.DOWNLOADING -> {
                    MultiTaskDownloader.pauseTask(item)
                }

                MultiTaskDownloader.COMPLETED -> {
                    // Installs from the path that localPathOf computed when the list arrived.
                    ApkUtils.installApk(
                        requireContext(),
                        File(item.localPath)
                    )
                    EventCollector.onResourcePositionClick(
                        "首页-排行", "首页-排行", "1", position.toString(), "2", item.gameId, item.gameName
                    )
                }
            }
        }
    }


    override fun initObserve() {
        logic.rankListData.observe(viewLifecycleOwner) { data ->
            mBinding.swipeRefreshLayout?.isRefreshing = false

            // Copies the rank fields into the shared id, name, url, icon, package and local-path
            // fields before the list is submitted, so the adapter and downloader see them filled.
            data.data.forEach {
                it.url = it.downloadUrl
                it.id = it.gameId
                it.name = it.gameName
                it.iconUrl = it.headImg
                it.onPlayNum = it.onlineNum.toInt()
                it.pkgName = it.packageName
                it.localPath = MultiTaskDownloader.localPathOf(it.gameId, it.downloadUrl)
            }
            rankAdapter.submitList(data.data)
        }
        MultiTaskDownloader.liveTask.observe(this) { task ->
            val index = rankAdapter.items.indexOf(rankAdapter.items.filter { task.id == it.gameId }.getOrNull(0))
            if(index !=-1){
                // The payload asks for a partial rebind of this one row instead of a full bind.
                rankAdapter.notifyItemChanged(index, "payloads")
            }
        }
    }

    override fun loadData() {
        // The refresh indicator is cleared both here and in the list observer.
        logic.getGameRanks {
            mBinding.swipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onResume() {
        super.onResume()
        RVItemExposureListener(mBinding.rvRank, object : RVItemExposureListener.IOnExposureListener {
            override fun onExposure(position: Int) {
                Log.d("exposure-curPosition:", position.toString())
            }

            // For example, if positions 0, 1 and 2 arrive and 1 was recorded earlier, only 0 and 2
            // are reported and recorded, so later uploads skip them too. Returns true even when
            // nothing new was reported.
            override fun onUpload(exposureList: MutableList<Int>?) = run {
                //过滤掉已记录过曝光的位置
                val positionList = exposureList?.filter {
                    !ExposureRecordManager.isExposed("rc_rank_games", it)
                } ?: listOf()
                positionList.forEach {
                    Log.d("exposure-positionList", it.toString())
                    EventCollector.onResourcePositionExpose("首页-排行", "首页-排行", 1, it)
                    ExposureRecordManager.recordExposure("rc_rank_games", it)
                }
                return@run true
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }


    /**
     * Created with the fragment, so initView and all the listeners share this one instance.
     */
    private val rankAdapter = Rank1Adapter()

    private fun startGameDetailsActivity(gameId: String) {
        // Sends the game id and this page's source tag to the details screen through the launcher
        // below.
        FragmentActivityNavigator.launch(activityLauncher, GameDetailsActivity::class.java, this) {
            putExtra(GameDetailsActivity.GAME_ID, gameId)
            putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "首页-排行")
        }
    }

    /**
     * Created as a property, so it exists before any row tap can launch details. Each result reads
     * the "result" param, passing a fallback value, and logs a page display for this page.
     */
    private val activityLauncher = FragmentActivityNavigator.registerForResult(this) { sourceTag, data ->
        val param = FragmentActivityNavigator.getParam(data, "result", "首页")
        EventCollector.onPageDisPlay("首页-排行", param)
        Logger.d("activityLauncher", param)
    }


}
