/*
 * Lists the gifts returned by WelfareLogic.myGiftList for userType 1, fetching one page at a time.
 * It also keeps the host activity's viewWhiteBg transparent at the top of the list and white once
 * the list is scrolled. The first onResume loads page 1, refresh goes back to page 1, and
 * load-more increments the page. Results are rendered only in the recentData observer, which uses
 * recentPage to choose between replacing the list, appending to it, and showing the empty state.
 */
package com.norsadex.palm.meow.lib_main.home.child.details

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_main.adapter.GifGotAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentGiftGotBinding
import com.norsadex.palm.meow.lib_main.welfare.logic.WelfareLogic
import com.norsadex.palm.meow.res.R

class GiftGotFragment :
    BaseFragment<WelfareLogic, FragmentGiftGotBinding>() {
    /**
     * Current page number. It must be 1 before a fresh load, because the observer uses it to tell
     * a new list from an appended page.
     */
    private var  recentPage = 1

    private var isFirst:Boolean = true

    private val giftExpiredAdapter = GifGotAdapter()

    /**
     * Stored so that onResume restores the tint set by the last scroll event.
     */
    var tabBackground = Color.TRANSPARENT
    var userType = 1
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvGift.adapter = giftExpiredAdapter
    }

    override fun onResume() {
        super.onResume()
        if (isFirst){
            isFirst = false
            logic.myGiftList(recentPage,userType)
        }
        (requireActivity() as MyGiftBagActivity).viewWhiteBg.setBackgroundColor(tabBackground)
    }

    override fun initListener() {
        mBinding.apply {
            swipeRefreshLayout.setOnRefreshListener {
                recentPage = 1
                // Undoes any earlier loadMoreEnd, so paging works again after the refresh.
                rvGift.loadMoreComplete()
                logic.myGiftList(recentPage,userType)
            }
            rvGift.setOnLoadMoreListener {
                // A load-more arriving during a refresh is dropped, which keeps recentPage at 1
                // until that response is handled.
                if (!mBinding.swipeRefreshLayout.isRefreshing) {
                    recentPage++
                    logic.myGiftList(recentPage,userType)
                }
            }

            rvGift.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // Transparent at the top of the list, white once scrolled down
                    tabBackground = if (!recyclerView.canScrollVertically(-1)) {
                        Color.TRANSPARENT
                    } else {
                        Color.WHITE
                    }
                    (requireActivity() as MyGiftBagActivity).viewWhiteBg.setBackgroundColor(tabBackground)
                }

            })
        }


    }

    override fun initObserve() {
        super.initObserve()
        logic.recentData.observe(this) { recentList ->
            mBinding.noNetworkView.visibility = View.GONE
            mBinding.swipeRefreshLayout.isRefreshing = false
            // Example: an empty page 1 hides the list and shows ic_gif_no, while an empty page 4
            // only stops further load-more calls.
            if (recentList.isEmpty()) {
                mBinding.rvGift.loadMoreEnd()
                if (recentPage == 1){
                    mBinding.rvGift.visibility = View.GONE
                    mBinding.noNetworkView.setImage(R.mipmap.ic_gif_no)
                    mBinding.noNetworkView.visibility = View.VISIBLE
                }
            }else{
                mBinding.rvGift.visibility = View.VISIBLE
                // Page 1 replaces the items through submitList, and later pages are appended with
                // addAll.
                if (recentPage == 1) {
                    giftExpiredAdapter.submitList(recentList)
                } else {
                    giftExpiredAdapter.addAll(recentList)
                    mBinding.rvGift.loadMoreComplete()
                }
            }
        }
    }
}
