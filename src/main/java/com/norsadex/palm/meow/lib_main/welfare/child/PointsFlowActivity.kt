/*
 * Shows a two-page points history: a view pager holds the earned and used fragments, and a tab
 * layout linked to it has its default tabs replaced by custom title views. Tab styling is set when
 * each title view is inflated and is then updated by the selection listener. Both use the same
 * rule: dark and bold when selected, grey when not. Both fragments recolor the shared background
 * view as their lists scroll.
 */
package com.norsadex.palm.meow.lib_main.welfare.child

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.google.android.material.tabs.TabLayout
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_main.adapter.HomeFragmentAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityGameGiftBinding
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.res.R as ResR

/**
 * des: 积分流水
 */
class PointsFlowActivity : BaseActivity<BaseViewModel, ActivityGameGiftBinding>() {
    /**
     * Kept in the same order as tabs, since both lists go to the adapter together and tab titles
     * are looked up by index.
     */
    private var fragments: MutableList<Fragment> = mutableListOf(
        PointsFlowFragment(),
        PointsFlowUseFragment()
    )

    /**
     * Assigned only in initView; the child fragments cast the host and recolor this view, so
     * reading it earlier throws.
     */
    lateinit var viewWhiteBg:View
    private val tabs = mutableListOf("已获得", "已使用")

    private lateinit var fragmentAdapter: HomeFragmentAdapter

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        mBinding.clTitle
            .listenerBack {
                finish()
            }.setTitleName(getString(ResR.string.welfare_points_flow))
        viewWhiteBg=mBinding.viewWhiteBg
        fragmentAdapter = HomeFragmentAdapter(supportFragmentManager, fragments, tabs)
        mBinding.viewpager.adapter = fragmentAdapter
        // With autoRefresh false, adapter changes do not repopulate the tabs and drop the custom
        // views; initTab runs after this because setup fills the layout with default tabs.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager, false)
        initTab()
    }

    override fun initListener() {
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.run {
                    changeTab(this, true)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.run {
                    changeTab(this, false)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    /**
     * Null-safe calls skip tabs without a custom view or tvTitle; the size is reset to 16sp in
     * both states.
     */
    private fun changeTab(tab: TabLayout.Tab, select: Boolean) {
        val tvTitle = tab.customView?.findViewById<TextView>(R.id.tvTitle)
        tvTitle?.apply {
            setTextColor(Color.parseColor(if (select) "#0A0D12" else "#535862"))
        }
        tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvTitle?.paint?.isFakeBoldText = select
    }

    private fun initTab() {
        mBinding.tabLayout.removeAllTabs()
        tabs.forEachIndexed { index, _ ->
            val tab = mBinding.tabLayout.newTab()
            mBinding.tabLayout.addTab(tab)
            tab.customView = getTabView(index)
        }
    }

    /**
     * Pre-styles index 0 as selected so the first tab looks right before any selection callback
     * restyles it.
     */
    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.tab_game_details_item, null)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        tvTitle.text = tabs[position]
        tvTitle.setTextColor(Color.parseColor(if (position == 0) "#0A0D12" else "#535862"))
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        tvTitle.paint?.isFakeBoldText = position == 0
        return view
    }
}
