/*
 * Shows a paged list of coupons requested with status 2, with pull-to-refresh and load-more. Two
 * observers on the same logic LiveData both handle each result: page 1 replaces the list, later
 * pages append, and an empty result either shows the empty view or ends load-more. recentPage is
 * the shared page state: refresh resets it to 1 and load-more increments it before each request.
 * Scrolling sets a background color on the hosting CuPonActivity's view to mark whether the list
 * is at its top, and onResume reapplies it.
 */
package com.norsadex.palm.meow.lib_main.profile.child.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.adapter.UsedAlreCuPonAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentCuPonBinding
import com.norsadex.palm.meow.lib_main.profile.child.activity.CuPonActivity
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic
import com.norsadex.palm.meow.res.R

class UsedAlreadyFragment : BaseFragment<PersonalLogic,FragmentCuPonBinding>() {
    val status=2
    private var recentPage = 1
    var tabBackground:Int=0
    /**
     * Makes onResume issue its page request only on the first resume.
     */
    private var isFirst = true

    private val expiredCuPonAdapter = UsedAlreCuPonAdapter()
    override fun initData() {
        // This observer and the one in initObserve both run for each result, so both sets of view
        // changes apply.
        logic.getMCuPonParams().observe(this) {
            mBinding.swipeRefreshLayout.isRefreshing = false
            mBinding.rvCupons.loadMoreComplete()
            // An empty page 1 enables refresh and shows the empty view; an empty later page, such
            // as page 3, ends load-more instead.
            if (it.data.isEmpty()) {
                if (recentPage == 1) {
                    mBinding.swipeRefreshLayout.isEnabled = true
                    mBinding.noNetworkView.visibility = View.VISIBLE
                } else {
                    mBinding.rvCupons.loadMoreEnd()
                }
            } else if (recentPage == 1) {
                expiredCuPonAdapter.submitList(it.data)
            } else {
                expiredCuPonAdapter.addAll(it.data)
            }
        }
        // Requests without a page argument; the first onResume then requests again with
        // recentPage.
        logic.cuPonList(status)
    }
    override fun initView(savedInstanceState: Bundle?) {
        var decoration = DividerItemDecoration(mBinding.rvCupons.context, DividerItemDecoration.VERTICAL)
        ContextCompat.getDrawable(requireActivity(), R.drawable.divider)?.let { decoration.setDrawable(it) }
        mBinding.rvCupons.addItemDecoration(decoration)
        mBinding.rvCupons.adapter= expiredCuPonAdapter
    }

    override fun onResume() {
        super.onResume()
        if (isFirst){
            isFirst=false
            logic.cuPonList(status,recentPage)
        }
        (requireActivity() as CuPonActivity).viewWhiteBg.setBackgroundColor(tabBackground)
    }
    override fun initListener() {
        mBinding.swipeRefreshLayout.setOnRefreshListener {
            // Resetting to 1 makes the observers replace the list rather than append to it.
            recentPage = 1
            mBinding.rvCupons.loadMoreComplete()
            logic.cuPonList(status,recentPage)
        }
        mBinding.rvCupons.setOnLoadMoreListener {
            //下拉刷新的时候禁止触发上拉加载更多，否则pageNo会出现紊乱
            if (!mBinding.swipeRefreshLayout.isRefreshing) {
                // Increments before requesting, so page 1 becomes 2 and the request asks for page
                // 2.
                Logger.e("${++recentPage}")
                logic.cuPonList(status,recentPage)
            }
        }

        mBinding.rvCupons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is false only at the top; 0 is a transparent color and
                // -1 is opaque white.
                tabBackground = if (!recyclerView.canScrollVertically(-1) ) {
                    0 //顶部
                } else {
                    -1
                }
                (requireActivity() as CuPonActivity).viewWhiteBg.setBackgroundColor(tabBackground)
            }
        })
    }
    override fun initObserve() {
        super.initObserve()
        logic.getMCuPonParams().observe(this) {
            mBinding.noNetworkView.visibility=View.GONE
            mBinding.swipeRefreshLayout.isRefreshing = false
            if (it.data.isEmpty()){
                mBinding.rvCupons.loadMoreEnd()
                // Only an empty first page hides the list and shows the empty image.
                if (recentPage == 1){
                    mBinding.rvCupons.visibility = View.GONE
                    mBinding.noNetworkView.setImage(R.mipmap.ic_no_djq)
                    mBinding.noNetworkView.visibility=View.VISIBLE
                }
            }else{
                mBinding.rvCupons.visibility = View.VISIBLE
                if (recentPage == 1) {
                    expiredCuPonAdapter.submitList(it.data)
                } else {
                    expiredCuPonAdapter.addAll(it.data)
                    mBinding.rvCupons.loadMoreComplete()
                }
            }
        }
    }

}
