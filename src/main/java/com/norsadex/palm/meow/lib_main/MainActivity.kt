/*
 * MainActivity shows four pages in a ViewPager2 that cannot be swiped and keeps them in step with
 * a bottom navigation bar. Tab taps and bus events both go through navigateToPage, which applies a
 * 300 ms throttle and an AtomicBoolean flag, updates currentSelectedPosition, reports the page
 * change through updateFragmentNames and then moves the pager. On every resume it checks the login
 * state: a "login" extra opens a logout dialog, and an empty stored phone starts the one-click
 * login flow. It also shows an upgrade dialog when upgradeData asks for one, and it sets message
 * badges on two tabs.
 */
package com.norsadex.palm.meow.lib_main

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.bean.DownLoaderAppBean
import com.norsadex.palm.meow.lib_base.bean.UpgradeBean
import com.norsadex.palm.meow.lib_base.event.ToMainEvent
import com.norsadex.palm.meow.lib_base.event.ToManItem
import com.norsadex.palm.meow.lib_base.event.toWelfareItem
import com.norsadex.palm.meow.lib_base.ext.VIEW_CLICK_INTERVAL_TIME
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.download.DownLoadAppManager
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.databinding.ActivityMainBinding
import com.norsadex.palm.meow.lib_main.game.GameFragment
import com.norsadex.palm.meow.lib_main.home.HomeFragment
import com.norsadex.palm.meow.lib_main.login.LoginMobileActivity
import com.norsadex.palm.meow.lib_main.profile.OneLoginConfig
import com.norsadex.palm.meow.lib_main.profile.ProfileFragment
import com.norsadex.palm.meow.lib_main.welfare.WelfareFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class MainActivity : BaseActivity<MainLogic, ActivityMainBinding>(), HomeFragment.ListFragmentListener {
    
    /**
     * Time of the last accepted navigation, checked against NAVIGATION_THROTTLE; starting at 0
     * lets the first navigation through.
     */
    private var lastNavigationTime = 0L
    /**
     * Kept so that an older upgrade dialog is dismissed before a new one is shown, and again in
     * onDestroy.
     */
    private var upgradeDialog: MaterialDialog? = null
    /**
     * 定义Fragment顺序
     */
    private val fragmentNames = listOf("首页", "我的游戏", "福利中心", "我的") //初始值必须与index=2保持一致
    /**
     * Both names start as the welfare page because initView opens the pager at index 2; changing
     * the start tab means changing these and currentSelectedPosition together.
     */
    private var currentFragmentName = fragmentNames[2]
    private var lastFragmentName = fragmentNames[2]

    /**
     * 用于防止并发操作的锁
     */
    private val navigationLock = AtomicBoolean(false)
    /**
     * Index that onPageSelected and navigateToPage compare against to skip a repeated switch; it
     * matches the initial pager item, 2.
     */
    private var currentSelectedPosition = 2

    /**
     * The NAV values are both pager positions and indexes into fragmentNames, so their order must
     * match that list.
     */
    companion object{
        private const val NAV_HOME = 0
        private const val NAV_GAME = 1
        private const val NAV_WELFARE = 2
        private const val NAV_PROFILE = 3


        /**
         * 用于防抖的最小间隔时间（毫秒）
         */
        private const val NAVIGATION_THROTTLE = 300L

        // 一键登录相关
        private const val ONE_LOGIN_TIMEOUT_FIRST = 8000
        private const val ONE_LOGIN_TIMEOUT_NORMAL = 3000
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //设置状态栏颜色为透明
        BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        setImmersiveStatusBar(true, false)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // 设置底部导航点击样式
        mBinding.mainTab.itemIconTintList = null
        
        mBinding.viewpager.apply {
            // With swiping off, pages change only through code, so every change passes through the
            // throttle and the analytics step.
            isUserInputEnabled = false
            // A limit of 4 covers all four pages, so none of them is released while the activity
            // lives.
            offscreenPageLimit = 4
            adapter = MainPagerAdapter()
        }
        
        // 初始化到第2个Tab（福利中心）
        mBinding.viewpager.setCurrentItem(NAV_WELFARE, false)
        mBinding.mainTab.selectedItemId = getTabItemId(NAV_WELFARE)
        
        initViewPagerListener()
        observeExternalJumpEvents()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a returning user is checked again each time.
        handleLoginStatus()
        // 实时刷新用户信息
        logic.getUserInfo()
        logic.messageCount { updateMessageBadge(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus
            .get("event_to_item", ToManItem::class.java)
            .removeObserver {  }
        upgradeDialog?.dismiss()
        upgradeDialog = null
        // Closes any open authorization page and drops its listener so the helper holds no
        // callback into this activity.
        OneLoginConfig.mPhoneNumberAuthHelper?.apply {
            quitLoginPage()
            setAuthListener(null)
        }
    }

    /**
     * 初始化ViewPager2页面切换监听
     */
    private fun initViewPagerListener() {
        mBinding.viewpager.registerOnPageChangeCallback(object : androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // When navigateToPage calls setCurrentItem, currentSelectedPosition already equals
                // position, so this returns early and the same switch is not reported twice.
                if (position == currentSelectedPosition) return
                // 获取锁，防止并发操作
                if (tryAcquireNavigationLock()) {
                    try {
                        currentSelectedPosition = position
                        updateFragmentNames(position)
                        mBinding.mainTab.selectedItemId = getTabItemId(position)
                    } finally {
                        releaseNavigationLock()
                    }
                }
            }
        })
    }

    /**
     * 外部跳转事件监听
     */
    private fun observeExternalJumpEvents() {
        // An item value of 0 opens the home page; any other value opens the game page.
        LiveEventBus
            .get("event_to_item", ToManItem::class.java)
            .observe(this) { item ->
                navigateToPage(if (item.item == 0) NAV_HOME else NAV_GAME)
            }
    }

    /**
     * 初始化底部导航栏监听
     */
    override fun initListener() {
        // Each tap refreshes the badge count, posts a welfare event and fetches config before it
        // navigates, even when the tap is later throttled.
        mBinding.mainTab.setOnItemSelectedListener { item ->
            logic.messageCount { updateMessageBadge(it) }
            LiveEventBus.get<toWelfareItem>("event_to_welfare").post(toWelfareItem())
            logic.fetchConfig()
            val navPosition = getTabPosition(item.itemId)
            navigateToPage(navPosition)
            // This result decides whether the tapped item shows as selected: if navigateToPage was
            // throttled, the position is unchanged and false keeps the old tab highlighted. For
            // example, tapping Game 200 ms after a switch returns false.
            currentSelectedPosition == navPosition
        }
    }

    /**
     * 根据Tab ID获取Fragment位置
     */
    private fun getTabPosition(itemId: Int): Int {
        // Unknown ids fall back to the home position.
        return when (itemId) {
            com.norsadex.palm.meow.res.R.id.menu_home -> NAV_HOME
            com.norsadex.palm.meow.res.R.id.menu_my_game -> NAV_GAME
            com.norsadex.palm.meow.res.R.id.menu_welfare -> NAV_WELFARE
            com.norsadex.palm.meow.res.R.id.menu_profile -> NAV_PROFILE
            else -> NAV_HOME
        }
    }

    /**
     * 根据Fragment位置获取Tab ID
     */
    private fun getTabItemId(position: Int): Int {
        // Positions outside 0..3 fall back to the home tab id.
        return when (position) {
            NAV_HOME -> com.norsadex.palm.meow.res.R.id.menu_home
            NAV_GAME -> com.norsadex.palm.meow.res.R.id.menu_my_game
            NAV_WELFARE -> com.norsadex.palm.meow.res.R.id.menu_welfare
            NAV_PROFILE -> com.norsadex.palm.meow.res.R.id.menu_profile
            else -> com.norsadex.palm.meow.res.R.id.menu_home
        }
    }

    /**
     * 导航防抖检查，防止快速重复点击
     */
    private fun tryAcquireNavigationLock(): Boolean {
        val currentTime = System.currentTimeMillis()
        
        // 检查防抖时间
        if (currentTime - lastNavigationTime < NAVIGATION_THROTTLE) {
            Logger.d("导航防抖", "拒绝重复导航（间隔过短）")
            return false
        }
        
        // 尝试获取锁
        if (navigationLock.compareAndSet(false, true)) {
            lastNavigationTime = currentTime
            Logger.d("导航锁", "获取锁成功")
            return true
        } else {
            Logger.d("导航锁", "获取锁失败（已有操作）")
            return false
        }
    }

    /**
     * 释放导航锁
     */
    private fun releaseNavigationLock() {
        navigationLock.set(false)
        Logger.d("导航锁", "释放锁")
    }

    /**
     * 执行页面导航
     */
    private fun navigateToPage(targetPosition: Int) {
        // 参数验证
        if (targetPosition < 0 || targetPosition >= fragmentNames.size) {
            return
        }

        // 检查是否已经选中
        if (targetPosition == currentSelectedPosition) {
            return
        }

        // 尝试获取锁
        if (!tryAcquireNavigationLock()) {
            return
        }

        try {
            // The position is stored before the tab and the pager are changed, so any callback
            // they fire for the same position stops at its equality check.
            currentSelectedPosition = targetPosition
            updateFragmentNames(targetPosition)
            mBinding.mainTab.selectedItemId = getTabItemId(targetPosition)

            // 无动画切换
            mBinding.viewpager.setCurrentItem(targetPosition, false)
        } finally {
            // 导航完成后释放锁
            releaseNavigationLock()
        }
    }

    /**
     * 更新Fragment名称和埋点
     */
    private fun updateFragmentNames(position: Int) {
        // Stops an out-of-range index before it reaches fragmentNames.
        if (position < 0 || position >= fragmentNames.size) {
            return
        }

        // 保存上次页面
        lastFragmentName = currentFragmentName
        currentFragmentName = fragmentNames[position]

        // 获取埋点名称
        val (pageName, lastPageName) = when (currentFragmentName) {
            "首页" -> {
                val pageName = "首页-${mSourcePageName.ifEmpty { "推荐" }}"
                val lastPageName = if (mSourcePageName.isNotEmpty()) "$lastFragmentName-$mSourcePageName" else lastFragmentName
                Pair(pageName, lastPageName)
            }
            "我的游戏" -> {
                if (mSourcePageName.isNotEmpty()) {
                    Pair(currentFragmentName, "首页-$mSourcePageName")
                } else {
                    Pair(currentFragmentName, lastFragmentName)
                }
            }
            else -> {
                // For the welfare and profile pages the source is added to the previous name only
                // when the previous page was home.
                val lastPage = if (mSourcePageName.isNotEmpty() && lastFragmentName == "首页") {
                    "$lastFragmentName-$mSourcePageName"
                } else {
                    lastFragmentName
                }
                Pair(currentFragmentName, lastPage)
            }
        }

        // 埋点上报
        EventCollector.onPageDisPlay(pageName, lastPageName)

        // 日志记录
        val tag = when (currentFragmentName) {
            "首页" -> "Fragment切换1"
            "我的游戏" -> "Fragment切换2"
            else -> if (mSourcePageName.isNotEmpty() && lastFragmentName == "首页") "Fragment切换3" else "Fragment切换30"
        }
        Logger.d(tag, "当前: $pageName ----------- 上次: $lastPageName")

        // 重置来源页面名
        mSourcePageName = ""
    }

    // ==================== 登录相关 ====================

    private fun handleLoginStatus() {
        // The extra is removed first so that the next onResume does not open the logout dialog
        // again.
        if (intent.getStringExtra("login") != null) {
            intent.removeExtra("login")
            showLogoutDialog()
        } else if (UserManager.getPhone().isEmpty()) {
            // initOneClickLogin runs only after OneLoginConfig finishes its initialization
            // callback.
            OneLoginConfig.oneLoginInit(this) {
                initOneClickLogin()
            }
        }
    }

    // ==================== 消息角标相关 ====================

    /**
     * 更新消息数角标
     */
    fun updateMessageBadge(newCount: Int) {
        // Both badges are created on first use and then reused on later calls.
        val gameTab = mBinding.mainTab.getOrCreateBadge(getTabItemId(NAV_GAME))
        val profileTab = mBinding.mainTab.getOrCreateBadge(getTabItemId(NAV_PROFILE))

        // A count of zero hides both badges; any other count shows both with the same styling.
        if (newCount == 0) {
            gameTab.isVisible = false
            profileTab.isVisible = false
        } else {
            listOf(gameTab, profileTab).forEach { badge ->
                badge.isVisible = true
                badge.horizontalOffset = 10
                badge.verticalOffset = 10
                badge.badgeGravity = 8388661
                badge.backgroundColor = resources.getColor(com.norsadex.palm.meow.res.R.color.color_ff3e3e, null)
            }
        }
    }

    // ==================== 升级功能相关 ====================

    /**
     * 显示升级弹窗
     */
    private fun showUpgradeDialog(bean: UpgradeBean) {
        // Dismissing first means only one upgrade dialog is shown at a time.
        upgradeDialog?.dismiss()

        val dialog = MaterialDialog(this).apply {
            cancelOnTouchOutside(false)
            // Back can close the dialog, but a touch outside it cannot.
            cancelable(true)
            cornerRadius(8f)
        }

        val dialogView = dialog.customView(
            viewRes = R.layout.dialod_upgrade,
            noVerticalPadding = true
        )

        val tvTitle = dialogView.findViewById<androidx.appcompat.widget.AppCompatTextView>(
            R.id.tvTitle
        )
        val tvMsg = dialogView.findViewById<androidx.appcompat.widget.AppCompatTextView>(
            R.id.tvMsg
        )
        val progressBar = dialogView.findViewById<ProgressBar>(R.id.progress_bar)
        val tvCancel = dialogView.findViewById<androidx.appcompat.widget.AppCompatTextView>(
            R.id.btnCancel
        )
        val viewMiddle = dialogView.findViewById<View>(R.id.viewo)
        tvCancel.visibility = View.VISIBLE
        // The middle divider follows the cancel button's visibility.
        viewMiddle.visibility = tvCancel.visibility

        tvTitle.text = getString(com.norsadex.palm.meow.res.R.string.string_upgrade_version, bean.version)
        // A null message is replaced by a default text.
        tvMsg.text = bean.msg ?: "1.修复已知问题."

        // Download progress from DownLoadAppManager updates the bar while this activity is active.
        DownLoadAppManager.mLiveDataProgress.observe(this) { bean ->
            val progress = bean.progress
            progressBar.progress = progress
        }

        val tvConfirm = dialogView.findViewById<androidx.appcompat.widget.AppCompatTextView>(
            R.id.btnUpgrade
        )
        // These timestamps belong to this dialog's click handlers; starting at 0 lets the first
        // tap through.
        var lastCancelClickTime = 0L
        tvCancel.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastCancelClickTime >= VIEW_CLICK_INTERVAL_TIME) {
                dialog.dismiss()
                lastCancelClickTime = now
            }
        }

        var lastUpgradeClickTime = 0L
        tvConfirm.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastUpgradeClickTime >= VIEW_CLICK_INTERVAL_TIME) {
                // The dialog stays open after the download starts so the progress bar can show its
                // state; repeat taps within VIEW_CLICK_INTERVAL_TIME are ignored.
                DownLoadAppManager.updateAppDownLoader(DownLoaderAppBean(bean.downUrl))
                lastUpgradeClickTime = now
            }
        }

        // A transparent dialog background lets the custom layout's own shape show.
        dialog.dialogBehavior.setBackgroundColor(dialog.view, Color.parseColor("#00000000"), 0f)
        dialog.show()
        upgradeDialog = dialog
    }

    // ==================== 一键登录相关 ====================

    /**
     * 初始化一键登录
     */
    fun initOneClickLogin() {
        // 超时时间
        var oneLoginTimeout = if (UserManager.isFirstIn()) {
            ONE_LOGIN_TIMEOUT_FIRST
        } else {
            ONE_LOGIN_TIMEOUT_NORMAL
        }

        // 配置授权页
        OneLoginConfig.configLoginTokenPort(
            otherLogin = {
                startActivityExt(LoginMobileActivity::class)
                OneLoginConfig.mPhoneNumberAuthHelper?.apply {
                    quitLoginPage()
                    setAuthListener(null)
                }
                finish()
            }
        )

        // On success, the auth page is closed, a ToMainEvent is posted after 500 ms, and
        // MainActivity restarts while this instance finishes.
        OneLoginConfig.getLoginToken(
            context = this,
            timeout = oneLoginTimeout,
            onLogin = { verifyToken, phoneNumberAuthHelper ->
                Logger.e("登录Token已获取")
                logic.oneClickLogin(verifyToken) {
                    phoneNumberAuthHelper?.quitLoginPage()
                    LiveEventBus.get<ToMainEvent>("event_to_main").postDelay(ToMainEvent(), 500)
                    startActivityExt(MainActivity::class)
                    finish()
                }
            },
            otherLogin = {
                startActivityExt(LoginMobileActivity::class)
                OneLoginConfig.mPhoneNumberAuthHelper?.apply {
                    quitLoginPage()
                    setAuthListener(null)
                }
            },
            onError = {
                initOneClickLogin()
            }
        )
    }

    // ==================== 退出登录相关 ====================

    /**
     * 显示退出登录提示弹窗
     */
    private fun showLogoutDialog() {
        // Not cancelable, so only the two buttons close this dialog.
        val mDialog = MaterialDialog(this).apply {
            cancelable(false)
            cornerRadius(8f)
        }

        val dialogView = mDialog.customView(
            viewRes = R.layout.dialod_exit_login,
            noVerticalPadding = true
        )

        val btnConfirm = dialogView.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnConfirm)
        var lastConfirmClickTime = 0L
        btnConfirm.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastConfirmClickTime >= VIEW_CLICK_INTERVAL_TIME) {
                mDialog.dismiss()
                // After confirming, a user with no stored phone goes to one-click login; otherwise
                // MainActivity restarts.
                lifecycleScope.launch(Dispatchers.Main) {
                    if (UserManager.getPhone().isEmpty()) {
                        OneLoginConfig.oneLoginInit(this@MainActivity) {
                            initOneClickLogin()
                        }
                    } else {
                        startActivityExt(MainActivity::class)
                        finish()
                    }

                }
                // The config fetch runs in the application scope, so it can continue after this
                // activity finishes.
                BaseApplication.coroutineScope.launch {
                    logic.fetchConfig()
                }
                lastConfirmClickTime = now
            }
        }

        val btnCancel = dialogView.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnCancel)
        var lastCancelClickTime = 0L
        btnCancel.setOnClickListener {
            val now = System.currentTimeMillis()
            if (now - lastCancelClickTime >= VIEW_CLICK_INTERVAL_TIME) {
                mDialog.dismiss()
                lastCancelClickTime = now
            }
        }
        mDialog.show()
    }

    // ==================== LiveData 观察 ====================

    override fun initObserve() {
        // Null values are ignored; the dialog opens only when isShow is 1 and downUrl is not
        // empty.
        logic.upgradeData.observe(this) { bean ->
            if (bean == null) return@observe
            if (bean.isShow == 1 && !bean.downUrl.isNullOrEmpty()) {
                showUpgradeDialog(bean)
            }
        }
        // Requests the upgrade check once during setup.
        logic.fetchUpgrade()
    }

    // ==================== 生命周期相关 ====================

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        setImmersiveStatusBar(false, false)
    }

    // ==================== 埋点相关 ====================

    private var mSourcePageName = ""

    private var exetAppName = ""

    /**
     * 设置来源页面名称
     */
    override fun setSourceName(str: String) {
        // HomeFragment sets this through ListFragmentListener, and the next updateFragmentNames
        // call uses it and then clears it.
        mSourcePageName = str
    }

    /**
     * ViewPager2 适配器
     */
    private inner class MainPagerAdapter : FragmentStateAdapter(this@MainActivity) {
        /**
         * The page count comes from fragmentNames, so the pager and the name list stay the same
         * size.
         */
        override fun getItemCount(): Int = fragmentNames.size

        /**
         * Positions match the NAV constants, and any other position gives a HomeFragment.
         */
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                NAV_HOME -> HomeFragment()
                NAV_GAME -> GameFragment()
                NAV_WELFARE -> WelfareFragment()
                NAV_PROFILE -> ProfileFragment()
                else -> HomeFragment()
            }
        }
    }
}
