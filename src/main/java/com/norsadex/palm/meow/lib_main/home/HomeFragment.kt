/*
 * Runs the home screen: a ViewPager of RecommendFragment, NewGamesFragment and RankFragment, tied
 * to a TabLayout whose tabs use custom title views, under a header that switches between a light
 * style (white titles over a blurred image) and a dark style (dark titles on a gradient, no blur).
 * Bus events and tab selection both drive the header style. Both paths write selectTabColor,
 * unSelectTabColor and forceHideBlur, which the tab-styling methods then read. Each tab change
 * records the previous and current positions, reports a page-display event, passes the title to
 * the logic layer and tells the host activity through ListFragmentListener. The host must
 * implement that listener, or onAttach throws.
 */
package com.norsadex.palm.meow.lib_main.home

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.widget.BlurWithF5GradientTransformation
import com.norsadex.palm.meow.lib_main.MainLogic
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.adapter.HomeFragmentAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentHomeBinding
import com.norsadex.palm.meow.lib_main.download.DownloadActivity
import com.norsadex.palm.meow.lib_main.home.child.NewGamesFragment
import com.norsadex.palm.meow.lib_main.home.child.RankFragment
import com.norsadex.palm.meow.lib_main.home.child.RecommendFragment
import com.norsadex.palm.meow.lib_main.search.SearchActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HomeFragment : BaseFragment<MainLogic, FragmentHomeBinding>() {
    private lateinit var fragmentAdapter: HomeFragmentAdapter
    /**
     * Points at the host activity from onAttach onward and is null before that, so every call uses
     * a safe call.
     */
    var mListener: ListFragmentListener? = null
    /**
     * Created as a field initializer, so the launcher exists before the fragment starts. The
     * callback reads "result" from the returned data, falling back to the given default, and
     * reports it as the source of a display event for the current tab.
     */
    private val activityLauncher = FragmentActivityNavigator.registerForResult(this) { sourceTag, data ->
        //获取搜索页返回的结果
        val result = FragmentActivityNavigator.getParam(data, "result", "首页")
        EventCollector.onPageDisPlay("首页-" + mSourcePageName, result)
        Logger.d("activityLauncher", result)
    }
    /**
     * True while the dark header is active. changeTabSelect checks it, so returning to the first
     * tab does not bring the blur back until applyLightHeaderStyle clears it.
     */
    private var forceHideBlur: Boolean = false
    /**
     * Last URL received on event_to_blur, kept so that a repeated URL does not reload or flicker
     * the background.
     */
    var currentImageUrl: String? = null

    // 记录Tab位置
    private var lastTabPosition = 0 // 上次选中的Tab索引（初始0=推荐）
    private var currentTabPosition = 0 // 当前选中的Tab索引

    /**
     * Tab栏展示的内容
     */
    val tabList = mutableListOf("推荐", "新服", "排行")

    //首页(当前)
    private var mSourcePageName = "推荐"

    /**
     * Hex colour parsed with Color.parseColor when tabs are restyled. Changing it has no visible
     * effect until updateTabColors, changeTabSelect or getTabView next runs.
     */
    var selectTabColor = "#FFFFFF"

    /**
     * Alpha 0xB3 is 179 of 255, so unselected titles are white at about 70% opacity.
     */
    var unSelectTabColor = "#B3FFFFFF"

    /**
     * Tab内容页
     */
    private var fragments: MutableList<Fragment> = mutableListOf(
        RecommendFragment(),
        NewGamesFragment(),
        RankFragment()
    )

    /**
     * Rebuilds the source name from the pager's current page, so the host gets the right tab name
     * again after returning from another screen. This relies on tabList and fragments listing
     * pages in the same order.
     */
    override fun onResume() {
        super.onResume()
        updateIconColors()

        // 获取当前页面的 栏目名称（自动在Tab标签中获取）
        val currentTitle = tabList[mBinding.viewpager.currentItem]
        mSourcePageName = currentTitle
        mListener?.setSourceName(mSourcePageName)
        Logger.d("currentTitle-----" + "ViewPager${tabList[mBinding.viewpager.currentItem]}")
    }

    /**
     * The adapter must be set before setupWithViewPager, which fills the tabs from it. initTab
     * then replaces those tabs with custom-view tabs.
     */
    override fun initView(savedInstanceState: Bundle?) {
        fragmentAdapter = HomeFragmentAdapter(childFragmentManager, fragments)
        // With three pages, a limit of 3 keeps every child page alive instead of destroying and
        // recreating it on swipes.
        mBinding.viewpager.offscreenPageLimit = 3
        mBinding.viewpager.adapter = fragmentAdapter
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)
        initTab()

        // Restarts tracking at the first tab, which getTabView also styles as selected.
        lastTabPosition = 0
        currentTabPosition = 0
    }

    /**
     *跳转搜索页
     */
    fun startSearchActivity() {
        // The source extra is the home prefix joined by "-" to the current tab name, for example
        // the prefix plus "-" plus tabList[2] when the third tab is showing.
        FragmentActivityNavigator.launch(activityLauncher, SearchActivity::class.java, this) {
            putExtra("source", "首页" + "-" + mSourcePageName)
        }
    }

    override fun initListener() {
        mBinding.grayDien.setMaskAlpha(80f)
        // Bound to the view's lifecycle: removed when the view is destroyed, added again with it.
        LiveEventBus.get("event_to_blur", String::class.java).observe(viewLifecycleOwner) {
            //相同数据跳过
            if (currentImageUrl == it) return@observe
            // Stored before the load starts, so the same URL arriving again while the image is
            // still loading is also skipped.
            currentImageUrl = it

            // Clears the previous blurred image at once, so the old background does not stay while
            // the new one downloads and is blurred.
            mBinding.ivBlur.setImageResource(com.norsadex.palm.meow.res.R.drawable.bg_white_solid_0)
            // 开始加载新图片
            Glide.with(this)
                .load(it)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .dontAnimate()
                .placeholder(com.norsadex.palm.meow.res.R.drawable.bg_eeecef_dp8)
                .error(com.norsadex.palm.meow.res.R.drawable.bg_eeecef_dp8)
                .transform(BlurWithF5GradientTransformation(requireActivity(), 100f))
                .into(object : CustomTarget<Drawable>() {
                    // Fades the view out over 150 ms, swaps in the blurred drawable at the end of
                    // the fade, then fades back in over 200 ms.
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        mBinding.ivBlur.apply {
                            animate()
                                .alpha(0f)
                                .setDuration(150) // 淡出动画持续时间
                                .withEndAction {
                                    setImageDrawable(resource)
                                    // A ViewPropertyAnimator starts on its own on the next frame,
                                    // so this fade-in runs without an explicit start call.
                                    animate().alpha(1f).setDuration(200)
                                    // 完成淡入
                                }.start()
                        }
                    }

                    // Glide calls this when the request is cleared. Showing the placeholder means
                    // the view no longer holds a drawable Glide may reuse.
                    override fun onLoadCleared(placeholder: Drawable?) {
                        mBinding.ivBlur.setImageDrawable(placeholder)
                    }

                    // errorDrawable is the bg_eeecef_dp8 drawable passed to error() above.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        super.onLoadFailed(errorDrawable)
                        mBinding.ivBlur.setImageDrawable(errorDrawable)
                    }
                })
        }
        LiveEventBus.get("event_to_home_tab", String::class.java).observe(viewLifecycleOwner) {
            try {
                val rank = it.toInt()
                // Values above 10 switch the header to the dark style: gradient background, dark
                // tab text and no blur. Values of 10 or below restore white text and the blur
                // through applyLightHeaderStyle. Text that does not parse as a number is only logged, and
                // the header keeps its current style.
                if (rank > 10) {
                    //排行
                    mBinding.constrainTop.setBackgroundResource(com.norsadex.palm.meow.res.R.mipmap.bg_status_bar_gradient)
                    // Opaque near-black for the selected title and mid grey for the others in the
                    // dark style.
                    selectTabColor = "#FF0A0D12"
                    unSelectTabColor = "#666666"
                    // 隐藏模糊背景
                    forceHideBlur = true
                    mBinding.ivBlur.visibility = View.GONE
                    // Colour 0 is fully transparent, so the gradient behind the header shows
                    // through the status bar.
                    BarUtil.setStatusBarColor(requireActivity(), 0)
                    mBinding.grayDien.visibility = View.GONE
                    mBinding.ivSearch.setImageResource(com.norsadex.palm.meow.res.R.mipmap.icon_search)
                } else {
                    mBinding.ivSearch.setImageResource(com.norsadex.palm.meow.res.R.mipmap.ic_search_light)
                    // applyLightHeaderStyle does not change the search icon, so its light variant
                    // is set here first.
                    applyLightHeaderStyle()
                }
                // Repaints every tab with the colours just chosen, then refreshes the download
                // icon.
                updateTabColors()
            } catch (e: NumberFormatException) {
                Logger.e("HomeFragment", "解析事件值失败: $it" + e)
            }
        }

        // Applies the same dark style as a rank value above 10. It does not recolour the tabs, so
        // titles take the new colours at the next updateTabColors or tab selection.
        LiveEventBus.get("event_to_home_null", String::class.java).observe(viewLifecycleOwner) {
            mBinding.constrainTop.setBackgroundResource(com.norsadex.palm.meow.res.R.mipmap.bg_status_bar_gradient)
            selectTabColor = "#FF0A0D12"
            unSelectTabColor = "#666666"
            // 隐藏模糊背景
            forceHideBlur = true
            mBinding.ivBlur.visibility = View.GONE
            BarUtil.setStatusBarColor(requireActivity(), 0)
            mBinding.grayDien.visibility = View.GONE
            mBinding.ivSearch.setImageResource(com.norsadex.palm.meow.res.R.mipmap.icon_search)
        }

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                // For example, moving from the first tab to the third gives lastTabPosition 0 and
                // currentTabPosition 2. The event then names tabList[2] as the page and tabList[0]
                // as its source, each with the home prefix.
                lastTabPosition = currentTabPosition // 记录之前选中的位置
                currentTabPosition = position       // 更新为当前选中的位置

                Logger.e("Tab切换记录", "上次位置：${tabList[lastTabPosition]} -> 当前位置：${tabList[currentTabPosition]}")
                EventCollector.onPageDisPlay("首页-" + tabList[currentTabPosition], "首页-" + tabList[lastTabPosition])
                Logger.e("onTabSelected===" + "首页-" + tabList[currentTabPosition], tabList[lastTabPosition])
                // 获取当前页面的 栏目名称（自动在Tab标签中获取）
                mSourcePageName = tabList[currentTabPosition]
                // Runs on the main thread inside the TabLayout callback, so setting value directly
                // is allowed.
                logic.currentFragmentTitle.value = mSourcePageName //将当前页面标题传递给逻辑层
                mListener?.setSourceName(mSourcePageName)
                Logger.d("currentTitle==========" + "HomeFragment${mSourcePageName}")
                // TabLayout calls onTabUnselected for the old tab before this, so the old title is
                // already reset. changeTabSelect may then repaint all tabs if the header turns
                // dark.
                changeTabSelect(tab)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                Logger.e("onTabUnselected===" + tab.position)
                changeTabNormal(tab)
            }

            // Tapping the current tab again only logs. No page event is sent and the title does
            // not change.
            override fun onTabReselected(tab: TabLayout.Tab) {
                Logger.e("Tab重复选中", "当前位置：$currentTabPosition（未切换）")
            }
        })

        //搜索页
        mBinding.ivSearch.singleClick(500) {
            startSearchActivity()
        }

        //下载页
        mBinding.ivDownload.singleClick(500) {
            startActivityExt(DownloadActivity::class)
        }
    }


    /**
     * 根据当前选中状态刷新所有Tab的字体颜色
     */
    private fun updateTabColors() {
        // Tabs without a custom view or a tvTitle are skipped. Selected titles get 20sp bold text,
        // and the others get 16sp regular text.
        for (i in 0 until mBinding.tabLayout.tabCount) {
            val tab = mBinding.tabLayout.getTabAt(i) ?: continue
            val tabView = tab.customView
            val tvTitle = tabView?.findViewById<TextView>(R.id.tvTitle) ?: continue

            if (tab.isSelected) {
                tvTitle.setTextColor(Color.parseColor(selectTabColor)) // 选中色
                tvTitle.textSize = 20f
                tvTitle.paint.isFakeBoldText = true
            } else {
                tvTitle.setTextColor(Color.parseColor(unSelectTabColor)) // 未选中色
                tvTitle.textSize = 16f
                tvTitle.paint.isFakeBoldText = false
            }
        }
        updateIconColors()
    }

    /**
     * 更新下载图标
     */
    private fun updateIconColors() {
        selectTabColor == "#FF0A0D12"
        //存在未完成的下载任务时切换下载图标
        CoroutineScope(Dispatchers.IO).launch {
            // Reads the task list off the main thread. The icon is only changed after switching
            // back to Main.
            val all = AppRepository.get().getAllTasks()

            if (all.isNotEmpty()) {
                // 过滤出特定状态的任务
                val filteredTasks = all.filter { task ->
                    task.state == MultiTaskDownloader.IDLE ||
                            task.state == MultiTaskDownloader.WAITING ||
                            task.state == MultiTaskDownloader.DOWNLOADING ||
                            task.state == MultiTaskDownloader.PAUSED ||
                            task.state == MultiTaskDownloader.FAILED ||
                            task.state == MultiTaskDownloader.CANCELLED ||
                            task.state == MultiTaskDownloader.COMPLETED
                }
                // The icon becomes download_yes when any stored task is in one of the listed
                // states. This method never sets it back.
                if (filteredTasks.isNotEmpty()) {
                    withContext(Dispatchers.Main) {
                        mBinding.ivDownload.setImageResource(com.norsadex.palm.meow.res.R.mipmap.download_yes)
                    }
                }
            }
        }
    }

    /**
     * Tab选中样式
     */
    private fun changeTabSelect(tab: TabLayout.Tab) {
        // Tabs that have no custom view or no title view are left unstyled.
        val customView = tab.customView ?: return
        val textView = customView.findViewById<TextView>(R.id.tvTitle) ?: return
        textView.setTextColor(Color.parseColor(selectTabColor))
        textView.textSize = 20f
        textView.paint.isFakeBoldText = true
        // The mask and blur show only on the first tab, and only while the dark style has not
        // forced them off.
        mBinding.grayDien.visibility = if (!forceHideBlur && tab.position == 0) View.VISIBLE else View.GONE
        mBinding.ivBlur.visibility = if (!forceHideBlur && tab.position == 0) View.VISIBLE else View.GONE
        // In the light style, leaving the first tab switches the whole header to dark once.
        // Because forceHideBlur is now true, going back to the first tab keeps the dark header
        // until an event_to_home_tab value of 10 or less calls applyLightHeaderStyle.
        if (!forceHideBlur && tab.position != 0) {
            mBinding.constrainTop.setBackgroundColor(0)
            mBinding.ivSearch.setImageResource(com.norsadex.palm.meow.res.R.mipmap.icon_search)
            mBinding.constrainTop.setBackgroundResource(com.norsadex.palm.meow.res.R.mipmap.bg_status_bar_gradient)
            selectTabColor = "#FF0A0D12"
            unSelectTabColor = "#666666"
            // 隐藏模糊背景
            forceHideBlur = true
            mBinding.ivBlur.visibility = View.GONE
            BarUtil.setStatusBarColor(requireActivity(), 0)
            mBinding.grayDien.visibility = View.GONE
            updateTabColors()
        }
    }

    /**
     * Tab未选中样式
     */
    private fun changeTabNormal(tab: TabLayout.Tab) {
        val customView = tab.customView ?: return
        val textView = customView.findViewById<TextView>(R.id.tvTitle) ?: return
        textView.setTextColor(Color.parseColor(unSelectTabColor))
        textView.textSize = 16f
        textView.paint.isFakeBoldText = false
    }

    /**
     * 初始化TabLayout
     */
    private fun initTab() {
        //添加tab
        mBinding.tabLayout.removeAllTabs()
        // Tabs are added in tabList order, so tab index i matches pager page i and fragments[i].
        tabList.forEachIndexed { index, title ->
            val tab = mBinding.tabLayout.newTab()
            mBinding.tabLayout.addTab(tab)
            tab.customView = getTabView(index, title)
        }
    }

    /**
     * 替换视图 自定义tabView
     */
    private fun getTabView(position: Int, title: String): View {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.tab_item, null)
        val tabTitle = view.findViewById<TextView>(R.id.tvTitle)
        tabTitle.text = title
        // Only the first tab is created in the selected style, matching the pager's first page and
        // the reset positions in initView.
        if (position == 0) {
            tabTitle.setTextColor(Color.parseColor(selectTabColor))
            tabTitle.textSize = 20f
            tabTitle.paint.isFakeBoldText = true
        } else {
            tabTitle.setTextColor(Color.parseColor(unSelectTabColor))
            tabTitle.textSize = 16f
            tabTitle.paint.isFakeBoldText = false
        }
        return view
    }

    /**
     * 未顶部浸染色显示
     */
    private fun applyLightHeaderStyle() {
        // Light counterpart of the dark-style blocks. It does not recolour tabs itself, so callers
        // follow it with updateTabColors.
        mBinding.constrainTop.setBackgroundColor(0)
        // 文字为白色
        selectTabColor = "#FFFFFF"
        unSelectTabColor = "#B3FFFFFF"
        // 重置强制隐藏状态
        forceHideBlur = false
        // 显示模糊背景
        mBinding.ivBlur.visibility = View.VISIBLE
        mBinding.grayDien.visibility = View.VISIBLE
        // 状态栏透明
        BarUtil.setStatusBarColor(requireActivity(), 0)
    }

    /**
     * Fails fast when the host activity does not implement ListFragmentListener, so mListener is
     * set for the rest of the fragment's life.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ListFragmentListener) {
            mListener = context
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Implemented by the host activity. It receives the current tab name on each resume and on
     * each tab selection.
     */
    interface ListFragmentListener {
        fun setSourceName(SourceName: String)
    }
}
