/*
 * Shows the user's unused coupons in a paged list with pull-to-refresh. Every page request goes
 * through PersonalLogic.cuPonList with status 1. The one observer of getMCuPonParams uses
 * recentPage to decide whether a response replaces the list, is appended to it, or shows the empty
 * image. Scrolling and resuming both tint the host's viewWhiteBg, so the fragment must be hosted
 * by CuPonActivity or those casts throw. Tapping any coupon opens CoinRechargeActivity through a
 * result launcher that reports what comes back as a page event.
 */
package com.norsadex.palm.meow.lib_main.profile.child.fragment

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.bean.CuPonListData
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.adapter.CuPonAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentCuPonBinding
import com.norsadex.palm.meow.lib_main.listener.OnItemClickSystemListener
import com.norsadex.palm.meow.lib_main.profile.child.activity.CuPonActivity
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic
import com.norsadex.palm.meow.lib_main.welfare.child.CoinRechargeActivity
import com.norsadex.palm.meow.res.R

class CuPonToBeUsedFragment : BaseFragment<PersonalLogic, FragmentCuPonBinding>(),
    OnItemClickSystemListener<CuPonListData> {

    /**
     * Last tint picked by the scroll listener, kept so onResume can reapply it; it starts at 0,
     * which as an ARGB colour is fully transparent.
     */
    var tabBackground: Int = 0
    val status: Int = 1        // 1表示未使用
    /**
     * Page of the latest request; the observer compares it with 1 to tell a fresh load from a
     * load-more.
     */
    private var recentPage = 1
    /**
     * Makes the paged request in onResume happen only on the first resume.
     */
    private var isFirst: Boolean = true
    override fun initView(savedInstanceState: Bundle?) {
        val innerLineDecoration =
            DividerItemDecoration(mBinding.rvCupons.context, LinearLayoutManager.VERTICAL)
        ContextCompat.getDrawable(requireActivity(), R.drawable.divider)?.let {
            innerLineDecoration.setDrawable(it)
        }
        mBinding.rvCupons.addItemDecoration(innerLineDecoration)
        mBinding.rvCupons.adapter = cuPonAdapter
        cuPonAdapter.setOnItemClickListener(this)
    }

    override fun initData() {
        // Requests without a page argument; onResume separately requests page recentPage on its
        // first run.
        logic.cuPonList(status)
    }

    override fun onResume() {
        super.onResume()
        if (this.isFirst) {
            this.isFirst = false
            logic.cuPonList(status, recentPage)
        }
        (requireActivity() as CuPonActivity).viewWhiteBg.setBackgroundColor(tabBackground)
    }

    override fun initListener() {
        mBinding.run {
            swipeRefreshLayout.setOnRefreshListener {
                // Resetting to page 1 before the request makes the observer replace the list
                // instead of appending.
                this@CuPonToBeUsedFragment.recentPage = 1
                rvCupons.loadMoreComplete()
                logic.cuPonList(status, this@CuPonToBeUsedFragment.recentPage)
            }
            rvCupons.setOnLoadMoreListener {
                // Skips load-more during a refresh: otherwise recentPage could become 2 while the
                // page-1 refresh is pending, and that refresh's data would be appended.
                if (!mBinding.swipeRefreshLayout.isRefreshing) {
                    recentPage += 1
                    Logger.e(recentPage.toString())
                    logic.cuPonList(status, recentPage)
                }
            }
            rvCupons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // White once the list can still scroll up, so it is past the top; transparent
                    // when it sits at the top.
                    tabBackground =
                        if (recyclerView.canScrollVertically(-1)) {
                            Color.WHITE
                        } else {
                            Color.TRANSPARENT
                        }
                    (requireActivity() as CuPonActivity).viewWhiteBg.setBackgroundColor(
                        tabBackground
                    )
                }
            })
        }
    }

    override fun initObserve() {
        super.initObserve()
        logic.getMCuPonParams().observe(this@CuPonToBeUsedFragment) {
            mBinding.noNetworkView.isVisible = false
            mBinding.swipeRefreshLayout.isRefreshing = false
            // An empty page ends load-more; on page 1 it means there are no coupons, so the list
            // is hidden and the empty image is shown.
            if (it.data.isEmpty()) {
                mBinding.rvCupons.loadMoreEnd()
                if (recentPage == 1) {
                    mBinding.rvCupons.isVisible = false
                    mBinding.noNetworkView.setImage(R.mipmap.ic_no_djq)
                    mBinding.noNetworkView.isVisible = true
                }
            } else {
                mBinding.rvCupons.isVisible = true
                // Page 1 replaces the whole list; later pages are appended and the load-more
                // footer is marked complete.
                if (recentPage == 1) {
                    cuPonAdapter.submitList(it.data)
                } else {
                    Logger.e("执行更多")
                    cuPonAdapter.addAll(it.data)
                    mBinding.rvCupons.loadMoreComplete()
                }

            }
        }
    }

    /**
     * Created on first access, which is in initView when the adapter is attached.
     */
    private val cuPonAdapter: CuPonAdapter by lazy {
        CuPonAdapter()
    }

    /**
     * The tapped coupon and position are not used; every item opens the same recharge screen.
     */
    override fun onItemClick(data: CuPonListData, position: Int) {
        EventCollector.onButtonClick("我的-代金券", "去使用")
        startTagActivity(CoinRechargeActivity::class.java)
    }

    /**
     * Created as a field so registration happens while the fragment is constructed; on return it
     * reads the "result" param and reports it with the page event.
     */
    private val activityLauncher =
        FragmentActivityNavigator.registerForResult(this,
            onResult = { sourcePageName, data ->
                run {
                    val result = ActivityNavigator.getParam(data, "result", "代金券")
                    EventCollector.onPageDisPlay("我的-代金券", result)
                }
            })

    private fun startTagActivity(
        activity: Class<out Activity>
    ) {
        // Tags the launch with a source page name so the opened screen knows it came from the
        // coupon page.
        FragmentActivityNavigator.launch(
            activityLauncher,
            activity,
            this@CuPonToBeUsedFragment,
            params = {
                putExtra("source_page_name", "代金券")
            }
        )
    }
}
