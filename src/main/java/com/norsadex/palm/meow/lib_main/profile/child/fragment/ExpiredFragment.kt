/*
 * Shows the coupon list for status 3 in a paged RecyclerView with pull-to-refresh and load-more.
 * Requests go out through logic.cuPonList with status and recentPage, and results come back
 * through logic.getMCuPonParams. There, page 1 replaces the adapter's list, later pages are
 * appended, and an empty result either shows the empty view or ends load-more. recentPage is the
 * state shared by all paths: refresh resets it to 1 and load-more increments it before requesting.
 * Scrolling sets tabBackground, which is applied to the host CuPonActivity's viewWhiteBg on scroll
 * and on every resume.
 */
package com.norsadex.palm.meow.lib_main.profile.child.fragment

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.adapter.ExpiredCuPonAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentCuPonBinding
import com.norsadex.palm.meow.lib_main.profile.child.activity.CuPonActivity
import com.norsadex.palm.meow.lib_main.profile.child.logic.PersonalLogic
import com.norsadex.palm.meow.res.R

class ExpiredFragment : BaseFragment<PersonalLogic, FragmentCuPonBinding>() {
    /**
     * Status value sent with every list request this fragment makes.
     */
    val status = 3
    /**
     * Colour for the host's viewWhiteBg: 0 while the list is at its top, -1 once it has scrolled
     * down; kept so onResume can reapply it.
     */
    var tabBackground = 0

    /**
     * Page of the latest request; both observers compare it with 1 to choose between replacing and
     * appending.
     */
    private var recentPage = 1
    /**
     * Ensures only the first onResume requests data, so returning to this tab keeps the already
     * loaded pages.
     */
    private var isFirst = true
    private val expiredCuPonAdapter = ExpiredCuPonAdapter()


    override fun initView(savedInstanceState: Bundle?) {

        mBinding.rvCupons.addItemDecoration(
            DividerItemDecoration(
                mBinding.rvCupons.context,
                DividerItemDecoration.VERTICAL
            ).apply {
                // The custom divider is set only if the drawable resolves; otherwise the
                // decoration keeps its default drawable.
                ContextCompat.getDrawable(requireActivity(), R.drawable.divider)?.let { setDrawable(it) }
            })
        mBinding.rvCupons.adapter = expiredCuPonAdapter
    }

    override fun onResume() {
        super.onResume()

        if (isFirst) {
            isFirst = false
            logic.cuPonList(status,recentPage)
        }

        (requireActivity() as CuPonActivity).viewWhiteBg.setBackgroundColor(tabBackground)
    }

    override fun initData() {
        logic.getMCuPonParams().observe(this){
            mBinding.apply {
                swipeRefreshLayout.isRefreshing = false
                mBinding.rvCupons.loadMoreComplete()

                // An empty first page shows the empty view and leaves refresh enabled, while an
                // empty later page marks the end of paging.
                if (it.data.isEmpty()) {
                    if (recentPage == 1) {
                        swipeRefreshLayout.isEnabled = true
                        noNetworkView.visibility = View.VISIBLE
                    } else {
                        rvCupons.loadMoreEnd()
                    }
                } else {
                    if (recentPage == 1) {
                        expiredCuPonAdapter.submitList(it.data)
                    } else {
                        expiredCuPonAdapter.addAll(it.data)
                    }
                }
            }
        }
        logic.cuPonList(status)
    }

    override fun initListener() {
        mBinding.apply {
            swipeRefreshLayout.setOnRefreshListener {
                // Reset before requesting so the observers treat the reply as page 1 and replace
                // the list instead of appending to it.
                recentPage = 1
                mBinding.rvCupons.loadMoreComplete()
                logic.cuPonList(status,recentPage)
            }

            rvCupons.setOnLoadMoreListener {
                // Load-more is ignored during a refresh so the page counter does not advance while
                // page 1 is being reloaded.
                if (!swipeRefreshLayout.isRefreshing) {
                    // Pre-increment: from page 1 the counter becomes 2 before it is logged and
                    // requested.
                    Logger.e((++recentPage).toString())
                    logic.cuPonList(status,recentPage)
                }

            }
        }

        mBinding.rvCupons.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // canScrollVertically(-1) is true when there is content above, meaning the list is
                // not at its top.
                tabBackground = if (recyclerView.canScrollVertically(-1)) -1 else 0
                (requireActivity() as CuPonActivity).viewWhiteBg.setBackgroundColor(tabBackground)
            }
        })

    }


    override fun initObserve() {
        super.initObserve()

        logic.getMCuPonParams().observe(this) {

            mBinding.noNetworkView.visibility = View.GONE
            mBinding.swipeRefreshLayout.isRefreshing = false

            // Here an empty result always ends load-more; on page 1 it also hides the list and
            // shows the empty-coupon image.
            if (it.data.isEmpty()) {
                mBinding.rvCupons.loadMoreEnd()

                if (recentPage == 1) {
                    mBinding.rvCupons.visibility = View.GONE
                    mBinding.noNetworkView.setImage(R.mipmap.ic_no_djq)
                    mBinding.noNetworkView.visibility = View.VISIBLE
                }

            } else {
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
