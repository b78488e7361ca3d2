/*
 * Shows the voucher screen: a ViewPager with three fragments whose tabs carry custom title views,
 * plus page-display tracking on each tab change. initView wires the adapter and tab layout, then
 * initTab swaps in the custom tab views. The selection listener restyles titles through
 * changeTabSelect and changeTabNormal and keeps currentTabPosition, lastTabPosition and
 * mStartSource in step, and the back handlers pass mStartSource to onBack. fragments and tabs are
 * matched by index, so their order and size must stay equal.
 */
package com.norsadex.palm.meow.lib_main.profile.child.activity

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.material.tabs.TabLayout
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.adapter.HomeFragmentAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityCuponBinding
import com.norsadex.palm.meow.lib_main.profile.child.fragment.CuPonToBeUsedFragment
import com.norsadex.palm.meow.lib_main.profile.child.fragment.ExpiredFragment
import com.norsadex.palm.meow.lib_main.profile.child.fragment.UsedAlreadyFragment
import androidx.fragment.app.Fragment

class CuPonActivity: BaseActivity<BaseViewModel, ActivityCuponBinding>(){

    /**
     * Index into tabs of the selected tab; it starts at 0 because the first tab is the one styled
     * as selected when the tabs are built.
     */
    private var currentTabPosition = 0
    private var lastTabPosition = 0
    private var fragmentAdapter: HomeFragmentAdapter? = null
    /**
     * Order must match tabs: pager position i shows fragments[i] under the title tabs[i].
     */
    private var fragments: MutableList<Fragment> = mutableListOf(CuPonToBeUsedFragment(),UsedAlreadyFragment(),ExpiredFragment())
    private val tabs =mutableListOf("待使用","已使用","已过期")

    companion object {
        const val SOURCE_PAGE_NAME = "source_page_name"
        private const val BANNER_SET_DELAY = 300L
    }
    private var mSource = ""
    /**
     * Label of the current tab, passed to onBack by both the title bar's back action and
     * onBackPressed; it is rebuilt on each tab selection.
     */
    private var mStartSource = ""
    /**
     * lateinit, so reading it before initView assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewWhiteBg:View

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        mStartSource = "代金券-待使用"
        mBinding.clTitle.listenerBack {onBack(mStartSource)}.setTitleName(getString(com.norsadex.palm.meow.res.R.string.user_voucher))
        // When the extra is missing, toString on the null gives the text "null", so mSource is
        // never null.
        mSource = (intent.getStringExtra(SOURCE_PAGE_NAME) as String?).toString()
        viewWhiteBg = mBinding.viewWhiteBg
        fragmentAdapter = HomeFragmentAdapter(supportFragmentManager, fragments, tabs)
        mBinding.viewpager.adapter = fragmentAdapter
        // A limit equal to the page count (3) keeps every voucher page alive instead of recreating
        // pages while swiping.
        mBinding.viewpager.offscreenPageLimit = tabs.size
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager,true)
        // Must run after setupWithViewPager, because it removes the tabs that call created and
        // adds new ones carrying custom title views.
        initTab()
        EventCollector.onPageDisPlay("代金券_待使用",mSource)
    }

    override fun onBackPressed() {
        onBack(mStartSource)
        super.onBackPressed()
    }


    override fun initListener() {
        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    changeTabSelect(tab)
                }
                // Save the old position before overwriting it; moving from tab 0 to tab 2 gives
                // lastTabPosition 0 and currentTabPosition 2, so the event reports tabs[2] as the
                // page and tabs[0] as its source.
                lastTabPosition = currentTabPosition
                currentTabPosition = tab?.position!!
                val mTabName = tabs[currentTabPosition]
                val lastTabName = tabs[lastTabPosition]
                mStartSource = "代金券-$mTabName"
                EventCollector.onPageDisPlay("代金券_$mTabName","代金券-$lastTabName")
                Logger.e("Tab切换记录","我的-代金券_${mTabName}上级来源：$mSource")
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                if (tab != null) {
                    changeTabNormal(tab)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
    }

    @SuppressLint("ResourceAsColor")
    private fun changeTabSelect(tab: TabLayout.Tab) {
        //获取tab下的自定义布局控件
        val textView = tab.customView?.findViewById<TextView>(R.id.tvTitle)
        // Same styling as position 0 in getTabView; keep the two in step so the first tab looks
        // the same before and after a switch.
        textView?.setTextColor(Color.parseColor("#0A0D12"))
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        textView?.paint?.isFakeBoldText = true
        val length = textView?.text?.length
    }

    @SuppressLint("ResourceAsColor")
    private fun changeTabNormal(tab: TabLayout.Tab) {
        //获取tab下的自定义布局控件
        val textView = tab.customView?.findViewById<TextView>(R.id.tvTitle)
        textView?.setTextColor(Color.parseColor("#535862"))
        textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        textView?.paint?.isFakeBoldText = false
    }


    private fun initTab() {
        mBinding.tabLayout.removeAllTabs()
        // Tab i gets the custom view built for tabs[i], so tab order follows the tabs list.
        for (i in 0..<tabs.size) {
            val tab = mBinding.tabLayout.newTab()
            mBinding.tabLayout.addTab(tab)
            tab.customView = getTabView(i)
        }
    }

    private fun getTabView(position: Int): View? {
        // Inflated with a null parent, so the layout's root layout parameters are not applied
        // here.
        val v: View = LayoutInflater.from(this).inflate(R.layout.tab_game_details_item, null)
        //设置文字
        val textView = v.findViewById<TextView>(R.id.tvTitle)
        textView?.text = tabs[position]

        // Only the first tab starts dark and bold, matching the tab that is selected when the tabs
        // are first added.
        if(position ==0){
            textView?.setTextColor(Color.parseColor("#0A0D12"))
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
            textView?.paint?.isFakeBoldText = true
        }else {
            textView?.setTextColor(Color.parseColor("#535862"))
            textView?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
        }
        return v
    }

}
