/*
 * Shows one game's detail screen. It reads a game id and a source tag from the launching intent,
 * asks GameDetailsLogic for the details, and fills the header, the image banner, the label list
 * and two HTML tab fragments from the reply. The download button and progress bar can be set from
 * three places: the stored download task read after the fetch, a second read of that task in
 * initListener, and live updates from MultiTaskDownloader.liveTask. Tab changes update
 * currentTabPosition and lastTabPosition, which build mActivityRequest. That string is sent to
 * EventCollector and passed to onBack when the user leaves.
 */
package com.norsadex.palm.meow.lib_main.home.child.details

import android.annotation.SuppressLint
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.indicator.CircleIndicator
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.bean.GameDetails
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.linesFlexManager
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.UnitTools
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.adapter.DetailsLabelAdapter
import com.norsadex.palm.meow.lib_main.adapter.GameDetailsBannerAdapter
import com.norsadex.palm.meow.lib_main.adapter.HomeFragmentAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityGameDetailsBinding
import com.norsadex.palm.meow.lib_main.home.logic.GameDetailsLogic

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@SuppressLint("CheckResult", "SetTextI18n")
class GameDetailsActivity : BaseActivity<GameDetailsLogic, ActivityGameDetailsBinding>() {
    /**
     * Stays null when the intent has no GAME_ID extra, and then no details request is made. An
     * extra that is present but null becomes "" instead.
     */
    var gameId: String? = null
    /**
     * Page-path label of the form "<source>-游戏详情-<tab title>". It is rewritten on every tab
     * selection and after returning from the welfare screen. The back paths fall back to
     * "游戏详情-游戏介绍" while it is null.
     */
    var mActivityRequest: String? = null
    /**
     * Null until the details reply arrives. Until then the download and progress-bar clicks do
     * nothing for this game, and liveTask updates never match it.
     */
    var gameDetails: GameDetails? = null
    var mActivitySource: String? = null
    /**
     * Tab titles, indexed by the same positions as fragments and the TabLayout. Both lists must
     * keep the same size and order, because a tab position indexes both of them.
     */
    val tabList = mutableListOf("游戏介绍", "游戏权益")
    /**
     * Index 0 receives the introduce HTML and index 1 the description HTML. The casts in the
     * details callback depend on this order.
     */
    private var fragments = mutableListOf<Fragment>(GameIntroductionFragment(), GameRightsFragment())
    private var bannerAdapter: GameDetailsBannerAdapter? = null
    private var fragmentAdapter: HomeFragmentAdapter? = null

    var labelAdapter = DetailsLabelAdapter()
    /**
     * Used only in the branch where no stored task exists, to clean up a task record that is
     * already installed.
     */
    val scope = CoroutineScope(Dispatchers.Main)
    /**
     * Together with currentTabPosition, holds the previous and current tab, so a switch can report
     * both pages.
     */
    private var lastTabPosition: Int = 0
    private var currentTabPosition: Int = 0

    /**
     * The child's result defaults to "游戏详情" when absent. It is reported, and mActivityRequest is
     * set back to this page's own name, so it does not grow with each return.
     */
    private val activityLauncher = ActivityNavigator.registerForResult(this) { sourceTag, data ->
        val result = FragmentActivityNavigator.getParam(data, "result", "游戏详情")
        EventCollector.onPageDisPlay("游戏详情", result)
        mActivityRequest = "${mActivitySource}-游戏详情-${tabList[currentTabPosition]}"
        Logger.d("activityLauncher", result)
    }

    companion object {
        val GAME_ID = "game_details_activity_game_id"
        val ACTIVITY_SOURCE = "activity_source"
    }

    /**
     * Requests the details first, then builds the banner, the pager and the tabs. The reply
     * callback fills all of them once data arrives.
     */
    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(darkContent = true, decorFitsSystemWindows = true)
        mBinding.main.navigationBarsPadding()
        if (intent.hasExtra(GAME_ID)) {
            gameId = intent.getStringExtra(GAME_ID) ?: ""
            mActivitySource = intent.getStringExtra(ACTIVITY_SOURCE) ?: ""
        }
        Logger.e("mActivitySource", mActivitySource ?: "")
        gameId?.let { gameId ->
            logic.getGameDetails(gameId) { res ->
                res.data?.let { gameDetails ->
                    this.gameDetails = res.data
                    // Copies downloadUrl into url and gameId into id, and sets localPath from
                    // MultiTaskDownloader. This object is what the click handlers later pass to
                    // logic.executeDownload.
                    this.gameDetails?.url = res.data.downloadUrl
                    this.gameDetails?.id = res.data.gameId
                    this.gameDetails?.localPath = MultiTaskDownloader.localPathOf(gameDetails.gameId, gameDetails.downloadUrl)
                    // With no images, linearParent is shown and the banner's visibility is left as
                    // it is.
                    if (gameDetails.images.isNotEmpty()) {
                        mBinding.linearParent.setVisibility(View.GONE)
                        mBinding.banner.setVisibility(View.VISIBLE)
                    } else {
                        mBinding.linearParent.setVisibility(View.VISIBLE)
                    }
                    bannerAdapter?.let {
                        it.setDatas(gameDetails.images)
                    }
                    with(mBinding) {
                        ivGameLogo.coilExt(gameDetails.headImg, cornerRadius = 12.toPx())
                        tvGameName.text = gameDetails.gameName
                        tvGameStartTime.text = gameDetails.openServer
                        rvTag.linesFlexManager()
                        rvTag.adapter = labelAdapter
                        this@GameDetailsActivity.labelAdapter.submitList(gameDetails.labels)
                        tvPlayNum.text = UnitTools.playingNumFormat(gameDetails.onlineNum, "w")
                        (fragments[0] as GameIntroductionFragment).setHtml(gameDetails.introduce)
                        (fragments[1] as GameRightsFragment).setHtml(gameDetails.description)
                        // Looks up a stored download task for this game to choose the button's
                        // first label.
                        lifecycleScope.launch {
                            repository.getTaskById(gameDetails.gameId)
                                ?.apply entity@{
                                    // Only a COMPLETED task changes the views here. Its state is
                                    // copied into gameDetails, which later lets initListener's
                                    // coroutine skip its own update. The button reads "启动游戏" if
                                    // the package is installed and "安装游戏" if not. Any other stored
                                    // state leaves the views unchanged.
                                    if (state == MultiTaskDownloader.COMPLETED) {
                                        // 下载完成
                                        with(this@GameDetailsActivity) {
                                            this@GameDetailsActivity.gameDetails?.apply {
                                                this.state = this@entity.state
                                            }
                                            mBinding.tvDownload.visibility = View.VISIBLE
                                            mBinding.progressBar.visibility = View.GONE
                                            val installed =
                                                ApkUtils.isInstalled(this@GameDetailsActivity.gameDetails?.packageName)
                                            mBinding.tvDownload.text =
                                                if (installed) "启动游戏" else "安装游戏"
                                        }
                                    }
                                } ?: run {

                                // Runs only when no stored task was found. It reads the task again
                                // through AppRepository.get(), and deletes the record and its file
                                // only when the package names match and the state is INSTALLED.
                                scope.launch {
                                    val repository = AppRepository.get()
                                    repository.getTaskById(gameDetails.gameId)
                                        ?.apply {
                                            if (pkgName == gameDetails.packageName && state == MultiTaskDownloader.INSTALLED) {
                                                repository.deleteById(id)
                                                ApkUtils.deleteFile(localPath)
                                            }
                                        }
                                }

                                with(mBinding.tvDownload) {
                                    // A null or empty URL shows "下载". Otherwise the button shows
                                    // whatever text logic.fetchApkSize returns for the URL.
                                    if (gameDetails.downloadUrl.isNullOrEmpty()) {
                                        text = "下载"
                                    } else {
                                        logic.fetchApkSize(gameDetails.downloadUrl!!).let { size ->
                                            this@with.text = size
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        initBanner()
        fragmentAdapter = HomeFragmentAdapter(supportFragmentManager, fragments)
        mBinding.viewpager.adapter = fragmentAdapter
        // With two fragments this gives a limit of 1, so both pages stay alive.
        // updatePagerHeightForChild relies on this, because it measures fragments[it].view.
        mBinding.viewpager.offscreenPageLimit = fragments.size - 1
        // setupWithViewPager links the tabs to the pager. initTab then removes all tabs and adds
        // custom-view tabs in tabList order.
        mBinding.tabLayout.setupWithViewPager(mBinding.viewpager)
        initTab()
        initViewPagerListener()
    }

    private fun initViewPagerListener() {
        // Reports the first tab's page at start-up, because onTabSelected does not fire for the
        // tab that is selected at launch.
        mActivityRequest = "$mActivitySource-游戏详情-游戏介绍"
        EventCollector.onPageDisPlay(mActivityRequest ?: "", mActivitySource ?: "")
        Logger.d("currentTitle==========initViewPagerListener" + mActivitySource)
        mBinding.tabLayout.apply {
            // 使用 addOnTabSelectedListener 并传入 TabLayout.OnTabSelectedListener 对象
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

                // Switching from tab 0 to tab 1 sets last to 0 and current to 1. It reports
                // ("S-游戏详情-游戏权益", "S-游戏详情-游戏介绍"), where S is mActivitySource.
                override fun onTabSelected(tab: TabLayout.Tab) {
                    val clickedPosition = tab.position // 本次切换的目标 Tab 位置

                    // 更新「当前位置」缓存
                    lastTabPosition = currentTabPosition
                    currentTabPosition = clickedPosition

                    val lastTabName = tabList[lastTabPosition]
                    val currentTabName = tabList[currentTabPosition]
                    Logger.e("currentTitle", "上次位置：$lastTabName -> 当前位置：$currentTabName")
                    EventCollector.onPageDisPlay(
                        "${mActivitySource}-游戏详情-${tabList[currentTabPosition]}",
                        "${mActivitySource}-游戏详情-${tabList[lastTabPosition]}"
                    )
                    mActivityRequest = "${mActivitySource}-游戏详情-${tabList[currentTabPosition]}"
                    Logger.d("currentTitle-----最后打印：游戏详情-${tabList[currentTabPosition]}游戏详情-${tabList[lastTabPosition]}")
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // Tab 取消选中时触发（参数：被取消选中的 Tab）
                    Logger.e("onTabUnselected===${tab.position}")
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                    // Tab 重复选中时触发（参数：重复选中的 Tab）
                    Logger.e("Tab重复选中", "当前位置：$currentTabPosition（未切换）")
                }
            })
        }
    }

    /**
     * Subscribes, bound to this activity's lifecycle, to pager-height requests and to
     * download-task updates.
     */
    override fun initObserve() {
        Logger.e("xiaoliu", logic.gameDetailsData.value.toString())
        liveDataView()
        // The Int payload is an index into fragments. The pager is resized to fit that fragment's
        // content.
        LiveEventBus.get("event_to_update_vp_height", Int::class.java).observe(this@GameDetailsActivity) {
            updatePagerHeightForChild(fragments[it].view, mBinding.viewpager)
        }
        // Only updates whose task id equals the loaded game's gameId change the views.
        MultiTaskDownloader.liveTask.observe(this@GameDetailsActivity) { task ->
            if (task.id == gameDetails?.gameId) {
                when (task.state) {
                    // The bar replaces the button and shows the task's progress, with its
                    // fractional part dropped by toInt.
                    MultiTaskDownloader.DOWNLOADING -> {
                        with(mBinding) {
                            progressBar.setContinue()
                            progressBar.visibility = View.VISIBLE
                            tvDownload.visibility = View.GONE
                            progressBar.setProgress(task.progress.toInt(), true)
                        }
                    }

                    // The button comes back labelled "继续下载".
                    MultiTaskDownloader.PAUSED -> {
                        with(mBinding) {
                            progressBar.visibility = View.GONE
                            tvDownload.visibility = View.VISIBLE
                            tvDownload.text = "继续下载"
                        }
                    }

                    // The progress bar stays visible in its paused look, so tapping it calls
                    // executeDownload again.
                    MultiTaskDownloader.FAILED, MultiTaskDownloader.CANCELLED -> {
                        with(mBinding) {
                            progressBar.visibility = View.VISIBLE
                            tvDownload.visibility = View.GONE
                            progressBar.setPause()
                        }
                    }

                    // The label depends on whether the package is installed at the moment the
                    // update arrives.
                    MultiTaskDownloader.COMPLETED -> {
                        with(mBinding) {
                            tvDownload.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            val installed =
                                ApkUtils.isInstalled(gameDetails?.packageName)
                            tvDownload.text = if (installed) {
                                "启动游戏"
                            } else {
                                "安装游戏"
                            }
                        }
                    }

                    // Resets the button to "下载" and hides the progress bar.
                    MultiTaskDownloader.IDLE -> {
                        with(mBinding) {
                            tvDownload.visibility = View.VISIBLE
                            progressBar.visibility = View.GONE
                            tvDownload.text = "下载"
                        }
                    }

                    else -> {
                    }
                }
            }

        }
    }

    /**
     * The adapter starts with an empty list. The details callback supplies the images through
     * setDatas, and both click listeners are empty.
     */
    private fun initBanner() {
        bannerAdapter = GameDetailsBannerAdapter(ArrayList())
        mBinding.banner.setAdapter(bannerAdapter)
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(this))
            .setOnBannerListener { data, position ->

            }
        bannerAdapter?.apply {
            setListener(object : GameDetailsBannerAdapter.OnItemClickListener {
                override fun onItemClick(itemPosition: Int, bean: String) {

                }
            })
        }
    }

    /**
     * Posting waits until the view has a measured width. The view is then measured at that exact
     * width with unspecified height, so measuredHeight is its full content height. Example:
     * content measuring 1200 px in an 800 px pager sets the pager to 1200 px. Layout params are
     * reassigned only when the height differs.
     */
    private fun updatePagerHeightForChild(view: View?, pager: ViewPager) {
        view ?: return
        view.post {
            view.measure(
                View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0 /* any */, View.MeasureSpec.UNSPECIFIED)
            )
            if (pager.layoutParams.height != view.measuredHeight) {
                pager.layoutParams = pager.layoutParams.also { lp ->
                    lp.height = view.measuredHeight
                }
            }
        }
    }

    private fun liveDataView() {
    }

    /**
     * Reports the current page label through onBack before the default back handling closes the
     * activity.
     */
    override fun onBackPressed() {
        onBack(mActivityRequest ?: "游戏详情-游戏介绍")
        super.onBackPressed()
    }

    /**
     * Launches through activityLauncher, so returning from GameWelfareActivity runs the result
     * callback above.
     */
    internal fun startGameWelfareActivity(gameId: String) {
        ActivityNavigator.launch(activityLauncher, GameWelfareActivity::class.java, this) {
            putExtra("source_name_page", "游戏详情")
            putExtra("game_id", gameId)
        }
    }

    /**
     * This tab listener only restyles titles, while the one in initViewPagerListener reports page
     * views. Both run on every tab change.
     */
    override fun initListener() {
        mBinding.ivClose.singleClick { view ->
            onBack(mActivityRequest ?: "游戏详情-游戏介绍")
        }

        mBinding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                changeTab(tab, true)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                changeTab(tab, false)
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })
        mBinding.tvLook.singleClick {
            startGameWelfareActivity(gameDetails?.gameId ?: "")
        }

        // Sets the first button state from the stored task keyed by gameId, using "" when the id
        // is null. If gameDetails already records COMPLETED, the coroutine returns after setting
        // progress. An INSTALLED task shows "启动游戏". Any other stored state shows the progress bar.
        CoroutineScope(Dispatchers.Main).launch {
            repository.getTaskById(gameId ?: "")?.apply entity@{
                mBinding.apply {
                    progressBar.setProgress(this@entity.progress.toInt())
                    if (this@GameDetailsActivity.gameDetails?.state == MultiTaskDownloader.COMPLETED) {
                        // 下载完成
                        return@launch
                    }
                    if (this@entity.state == MultiTaskDownloader.INSTALLED) {
                        tvDownload.text = "启动游戏"
                        tvDownload.visibility = View.VISIBLE
                        progressBar.visibility = View.GONE
                    } else {
                        tvDownload.visibility = View.GONE
                        progressBar.visibility = View.VISIBLE
                    }
                }
            }
        }

        // An installed package is launched directly. Otherwise the download starts, but only once
        // details have loaded.
        mBinding.tvDownload.singleClick {
            if (ApkUtils.isInstalled(gameDetails?.packageName)) {
                ApkUtils.startApp(gameDetails?.packageName)
            } else {
                gameDetails?.apply {
                    // 下载游戏
                    logic.executeDownload(this)
                }
            }
        }

        // Tapping the progress bar, which stays visible after a failure or cancel, also calls
        // executeDownload.
        mBinding.progressBar.singleClick {
            // 下载游戏
            gameDetails?.apply {
                logic.executeDownload(this)
            }

        }

    }

    /**
     * Selected and unselected tabs share the same colour and 14sp size; only the fake-bold flag
     * differs.
     */
    private fun changeTab(tab: TabLayout.Tab, isSelect: Boolean) {
        //定义一个方法，改变tab选择效果
        //首先拿到 Tab，再通过 tab.getCustomView获得自定义的布局 view，通过指定的 id 找到对应控件
        val childAt = tab.customView
        if (childAt != null) {
            childAt.findViewById<TextView>(R.id.tvTitle)?.apply {
                this.setTextColor(Color.parseColor("#0A0D12"));
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
                this.paint.isFakeBoldText = isSelect
            }
        }

    }

    /**
     * Each tab is added first and then given its custom view from getTabView, one per tabList
     * entry.
     */
    private fun initTab() {
        mBinding.tabLayout.removeAllTabs()
        for (i in 0 until tabList.size) {
            val tab = mBinding.tabLayout.newTab()
            mBinding.tabLayout.addTab(tab)
            tab.customView = getTabView(i)
        }

    }

    //方法用来动态绘制 Tab 控件，返回一个 View
    private fun getTabView(position: Int): View {
        //这里是用的 LayoutInflater将一个位置布局转为view对象
        val view = LayoutInflater.from(this@GameDetailsActivity)
            .inflate(R.layout.tab_game_details_item, null)
        // Position 0 starts bold to match the tab that is selected at start-up. changeTab updates
        // the bold state on later switches.
        val tab_txt = view.findViewById<TextView>(R.id.tvTitle)
        tab_txt.text = tabList[position] //绑定要显示的数据
        //position == 0 设置默认选中item颜色
        if (position == 0) {
            //配置选中的布局效果
            tab_txt?.setTextColor(Color.parseColor("#0A0D12"));
            tab_txt?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            tab_txt?.paint?.isFakeBoldText = true
        } else {
            tab_txt?.setTextColor(Color.parseColor("#0A0D12"))
            tab_txt?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
        }
        return view
    }
}
