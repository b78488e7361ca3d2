/*
 * Lists a game's welfare gifts with pull-to-refresh and load-more paging, lets the user claim a
 * gift, and opens the user's own gift bag from the title bar. The game id and source page name are
 * read from intent extras in initView. initData loads page 1 and wires up claiming, initListener
 * asks for later pages, and initObserve renders each page the logic delivers. recentPage is shared
 * by all of them: it is set before each request and read when the result arrives, to choose
 * between replacing and appending.
 */
package com.norsadex.palm.meow.lib_main.home.child.details

import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.result.ActivityResultLauncher
import androidx.recyclerview.widget.RecyclerView

import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.bean.MyGifListBean
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.adapter.GameWelfareAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityGameWelfareBinding
import com.norsadex.palm.meow.lib_main.listener.WelfareGifClickInterface
import com.norsadex.palm.meow.lib_main.welfare.logic.WelfareLogic
import com.norsadex.palm.meow.res.R

class GameWelfareActivity : BaseActivity<WelfareLogic, ActivityGameWelfareBinding>() {

    /**
     * Holds the page last requested, starting at 1. The observer reads it to tell whether a result
     * is a first page.
     */
    private var recentPage = 1
    /**
     * Set by the scroll listener: -1 while the list is scrolled away from its top, and 0 at the
     * top.
     */
    var tabBackground = 0
    private var game_id = ""
    private var sourceNamePage = ""

    private val gameWelfareAdapter by lazy { GameWelfareAdapter() }
    /**
     * When the gift bag page returns, its "result" value is reported as the page now shown, or the
     * default title if that value is absent.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> = ActivityNavigator.registerForResult(this) { sourceTag, result ->
        val pageTitle = FragmentActivityNavigator.getParam(result, "result", "消息中心")
        EventCollector.onPageDisPlay("${sourceNamePage}-游戏福利", pageTitle)
        Logger.d("activityLauncher", pageTitle)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        // A missing extra becomes the text "null" through toString.
        sourceNamePage = (intent.getStringExtra(SOURCE_NAME) as String?).toString()
        mBinding.clTitle.listenerBack {
            onBack("${sourceNamePage}-游戏福利")
        }.setTitleName(getString(R.string.game_welfare)).setRightName(getString(R.string.packages_mine)).listenerRight {
            startMyGiftBagActivity()
        }
        game_id = (intent.getStringExtra("game_id") as String?).toString()
    }

    override fun onBackPressed() {
        onBack("${sourceNamePage}-游戏福利")
        super.onBackPressed()
    }

    private fun startMyGiftBagActivity() {
        ActivityNavigator.launch(activityLauncher, MyGiftBagActivity::class.java, this@GameWelfareActivity){
            putExtra("source_page_name", "$sourceNamePage-游戏福利")
        }
    }

    override fun initData() {
        EventCollector.onPageDisPlay("${sourceNamePage}-游戏福利", sourceNamePage)
        // Resets the logic's own page counter as well as this activity's recentPage.
        logic.recentPage = 1
        logic.moreGiftList(page = recentPage, game_id)
        mBinding.rvWelfare.setAdapter(gameWelfareAdapter)

        gameWelfareAdapter.onItemGifClick(object : WelfareGifClickInterface<MyGifListBean> {
            override fun onCLick(data: MyGifListBean) {
                // On success the code is shown and the list is loaded again from page 1 (the claimed
                // gift leaves it); on failure only the message is shown.
                logic.welfareReCeCode(data.id, {
                    ToastUtil.showCentreText(it.code)
                    recentPage = 1
                    logic.moreGiftList(recentPage, game_id)
                }) {
                    ToastUtil.showCentreText(it)
                }
            }
        })
    }

    override fun initListener() {
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            recentPage = 1
            logic.moreGiftList(recentPage, game_id)
        }
        mBinding.rvWelfare.setOnLoadMoreListener {
            // Load-more is ignored while a refresh is running, so a page-2 request is not mixed
            // with a reload from page 1.
            if (!mBinding.swipeRefreshLayout.isRefreshing) {
                // The page number is raised before the request, so when that page's data arrives
                // the observer already sees the new value, for example 2.
                recentPage += 1
                logic.moreGiftList(recentPage, game_id)
            }
        }
        mBinding.rvWelfare.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                tabBackground = if (recyclerView.canScrollVertically(-1)) {
                    -1
                } else {
                    0
                }
            }
        })
    }

    override fun initObserve() {
        super.initObserve()
        logic.recentData.observe(this) {
            mBinding.ivEmptyData.visibility = View.GONE
            mBinding.swipeRefreshLayout.isRefreshing = false
            // An empty page ends load-more. If it was page 1, the list is hidden and the empty
            // image is shown in its place.
            if (it.isEmpty()) {
                mBinding.rvWelfare.loadMoreEnd()
                if (recentPage == 1) {
                    mBinding.rvWelfare.visibility = View.GONE
                    mBinding.ivEmptyData.visibility = View.VISIBLE
                }
            } else {
                mBinding.rvWelfare.visibility = View.VISIBLE
                // Page 1 replaces the whole list. Later pages are appended, and the load-more
                // spinner is released.
                if (recentPage == 1) {
                    gameWelfareAdapter.submitList(it)
                } else {
                    gameWelfareAdapter.addAll(it)
                    mBinding.rvWelfare.loadMoreComplete()
                }
            }
        }

    }

    companion object {
        const val SOURCE_NAME = "source_name_page"
    }
}
