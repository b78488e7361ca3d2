/*
 * Loads the gift list page by page through WelfareLogic.myGiftList with userType 2, and tints the
 * host MyGiftBagActivity's viewWhiteBg based on scroll position. The first page is requested on
 * the first onResume, pull-to-refresh restarts at page 1, and load-more moves to the next page.
 * The recentData observer reads recentPage to decide whether to replace the list, append to it, or
 * show the empty image.
 */
package com.norsadex.palm.meow.lib_main.home.child.details

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.adapter.GifGotAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentGiftExpiredBinding
import com.norsadex.palm.meow.lib_main.welfare.logic.WelfareLogic
import com.norsadex.palm.meow.res.R

class GiftExpiredFragment:
    BaseFragment<WelfareLogic, FragmentGiftExpiredBinding>() {
    /**
     * Page most recently requested. The observer compares it with 1, so resetting it before a
     * request makes the result replace the list.
     */
    private var  recentPage = 1

    /**
     * Lets only the first onResume issue the initial request.
     */
    private var isFirst:Boolean = true

    private val giftExpiredAdapter = GifGotAdapter()

    /**
     * Last colour pushed to viewWhiteBg, kept so onResume can reapply it when this page is shown
     * again.
     */
    var tabBackground = Color.TRANSPARENT
    var userType = 2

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
                Logger.e("执行了")
                recentPage = 1
                // Re-arms load-more in case an earlier empty page had ended it with loadMoreEnd.
                rvGift.loadMoreComplete()
                logic.myGiftList(recentPage,userType)
            }
            rvGift.setOnLoadMoreListener {
                // Ignored during a refresh, so the page cannot advance before page 1 comes back.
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
            if (recentList.isEmpty()) {
                mBinding.rvGift.loadMoreEnd()
                if (recentPage == 1){
                    mBinding.rvGift.visibility = View.GONE
                    mBinding.noNetworkView.setImage(R.mipmap.ic_gif_no)
                    mBinding.noNetworkView.visibility = View.VISIBLE
                }
            }else{
                mBinding.rvGift.visibility = View.VISIBLE
                // Example: on page 1 the adapter's contents are replaced, while page 3 appends its
                // items and re-arms load-more.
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
