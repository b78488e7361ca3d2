/*
 * Shows a carousel of membership levels with the perks, voucher block and header background for
 * the level in view, and tracks one selected index, currentPosition, across every source that can
 * move it. Level data comes from logic.fetchConfig into memberInfoList, and the banner is then
 * built on the UI thread. Each shown level goes through updateUIForPosition, which selects the
 * curve node, fetches that level's reward status, refreshes the perk row and toggles the voucher
 * views. initObserve reads the first user-info emission, stores it and jumps to the user's level
 * if the banner already exists. Claiming a coupon refetches config and status, and every click or
 * page visit is reported to EventCollector under a name prefixed by sourcePageName.
 */
package com.norsadex.palm.meow.lib_main.welfare.child

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.youth.banner.listener.OnPageChangeListener
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.bean.MemBerInfo
import com.norsadex.palm.meow.lib_base.bean.UserInfoData
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.utils.UiExecutor
import com.norsadex.palm.meow.lib_main.MainLogic
import com.norsadex.palm.meow.lib_main.adapter.SvipBannerAdapter
import com.norsadex.palm.meow.lib_main.adapter.VipPrivilegesAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivitySvipBinding
import com.norsadex.palm.meow.lib_main.dialog.CustomerDialog
import com.norsadex.palm.meow.lib_main.web.H5SVIPActivity
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import rxhttp.wrapper.utils.GsonUtil

class SVIPActivity : BaseActivity<MainLogic, ActivitySvipBinding>() {

    /**
     * Null until a config with at least one level has been shown; initObserve and onResume check
     * it before moving the banner.
     */
    private var bannerAdapter: SvipBannerAdapter? = null

    /**
     * Index of the level in view, also sent as the level when claiming a coupon; written from the
     * intent, by initBanner, by page selection, by user info and by the reward-status callback.
     */
    private var currentPosition: Int = 0
    private var vipLevel: Int = 0

    /**
     * Prefix of every analytics page and button name sent from this screen.
     */
    private var sourcePageName: String = ""

    private val vipPrivilegesAdapter by lazy { VipPrivilegesAdapter() }
    /**
     * Filled from config; updateUIForPosition and updateBackground treat an index in this list as
     * the level number.
     */
    private val memberInfoList = ArrayList<MemBerInfo>()

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Replaced by the first user-info emission; a banner adapter built earlier keeps the instance
     * it was given.
     */
    var userData: UserInfoData = UserInfoData()

    companion object {
        private const val BANNER_SET_DELAY = 300L
        const val SOURCE_PAGE_NAME = "source_page_name"
    }

    /**
     * Created as a field so it exists before any title-bar click; on return it reads the "result"
     * param, falling back to the page label, and reports it as a page display.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        ActivityNavigator.registerForResult(this) { _, data ->
            val param = FragmentActivityNavigator.getParam(data, "result", "SVIP成长体系")
            EventCollector.onPageDisPlay("${sourcePageName}-SVIP成长体系", "${sourcePageName}-SVIP成长体系-${param}")
            Logger.d("activityLauncher", param)
        }

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        setupTitleBar()
        currentPosition = intent.getIntExtra("currentPosition", 0)
        // A missing extra turns into the text "null", because null.toString() yields that string,
        // and that text then prefixes every event name.
        sourcePageName = (intent.getStringExtra(SOURCE_PAGE_NAME) as String?).toString()
        Logger.e("sourcePageName$sourcePageName")
        EventCollector.onPageDisPlay("${sourcePageName}-SVIP成长体系", sourcePageName)
        // The banner is built only once config arrives; the intent's position is its target.
        fetchConfigData(currentPosition)
        // The voucher block starts hidden and is shown only for a level other than 0.
        hideCommonViews()
        mBinding.tvReceive.singleClick {
            receiveVipCoupon()
        }
    }

    override fun onBackPressed() {
        onBack("${sourcePageName}-SVIP成长体系")
        super.onBackPressed()
    }

    private fun setupTitleBar() {
        mBinding.clTitle.listenerBack {
            onBack("${sourcePageName}-SVIP成长体系")
        }.setTitleName(getString(R.string.vip_growth))
            .setTitleColor(Color.WHITE)
            .setBackIconDarkMode(false)
            .listenerRight {
                startWebActivity()
            }
            .setRightColor(Color.WHITE)
            .setRightSize(12f)
            .setRightName(getString(R.string.vip_regular))
    }

    private fun startWebActivity() {
        ActivityNavigator.launch(
            activityLauncher,
            H5SVIPActivity::class.java, this@SVIPActivity
        ) {
            putExtra("name", getString(R.string.vip_regular))
            putExtra("url", AppConfig.API_H5REEASE + AppConfig.APP_VIP_POLICY)
        }
    }

    /**
     * The parameter shadows the field, so the level used after the fetch is the one passed at call
     * time, even if the field changes in between.
     */
    private fun fetchConfigData(currentPosition: Int) {
        logic.fetchConfig {
            memberInfoList.clear()
            memberInfoList.addAll(it.member_info)
            initBannerDelayed(currentPosition)
        }
    }

    /**
     * The level indexes it.data directly; when it is out of range nothing changes. Example: level
     * 3 with five entries reads entry 3, whose vipLevel becomes currentPosition and whose
     * receiveReward picks the button text.
     */
    private fun fetchVipRewardData(vipLevel: Int) {
        logic.getVipRewardStatus(vipLevel) {
            Logger.e("优惠券是否领取${GsonUtil.toJson(it)}")
            if (vipLevel < it.data.size) {
                currentPosition = it.data[vipLevel].vipLevel.toInt()
                mBinding.tvReceive.text = if (it.data[vipLevel].receiveReward) "已领取" else "一键领取"
            }
        }
    }

    private fun receiveVipCoupon() {
        EventCollector.onButtonClick("${sourcePageName}-SVIP成长体系", "代金券-领取")
        // The coupon is claimed for the level currently shown. On success the config is fetched
        // again, which rebuilds the banner at that level. The reward status is refreshed for the
        // level currently shown.
        logic.receiveVipCoupon(currentPosition, {
            fetchConfigData(currentPosition)
            fetchVipRewardData(currentPosition)
            // The voucher block stays hidden until updateUIForPosition next runs for a nonzero
            // level.
            hideCommonViews()
        }, {
            // On failure the error's string is shown as a centred toast on the UI thread.
            UiExecutor.executeSyncRunnable {
                ToastUtil.showCentreText(it.toString())
            }
        })
    }

    /**
     * There is no wait here; initBanner is handed to UiExecutor.executeSyncRunnable right away.
     */
    private fun initBannerDelayed(targetPosition: Int) {
        UiExecutor.executeSyncRunnable {
            initBanner(targetPosition)
        }
    }

    private fun initBanner(targetPosition: Int) {
        // Returning on an empty list keeps lastIndex -1 out of coerceIn, which would throw for the
        // range 0..-1.
        if (memberInfoList.isEmpty()) return
        // Each config fetch builds a new adapter and adds one more page listener; in a later
        // listener the equality check sees currentPosition already updated by the first one and
        // returns.
        bannerAdapter = SvipBannerAdapter(memberInfoList, userData)
        mBinding.banner.setAdapter(bannerAdapter)
            .addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    // Ignores reselecting the level already in view, so its reward status is not
                    // fetched twice.
                    if (currentPosition == position) return
                    currentPosition = position
                    updateUIForPosition(position)
                }

                override fun onPageScrollStateChanged(state: Int) {
                }

            })

        mBinding.banner.setBannerGalleryEffect(14, 10)
        bannerAdapter?.setDatas(memberInfoList)

        // Example: a target of 7 with five levels gives 4; a negative target gives 0.
        currentPosition = targetPosition.coerceIn(0, memberInfoList.lastIndex)
        mBinding.banner.setCurrentItem(currentPosition, false)
        // Called directly because onPageSelected would skip this position, since currentPosition
        // was just set to it.
        updateUIForPosition(currentPosition)
    }

    private fun updateUIForPosition(position: Int) {
        // Posted so the curve node is selected after the banner has handled its pending page
        // change.
        mBinding.banner.post {
            mBinding.curveView.selectNode(position)
        }
        fetchVipRewardData(position) // 更新代金券状态
        // Matches by level number, not by list index, then refreshes the perk row whose index
        // equals that number.
        memberInfoList.forEach {
            if (it.vipLevel.toInt() == position) {
                vipPrivilegesAdapter.setCurrentMemberInfo(it.vipLevel.toInt(), it)
                vipPrivilegesAdapter.notifyItemChanged(position)
            }
        }
        // Level 0 hides the voucher block and leaves the header background as it was.
        if (position == 0) {
            hideCommonViews()
        } else {
            showCommonViews()
            mBinding.tvTotal.text =
                if (memberInfoList.isNotEmpty()) "￥${memberInfoList[position].total}" else "￥0"
            // A null coupon shows empty text.
            mBinding.tvForEverAmount.text = memberInfoList[position].coupon ?: ""
            Logger.e("vipPrivilegesAdapter${position}")
            updateBackground(position)
        }
    }

    private fun hideCommonViews() {
        mBinding.run {
            tvForEverAmount.visibility = View.GONE
            tvTotal.visibility = View.GONE
            ivVouchers.visibility = View.GONE
            ivRMBVouchers.visibility = View.GONE
            tvTotalPrice.visibility = View.GONE
            tvForEver.visibility = View.GONE
            tvReceive.visibility = View.GONE
        }
    }

    private fun showCommonViews() {
        mBinding.run {
            tvForEverAmount.visibility = View.VISIBLE
            tvTotal.visibility = View.VISIBLE
            ivVouchers.visibility = View.VISIBLE
            ivRMBVouchers.visibility = View.VISIBLE
            tvTotalPrice.visibility = View.VISIBLE
            tvForEver.visibility = View.VISIBLE
            tvReceive.visibility = View.VISIBLE
        }
    }

    /**
     * Levels 0 to 10 each have a gradient; any other value falls back to the level 0 gradient.
     */
    private fun updateBackground(position: Int) {
        val drawableId = when (position) {
            0 -> R.drawable.bg_gradient_vip0
            1 -> R.drawable.bg_gradient_vip1
            2 -> R.drawable.bg_gradient_vip2
            3 -> R.drawable.bg_gradient_vip3
            4 -> R.drawable.bg_gradient_vip4
            5 -> R.drawable.bg_gradient_vip5
            6 -> R.drawable.bg_gradient_vip6
            7 -> R.drawable.bg_gradient_vip7
            8 -> R.drawable.bg_gradient_vip8
            9 -> R.drawable.bg_gradient_vip9
            10 -> R.drawable.bg_gradient_vip10
            else -> R.drawable.bg_gradient_vip0
        }
        mBinding.viewTitleBar.setBackgroundResource(drawableId)
    }

    override fun initObserve() {
        super.initObserve()
        lifecycleScope.launch {
            // Only the first emission is used, so later user-info changes do not reach this
            // screen; a null emission skips the whole block.
            UserManager.getUserInfoFlow().first()?.apply {
                userData = this
                this@SVIPActivity.vipLevel = this.vipLevel
                UiExecutor.executeSyncRunnable {
                    // Clamped to the known levels. Example: level 12 with eleven levels gives 10;
                    // with no config yet the result is 0.
                    currentPosition = this@SVIPActivity.vipLevel.coerceIn(
                        0, if (memberInfoList.isNotEmpty()) {
                            memberInfoList.lastIndex
                        } else 0
                    )
                    // If the banner is not built yet, only the position is stored; initBanner
                    // later positions itself from its own argument.
                    if (bannerAdapter != null && memberInfoList.isNotEmpty()) {
                        mBinding.banner.setCurrentItem(currentPosition, false)
                        updateUIForPosition(currentPosition)
                    }
                    mBinding.tvGrowthPoint.text = this.experience
                    // An empty or null avatar shows the default head image with rounded corners;
                    // otherwise the avatar is loaded by coilExt.
                    if (TextUtils.isEmpty(this.avatar)) {
                        mBinding.ivCover.coilExt(
                            resources.getDrawable(R.mipmap.ic_mor_head, null),
                            cornerRadius = 50.toPx()
                        )
                    } else {
                        mBinding.ivCover.coilExt(this.avatar)
                    }
                }
            }
        }
        // Runs right after the user-info coroutine is launched, without waiting for it to finish.
        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        mBinding.rvVIP.adapter = vipPrivilegesAdapter
        // Sixteen empty placeholders, one per perk; each row index matches a case in onClickVip.
        val list = List(16) { "" }
        vipPrivilegesAdapter.submitList(list)
        vipPrivilegesAdapter.setOnItemClickListener { _, _, position ->
            onClickVip(position)
        }
    }

    override fun onResume() {
        super.onResume()
        // Puts the banner back on the stored level when returning, for example from the web page.
        if (bannerAdapter != null && memberInfoList.isNotEmpty()) {
            mBinding.banner.setCurrentItem(currentPosition, false)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any messages or callbacks still queued on the main-thread handler.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Positions outside 0 to 15 open no dialog.
     */
    private fun onClickVip(position: Int) {
        when (position) {
            0 -> dialogShow(
                "每月精选礼包",
                "会员专享月度礼，每月1号为游戏时光添彩！",
                "SVIP1会员以上"
            )

            1 -> dialogShow(
                "随心兑换游戏礼",
                "掌喵手游专属商城，供您兑换心动好物！",
                "普通会员以上"
            )

            2 -> dialogShow(
                "专属尊贵标识",
                "掌喵专属标识闪耀，彰显您的独特会员身份。",
                "SVIP1会员以上"
            )

            3 -> dialogShow(
                "海量积分等您领",
                "\"会员升级送积分。SV1：5000；  SV2：2万；  SV3：两万5   SV4：五万；   SV5：十万；\nSV6：20万；SV7：四十万；  SV8：五十万；  SV9:一百万   SV10：二百万\"",
                "SVIP1会员以上"
            )

            4 -> dialogShow(
                "超壕永久代金券",
                "会员晋级领平台专属超壕大额代金券！（永久有效期）",
                "SVIP1会员以上"
            )

            5 -> dialogShow(
                "专属客服优先享",
                "小喵专属贴心管家，优先为您服务，请扫码添加~",
                "SVIP2会员以上"
            )

            6 -> dialogShow(
                "掌喵陪您度生辰",
                "掌喵精心定制生日礼，请完善生日信息或联系客服领取。",
                "SVIP3会员以上"
            )

            7 -> dialogShow(
                "游戏改名特权",
                "随心重塑游戏昵称，详情联系客服操作。",
                "SVIP3会员以上"
            )

            8 -> dialogShow(
                "游戏误操作申请",
                "道具误置换，物品误丢弃，涉及游戏属性等情况不支持，具体由官方判定。",
                "SVIP3会员以上"
            )

            9 -> dialogShow(
                "优先了解新游",
                "联系客服即可优先体验平台新游，爽玩测试服！",
                "SVIP4会员以上"
            )

            10 -> dialogShow(
                "掌喵祝您节假欢",
                "每个法定节假日都有小喵陪你过，登录平台即领专属节日礼~",
                "SVIP4会员以上"
            )

            11 -> dialogShow(
                "月6号充值返利",
                "高级会员专属会员日，游戏充值100%返利！相约每月6号哦！",
                "SVIP5会员以上"
            )

            12 -> dialogShow(
                "为您增光添色",
                "暂未开启，敬请期待！",
                "SVIP6会员以上"
            )

            13 -> dialogShow(
                "游戏数据恢复",
                "物品找回，数据恢复，涉及游戏属性等情况不支持，具体由官方判定。",
                "SVIP6会员以上"
            )

            14 -> dialogShow(
                "高级晋级游戏礼",
                "高级会员晋升专属礼包，小喵从未见过如此豪礼！",
                "SVIP7会员以上"
            )

            15 -> dialogShow(
                "神壕游戏称号",
                "神壕专享游戏称号，顶级会员尊享特权！",
                "SVIP8会员以上"
            )

        }
    }


    /**
     * The title doubles as the analytics button name; the third text is the membership level the
     * perk requires.
     */
    private fun dialogShow(title: String, content: String, endContent: String) {
        EventCollector.onButtonClick("${sourcePageName}-SVIP成长体系", title)
        CustomerDialog.Builder(this@SVIPActivity)
            .setTitle(title)
            .setContent(content)
            .setEnContent(endContent)
            .onCreate()
            .show()
    }

}
