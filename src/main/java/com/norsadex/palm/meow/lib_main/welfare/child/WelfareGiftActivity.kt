/*
 * Shows two gift lists for one game in a ViewPager, keyed by the game_id extra, and reports a
 * page-display event each time the user moves between tabs. initView reads the extras, builds both
 * fragments and binds them to the pager. initTab then swaps the default tabs for custom title
 * views. The listener from initListener restyles tab text through changeTab and shifts the current
 * and last positions, which set mSource and mSourceRequest. Every onBack call passes
 * mSourceRequest, so it names the tab last shown. viewWhiteBg is public so child fragments can
 * tint the strip behind the tabs.
 */
package com.norsadex.palm.meow.lib_main.welfare.child

import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.graphics.toColorInt
import androidx.fragment.app.Fragment
import com.google.android.material.tabs.TabLayout
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.adapter.HomeFragmentAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityGameGiftBinding

class WelfareGiftActivity : BaseActivity<BaseViewModel, ActivityGameGiftBinding>() {
    /**
     * Position shown before the latest switch; its label becomes the referrer in the display
     * event.
     */
    private var lastTabPosition: Int = 0
    private var currentTabPosition: Int = 0
    lateinit var viewWhiteBg: View

    private var fragmentAdapter: HomeFragmentAdapter? = null
    private val fragments: MutableList<Fragment> = mutableListOf()
    private var game_id = ""
    private var gameName = ""
    /**
     * Labels indexed by tab position; the order must match the fragments list, since both go to
     * the same adapter.
     */
    private val tabs = mutableListOf<String>("待领取", "已领取")
    /**
     * Starts as the entry page name, then holds the label of the previously shown tab.
     */
    private var mSource = "福利中心"
    private var mSourceRequest = "待领取"
    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        mBinding.clTitle.listenerBack {
            onBack("游戏礼包" + "_" + mSourceRequest)
        }.setTitleName(getString(com.norsadex.palm.meow.res.R.string.welfare_game_gift))
        lastTabPosition = 0
        currentTabPosition = 0
        // The event fires before the game_id check, so it is reported even when the screen closes
        // right away.
        EventCollector.onPageDisPlay("福利中心-游戏礼包" + "_" + mSourceRequest, mSource)
        game_id = intent.getStringExtra("game_id") ?: ""
        gameName = intent.getStringExtra("game_name") ?: ""
        // Without a game id neither fragment can be built, so the screen backs out before
        // viewWhiteBg or the pager are set up.
        if (game_id.isEmpty()) {
            Log.e("WelfareGiftActivity", "game_id 为空，无法传递参数")
            onBack("游戏礼包" + "_" + mSourceRequest)
            return
        }
        viewWhiteBg = mBinding.viewWhiteBg
        fragments.apply {
            add(GameWelafreGiftGotFragment.newInstance(game_id,gameName))
            add(WelfareGiftGotFragment.newInstance(game_id))
        }
        fragmentAdapter = HomeFragmentAdapter(supportFragmentManager, fragments, tabs)
        mBinding.viewpager.adapter = fragmentAdapter
        // Passing false stops the TabLayout from rebuilding its tabs when the adapter changes; the
        // tabs it makes here are replaced by initTab anyway.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager, false)

        initTab()
    }

    override fun onBackPressed() {
        onBack("游戏礼包" + "_" + mSourceRequest)
        super.onBackPressed()
    }

    override fun initListener() {
        mBinding.tabLayout
            .addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        changeTab(tab, true)
                    }
                    // Example: moving from tab 0 to tab 1 gives lastTabPosition 0 and
                    // currentTabPosition 1, so mSource becomes the first label and mSourceRequest
                    // the second.
                    val position = tab?.position
                    lastTabPosition = currentTabPosition
                    currentTabPosition = position!!
                    val tabName = tabs[currentTabPosition]
                    val mSourcePage = "福利中心-游戏礼包_$tabName"
                    val lastTabName = tabs[lastTabPosition]
                    val mSourceReferrer = "福利中心-游戏礼包_$lastTabName"
                    mSource = lastTabName
                    mSourceRequest = tabName
                    EventCollector.onPageDisPlay(mSourcePage, mSourceReferrer)
                    Logger.e("Tab切换记录", "福利中心-礼包_$tabName" + "福利中心-$mSource")
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    if (tab != null) {
                        changeTab(tab, false)
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {}
            })
    }

    /**
     * Styles only tabs whose custom view has a tvTitle; other tabs pass through the null-safe
     * calls untouched. Selected text is dark and bold, unselected text grey, both at 16sp.
     */
    private fun changeTab(tab: TabLayout.Tab, select: Boolean) {
        var textView: TextView? =
            tab.customView?.findViewById(R.id.tvTitle)
        textView?.setTextColor(if (select) "#0A0D12".toColorInt() else "#535862".toColorInt())
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView?.paint?.isFakeBoldText = select
    }

    /**
     * The first tab added to an empty TabLayout is selected at once, before its custom view
     * exists, so changeTab cannot style it; getTabView styles position 0 as selected instead.
     */
    private fun initTab() {
        mBinding.tabLayout.removeAllTabs()
        for (i in tabs.indices) {
            val tab = mBinding.tabLayout.newTab()
            mBinding.tabLayout.addTab(tab)
            tab.customView = getTabView(i)
        }
    }

    /**
     * Inflates with no parent, so the view gets its layout params from the tab when it is
     * attached. The label comes only from tabs, because the rebuilt tabs carry no adapter titles.
     */
    private fun getTabView(position: Int): View {
        val view = LayoutInflater.from(this).inflate(R.layout.tab_game_details_item, null)
        //设置标题
        val textView: TextView = view.findViewById(R.id.tvTitle)
        textView.text = tabs[position]
        textView.setTextColor(if (position == 0) "#0A0D12".toColorInt() else "#535862".toColorInt())
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        textView.paint.isFakeBoldText = position == 0
        return view
    }
}
