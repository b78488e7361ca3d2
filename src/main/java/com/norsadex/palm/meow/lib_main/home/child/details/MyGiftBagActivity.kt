/*
 * Hosts a two-page gift bag screen: a view pager holds the received and expired fragments, and a
 * tab layout bound to it shows custom-inflated tab labels. Page-display events are sent through
 * EventCollector with a name built from the caller's source extra plus the current tab's label.
 * The tab listener restyles labels and shifts the current and last positions so each switch
 * reports both the new page and the page it came from.
 */
package com.norsadex.palm.meow.lib_main.home.child.details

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
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.adapter.HomeFragmentAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityMyGiftBagBinding

class MyGiftBagActivity : BaseActivity<BaseViewModel, ActivityMyGiftBagBinding>() {
    /**
     * Pager positions map to tab positions, and tab positions index tabs, so this list must stay
     * in the same order as tabs.
     */
    private var fragments = mutableListOf<Fragment>(GiftGotFragment(), GiftExpiredFragment())
    private lateinit var fragmentAdapter: HomeFragmentAdapter
    private val tabs = mutableListOf("已领取", "已过期")
    private var currentTabPosition = 0
    /**
     * Holds the position selected before the latest switch, so the event can name the page being
     * left.
     */
    private var lastTabPosition = 0
    lateinit var viewWhiteBg: View
    private var mSource : String = ""
    private var mStartSource : String = ""
    companion object{
        const val SOURCE_PAGE_NAME = "source_page_name"
    }

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        // The lambda reads mSource and mStartSource when clicked, so it sees the values set below
        // and any later tab change.
        mBinding.clTitle.listenerBack { onBack("$mSource-$mStartSource") }
            .setTitleName(getString(com.norsadex.palm.meow.res.R.string.packages_mine))
        // A missing extra is not null here: the string template turns it into the text "null".
        mSource = "${intent.getStringExtra(SOURCE_PAGE_NAME)}"
        mStartSource = "我的礼包_已领取"
        EventCollector.onPageDisPlay("$mSource-$mStartSource",mSource)
        viewWhiteBg = mBinding.viewWhiteBg

        fragmentAdapter = HomeFragmentAdapter(supportFragmentManager, this.fragments, tabs)
        mBinding.viewpager.adapter = fragmentAdapter
        // setupWithViewPager builds default tabs from the adapter; initTab then replaces them with
        // custom views.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager, false)
        initTab()
    }

    override fun onBackPressed() {
        // The current page name goes to onBack before the default back handling runs.
        onBack("$mSource-$mStartSource")
        super.onBackPressed()
    }

    override fun initListener() {
        mBinding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.let {
                    changeTabSelect(it)
                }

                // Example: moving from tab 0 to tab 1 leaves current = 1 and last = 0, so the
                // event names tab 1 as shown and tab 0 as the previous page.
                lastTabPosition = currentTabPosition
                currentTabPosition = tab?.position!!
                val tabName = tabs[currentTabPosition]
                val lastTabName = tabs[lastTabPosition]
                mStartSource = "我的礼包_$tabName"
                EventCollector.onPageDisPlay("$mSource-我的礼包_$tabName","$mSource-我的礼包_$lastTabName")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                tab?.let {
                    changeTabNormal(it)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {}
        })
    }

    private fun changeTabSelect(tab: TabLayout.Tab) {
        val tvTitle: TextView? = tab.customView?.findViewById(R.id.tvTitle)
        tvTitle?.setTextColor(Color.parseColor("#0A0D12"))
        tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        tvTitle?.paint?.isFakeBoldText = true
        tvTitle?.text?.length
    }

    /**
     * Keeps the same 16sp size as the selected style, so only color and bold change and the tab
     * width stays the same.
     */
    private fun changeTabNormal(tab: TabLayout.Tab) {
        val tvTitle: TextView? = tab.customView?.findViewById(R.id.tvTitle)
        tvTitle?.setTextColor(Color.parseColor("#535862"))
        tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        tvTitle?.paint?.isFakeBoldText = false
    }

    private fun initTab() {
        // Clears the tabs that setupWithViewPager created, so each position has exactly one tab.
        mBinding.tabLayout.removeAllTabs()
        for (i in tabs.indices) {
            val tab = mBinding.tabLayout.newTab()
            mBinding.tabLayout.addTab(tab)
            tab.customView =
                getTabView(i)
        }
    }

    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.tab_game_details_item, null)
        val tvTitle = view.findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = tabs[position]
        // 默认选中tab
        if (position == 0) {
            tvTitle.setTextColor(Color.parseColor("#0A0D12"))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
            tvTitle.paint.isFakeBoldText = true
        } else {
            tvTitle.setTextColor(Color.parseColor("#535862"))
            tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP,16f)
        }
        return view
    }
}
