/*
 * Shows the used points list with the same scroll-linked background as the earned page. Each
 * scroll stores transparent at the top or white otherwise, and writes it to the activity's shared
 * view. Resuming reapplies the stored value, since the earned page may have overwritten that view
 * in the meantime.
 */
package com.norsadex.palm.meow.lib_main.welfare.child

import android.graphics.Color
import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_main.adapter.PointsFlowUseAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentGameGiftGotBinding

/**
 * des: 积分流水：已花费
 */
class PointsFlowUseFragment : BaseFragment<BaseViewModel, FragmentGameGiftGotBinding>() {

    var tabBackground = Color.TRANSPARENT
    var type = 1

    private val gameGotAdapter: PointsFlowUseAdapter by lazy { PointsFlowUseAdapter() }

    override fun onResume() {
        super.onResume()
        // Requires PointsFlowActivity as host; a different host fails the cast.
        val activity = (requireActivity() as PointsFlowActivity)
        activity.viewWhiteBg.setBackgroundColor(tabBackground)
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun loadData() {
        mBinding.rvGift.adapter = gameGotAdapter
        // Submits 11 items: the initial empty string plus 10 loop additions.
        val list = mutableListOf("")
        for (i in 0 until 10) {
            list.add("")
        }
        gameGotAdapter.submitList(list)
    }

    override fun initListener() {
        mBinding.rvGift.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // At the top, scrolling up is impossible and the shared view goes transparent;
                // after scrolling down by any amount it turns white.
                tabBackground = if (!recyclerView.canScrollVertically(-1)) {
                    Color.TRANSPARENT
                } else {
                    Color.WHITE
                }
                val activity = (requireActivity() as PointsFlowActivity)
                activity.viewWhiteBg.setBackgroundColor(tabBackground)
            }
        })
    }
}
