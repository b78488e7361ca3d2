/*
 * Shows a paged list of gift records for the game id in the fragment's arguments, loaded through
 * logic.moreMyGiftList with a fixed first argument of 2. onResume, pull-to-refresh and a
 * successful claim each reset recentPage to 1 and reload. Load-more raises the page number and
 * fetches the next page. The recentData observer reads recentPage to decide whether results
 * replace or extend the list, and whether an empty result shows the empty image. A scroll listener
 * keeps tabBackground in step with the list and paints the host's viewWhiteBg with it.
 */
package com.norsadex.palm.meow.lib_main.welfare.child

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.bean.MyGifListBean
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.adapter.GameWelfareGiftGotAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentGameGiftGotBinding
import com.norsadex.palm.meow.lib_main.listener.WelfareGifClickInterface
import com.norsadex.palm.meow.lib_main.welfare.logic.WelfareLogic

class WelfareGiftGotFragment : BaseFragment<WelfareLogic, FragmentGameGiftGotBinding>() {
    /**
     * White once the list has scrolled away from its top, transparent at the top. onResume
     * reapplies it so this page restores its own strip colour.
     */
    var tabBackground = Color.TRANSPARENT
    var userType = 1
    /**
     * Page number of the latest request, where 1 means a fresh load. It must be set before the
     * request, because the observer reads it when the matching result arrives.
     */
    internal var recentPage = 1
    private var isFirst = true
    internal val gameId: String by lazy { arguments?.getString(ARG_GAME_ID) ?: "" }
    /**
     * userType is read once, when the adapter is first created in initView, so later changes never
     * reach pageType.
     */
    private val gameGotAdapter: GameWelfareGiftGotAdapter by lazy {
        GameWelfareGiftGotAdapter().apply { pageType = userType }
    }
    companion object {
        private const val ARG_GAME_ID = "game_id"
        fun newInstance(gameId: String): WelfareGiftGotFragment {
            val fragment = WelfareGiftGotFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_GAME_ID, gameId)
            }
            return fragment
        }
    }
    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvGift.adapter = gameGotAdapter
    }

    override fun onResume() {
        super.onResume()
        recentPage = 1
        // Clears any end-of-list state left by an earlier empty page, so load-more works again
        // after this reload.
        mBinding.rvGift.loadMoreComplete()
        logic.moreMyGiftList(2, recentPage, gameId)
        (requireActivity() as WelfareGiftActivity).viewWhiteBg.setBackgroundColor(tabBackground)
    }

    override fun initListener() {
        mBinding.apply {
            swipeRefreshLayout.setOnRefreshListener {
                recentPage = 1
                rvGift.loadMoreComplete()
                logic.moreMyGiftList(2, recentPage, gameId)
            }

            rvGift.setOnLoadMoreListener {
                // No next page is requested during a refresh, so the counter is not pushed past a
                // reload that starts from page 1.
                if (!swipeRefreshLayout.isRefreshing) {
                    // The increment inside the log call is what advances the page, for example
                    // from 1 to 2 just before the request.
                    Logger.e((++recentPage).toString())
                    logic.moreMyGiftList(2, recentPage, gameId)
                }
            }

        }

        mBinding.rvGift.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true whenever content sits above the visible area,
                // meaning the list is not at its top.
                tabBackground =
                    if (recyclerView.canScrollVertically(-1)) Color.WHITE else Color.TRANSPARENT
                (requireActivity() as WelfareGiftActivity).viewWhiteBg.setBackgroundColor(
                    tabBackground
                )
            }
        })
        gameGotAdapter.onItemGifClick(object : WelfareGifClickInterface<MyGifListBean> {
            override fun onCLick(data: MyGifListBean) {
                // The first callback handles success by showing the returned code. The second
                // shows the failure text as given.
                logic.welfareReCeCode(data.id, {
                    ToastUtil.showCentreText(it.code)
                    // Reloads from page 1 so the claimed item shows its new state.
                    recentPage = 1
                    mBinding.rvGift.loadMoreComplete()
                    logic.moreMyGiftList(2, recentPage, gameId)
                }, {
                    ToastUtil.showCentreText(it)
                })
            }
        })

    }

    override fun initObserve() {
        super.initObserve()
        logic.recentData.observe(this) { data ->
            mBinding.noNetworkView.visibility = View.GONE
            mBinding.swipeRefreshLayout.isRefreshing = false
            // Empty or null data means no further pages, so load-more is ended. Only on page 1 is
            // the list hidden behind the empty image; for example, an empty page 3 leaves pages
            // 1–2 on screen.
            if (data.isNullOrEmpty()) {
                mBinding.rvGift.loadMoreEnd()
                if (recentPage == 1) {
                    mBinding.rvGift.visibility = View.GONE
                    mBinding.noNetworkView.setImage(com.norsadex.palm.meow.res.R.mipmap.ic_gif_no)
                    mBinding.noNetworkView.visibility = View.VISIBLE
                }
            } else {
                mBinding.rvGift.visibility = View.VISIBLE
                // Page 1 replaces the whole list. Later pages are appended, and load-more is
                // reopened for the page after them.
                if (recentPage == 1) gameGotAdapter.submitList(data)
                else {
                    gameGotAdapter.addAll(data)
                    mBinding.rvGift.loadMoreComplete()
                }
            }
        }
    }
}
