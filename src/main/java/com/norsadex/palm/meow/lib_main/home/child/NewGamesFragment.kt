/*
 * Shows a pull-to-refresh list of new-server games, reports clicks and exposures, and opens a game
 * details screen. loadData asks logic.getNewGames for data, and initObserve receives the list
 * through logic.rankListData. A tap logs a click event and launches the details screen through
 * activityLauncher, whose result callback logs a page event. Each onResume attaches an exposure
 * listener that reports only positions not yet recorded under "rc_new_games".
 */
package com.norsadex.palm.meow.lib_main.home.child

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.adapter.NewGamesAdapter
import com.norsadex.palm.meow.lib_main.controller.ExposureRecordManager
import com.norsadex.palm.meow.lib_main.databinding.FragmentNewGamesBinding
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.home.logic.NewGameLogic
import com.norsadex.palm.meow.lib_main.widget.RVItemExposureListener

class NewGamesFragment : BaseFragment<NewGameLogic, FragmentNewGamesBinding>() {
    /**
     * One adapter for the fragment's lifetime; click handling reads items from it by position.
     */
    private val newGamesAdapter = NewGamesAdapter()
    /**
     * 注册结果信息接收回调
     * 参数一：前一个界面调转下一个界面时候携带着参数 标识信息
     * 参数二：下一个界面结束之后，返回前一个界面时候携带的回传参数
     */
    private val activityLauncher = FragmentActivityNavigator.registerForResult(this) { sourceTag: String, data: Intent ->
        val param = FragmentActivityNavigator.getParam(data, "result", "首页")
        //根据具体业务逻辑去判断不同的回传参数
        EventCollector.onPageDisPlay("首页-新服",param)
        Logger.d("activityLauncher",param)
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvNewGames.setAdapter(newGamesAdapter)
    }
    override fun initListener() {
        // If getItem(i) returns null, gameId and gameName fall back to "", so the event still
        // fires and details opens with an empty id.
        mBinding.rvNewGames.setOnItemClickListener { view, i ->
            EventCollector.onResourcePositionClick("首页-新服","首页-新服", "1",
                i.toString(), "4",newGamesAdapter.getItem(i)?.gameId?:"",newGamesAdapter.getItem(i)?.gameName?:"")
            startGameDetailsActivity(newGamesAdapter.getItem(i)?.gameId?:"")
        }
        // A swipe reruns the same loadData used for the initial load.
        mBinding.swipeRefreshLayout.setOnRefreshListener ( ::loadData )
    }

    override fun initObserve() {
        logic.rankListData.observe(viewLifecycleOwner){
            // The spinner is cleared both here and in loadData's callback, so either path stops
            // it.
            mBinding.swipeRefreshLayout.isRefreshing = false
            newGamesAdapter.submitList(it.data)
        }
    }
    override fun loadData() {
        logic.getNewGames {
            mBinding.swipeRefreshLayout.isRefreshing = false
        }
    }
    override fun onResume() {
        super.onResume()
        // A new listener is built on every resume, so already-recorded positions must be filtered
        // before reporting.
        RVItemExposureListener(mBinding.rvNewGames, object : RVItemExposureListener.IOnExposureListener {
            override fun onExposure(curPosition: Int) {
                Log.d("exposure-curPosition:", curPosition.toString())
            }
            override fun onUpload(exposureList: MutableList<Int>?): Boolean {
                // A null list yields nothing. For example, [0,1,2] with 1 already recorded reports
                // only 0 and 2.
                val filter = exposureList?.filter { !ExposureRecordManager.isExposed("rc_new_games", it) } ?: emptyList()
                filter.forEach {
                    Log.d("exposure-positionList", it.toString())
                    EventCollector.onResourcePositionExpose("首页-新服","首页-新服",1,it)
                    ExposureRecordManager.recordExposure("rc_new_games", it)
                }
                return true
            }
        })
    }

    private fun startGameDetailsActivity(gameId:String){
        FragmentActivityNavigator.launch(
            activityLauncher,
            GameDetailsActivity::class.java,
            this
        ) { // 携带游戏ID和来源信息
            putExtra(GameDetailsActivity.GAME_ID, gameId)
            // Same source label as the analytics page name.
            putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "首页-新服")
        }
    }
}
