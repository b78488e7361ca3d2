/*
 * Shows a paged list of coin bill records. The first load happens on the first onResume.
 * Pull-to-refresh reloads page 1, and load-more requests the next page. The mBalance observer then
 * either replaces the list or appends to it. recentPage is shared by the listeners and the
 * observer, so the observer decides replace versus append from the page requested last.
 */
package com.norsadex.palm.meow.lib_main.welfare.child

import android.os.Bundle
import android.view.View
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.adapter.CoinFlowAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityCoinFlowBinding
import com.norsadex.palm.meow.lib_main.profile.logic.CreateOrderLogic

class CoinFlowActivity : BaseActivity<CreateOrderLogic, ActivityCoinFlowBinding>() {

    /**
     * 标识页面来源
     */
    companion object{
        const val SOURCE_PAGE_NAME = "source_page_name"
    }


    /**
     * Page last requested; it must be set before each getUserBalanceList call because the observer
     * reads it to choose replace or append.
     */
    private var recentPage = 1
    /**
     * Limits the automatic load to the first onResume, so returning to the screen does not reload.
     */
    private var isFirst = true
    private var source_page_name:String = ""

    override fun initView(savedInstanceState: Bundle?) {
        //沉浸式状态
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        mBinding.clTitle.listenerBack {
            onBack("喵币账单")
        }.setTitleName(getString(com.norsadex.palm.meow.res.R.string.coin_bill))
        // A missing extra becomes the text "null" here, not an empty string, because toString on a
        // null String? gives "null".
        source_page_name = (intent.getStringExtra(SOURCE_PAGE_NAME) as String?).toString()

        EventCollector.onPageDisPlay(
            "我的-喵币-喵币账单", "我的-喵币"
        )

    }

    override fun onBackPressed() {
        onBack("喵币账单")
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        if (isFirst){
            isFirst = false
            logic.getUserBalanceList(recentPage)
        }
    }

    private val coinFlowAdapter by lazy {
        CoinFlowAdapter()
    }

    override fun initData() {
        mBinding.rvCoinFlow.adapter = coinFlowAdapter
    }

    override fun initListener() {
        val binding = mBinding
        binding.swipeRefreshLayout.let {
            it.setOnRefreshListener {
                recentPage = 1
                // Resets the load-more state so paging works again after an earlier loadMoreEnd.
                binding.rvCoinFlow.loadMoreComplete()
                logic.getUserBalanceList(recentPage)
            }
        }

        binding.rvCoinFlow.setOnLoadMoreListener {
            // Skips paging while a refresh runs, so the counter is not bumped past page 1
            // mid-refresh.
            if (!mBinding.swipeRefreshLayout.isRefreshing) {
                Logger.e((++recentPage).toString())
                logic.getUserBalanceList(recentPage)
            }
        }

    }

    override fun initObserve() {
        super.initObserve()
        logic.mBalance.observe(this) {
            mBinding.noNetworkView.visibility = View.GONE
            mBinding.swipeRefreshLayout.isRefreshing = false
            // An empty result ends load-more. Only on page 1 is the list swapped for the empty
            // image; an empty page 3 keeps the rows already shown.
            if (it.data.isEmpty()) {
                mBinding.rvCoinFlow.loadMoreEnd()
                //加载无数据图
                if (recentPage == 1){
                    mBinding.rvCoinFlow.visibility = View.GONE
                    mBinding.noNetworkView.visibility = View.VISIBLE
                    mBinding.noNetworkView.setImage(com.norsadex.palm.meow.res.R.mipmap.ic_not_mb)
                }
            } else {
                // 加载有数据图
                mBinding.noNetworkView.visibility = View.GONE
                mBinding.rvCoinFlow.visibility = View.VISIBLE
                // After a refresh recentPage is 1, so old rows are replaced rather than
                // duplicated.
                if (recentPage == 1) {
                    coinFlowAdapter.submitList(it.data)
                } else {
                    Logger.e("执行更多")
                    coinFlowAdapter.addAll(it.data)
                }
            }
        }

    }

}
