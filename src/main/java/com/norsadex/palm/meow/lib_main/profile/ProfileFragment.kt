/*
 * Drives the profile screen: account and membership details, the user's own games, and a
 * recommended-games list, each row with a download control. ProfileLogic exposes userData,
 * gameData and recommendListData, and the observers registered in initObserve turn them into views
 * and adapter lists. refreshData requests all three and runs on resume, on swipe-to-refresh, after
 * a successful sign-in and on any "event_to_main" bus event. Download progress arrives through
 * MultiTaskDownloader.liveTask and redraws matching rows with a partial payload. Each list gets an
 * exposure tracker that is rebuilt after every submit and torn down with the view, and every
 * screen launch goes through one shared result launcher.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.updateLayoutParams
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask
import com.norsadex.palm.meow.lib_base.bean.MyGameData
import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBeanData
import com.norsadex.palm.meow.lib_base.bean.UserInfoData
import com.norsadex.palm.meow.lib_base.event.ToManItem
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.VIEW_CLICK_INTERVAL_TIME
import com.norsadex.palm.meow.lib_base.ext.clickExt
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.ConvertToDownload
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.utils.maskPhoneNumber
import com.norsadex.palm.meow.lib_main.adapter.ProfileAdapter
import com.norsadex.palm.meow.lib_main.adapter.RecentAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentProfileBinding
import com.norsadex.palm.meow.lib_main.download.DownloadActivity
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.home.child.details.MyGiftBagActivity
import com.norsadex.palm.meow.lib_main.msg.SystemMsgActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.CuPonActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.CustomerActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.MoneySavingCardActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.UserSettingActivity
import com.norsadex.palm.meow.lib_main.profile.logic.ProfileLogic
import com.norsadex.palm.meow.lib_main.setting.SetUpActivity
import com.norsadex.palm.meow.lib_main.welfare.child.CoinRechargeActivity
import com.norsadex.palm.meow.lib_main.welfare.child.SVIPActivity
import com.norsadex.palm.meow.lib_main.widget.RecyclerViewExposureTracker
import com.norsadex.palm.meow.res.R
import java.io.File
import kotlin.jvm.internal.Ref

class ProfileFragment : BaseFragment<ProfileLogic, FragmentProfileBinding>() {
    /**
     * recentAdapter backs mBinding.recyclerview (the user's games, column position "1"), and
     * myRecentAdapter backs recCommend (recommended games, column position "2"); the analytics
     * calls in this class follow that pairing.
     */
    private val recentAdapter by lazy(RecentAdapterFactory)
    private val myRecentAdapter by lazy(MyRecentAdapterFactory)
    /**
     * Kept as a string from the last setUserVip call and read by every colour and icon setter
     * there. It stays "0" until user info arrives, and startSVIPActivity parses it to an Int.
     */
    private var vipLevel = "0"
    /**
     * Captured once in initView so setUserVip can put the layout's original text back before
     * deciding whether to overwrite it.
     */
    private var moneyCardDefaultText = ""

    /**
     * These live as long as the fragment, not the view, because onDestroyView leaves them alone;
     * only refreshData and onDestroy empty them.
     */
    val exposedMyGameIds = mutableSetOf<String>()
    val exposedRecommendGameIds = mutableSetOf<String>()

    /**
     * Each tracker is nullable because it exists only after its list has been submitted, and it is
     * destroyed and nulled whenever its RecyclerView goes away or is rebuilt.
     */
    private var myGameTracker: RecyclerViewExposureTracker<MyGameData>? = null
    private var recommendGameTracker: RecyclerViewExposureTracker<RecommendFindMoreGameBeanData>? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Forces the top bar to a fixed height of 40 units converted by toPx, whatever the layout
        // declares.
        mBinding.viewBar.updateLayoutParams {
            height = 40.toPx()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

        mBinding.recyclerview.adapter = recentAdapter
        mBinding.recCommend.adapter = myRecentAdapter
        // Read right after the binding is ready, before setUserVip can change it, so the saved
        // value is the layout's own text.
        moneyCardDefaultText = mBinding.moneyCard.text.toString()

        mBinding.swipeRefreshLayout.setOnRefreshListener {
            refreshData()
        }

    }

    /**
     * Each return to the screen reloads user info, both game lists and the message and download
     * badge markers.
     */
    override fun onResume() {
        super.onResume()
        logic.getUserInfo()
        refreshData()
        updateDotMarkers()
    }

    /**
     * The trackers hold the RecyclerViews, so they are released with the view; nulling them lets
     * the next submit start from a clean state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        myGameTracker?.destroy()
        recommendGameTracker?.destroy()
        myGameTracker = null
        recommendGameTracker = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // 清空曝光记录
        exposedMyGameIds.clear()
        exposedRecommendGameIds.clear()
    }

    override fun initListener() {

        // Nothing happens when the item or its gameId is null. The click is logged with action
        // code "4", the same code the recommended list uses for opening details.
        recentAdapter.setOnItemClickListener { adapter, view, position ->
            recentAdapter.getItem(position)?.gameId?.let {
                startGameDetailsActivity(it)
                EventCollector.onResourcePositionClick("我的", "我的游戏", "1", position.toString(), "4", recentAdapter.getItem(position)?.gameId.toString(),recentAdapter.getItem(position)?.gameName?:"" )
            }
        }

        myRecentAdapter.setOnItemClickListener { _, _, position ->
            myRecentAdapter.getItem(position)?.gameId?.let {
                startGameDetailsActivity(it)
                EventCollector.onResourcePositionClick("我的", "我的-推荐游戏", "2", position.toString(), "4", myRecentAdapter.getItem(position)?.gameId.toString(),myRecentAdapter.getItem(position)?.gameName?:"" )
            }
        }

        // The child click is the row's download button; an item that does not cast to MyGameData
        // is ignored.
        recentAdapter.clickChildListener = { view, position ->
            (recentAdapter.getItem(position) as? MyGameData)?.let {
                handleGameDownload("我的游戏","1",position, ConvertToDownload.convertMyGameDataDownloadTask(it))
            }
        }

        // Recommended items are converted with a different ConvertToDownload method, but both
        // lists then share handleGameDownload.
        myRecentAdapter.clickChildListener = { view, position ->
            myRecentAdapter.getItem(position)!!.let { game ->
                val gameBeanTask = ConvertToDownload.convertToGameDownloadTask(game)
                handleGameDownload("我的-推荐游戏","2",position, gameBeanTask)
            }
        }

        // Most buttons use numbered single-click listener classes with an interval of 500; they
        // get the fragment so they can call its internal start and handle methods.
        with(mBinding) {
            tvRechargeCoin.setOnClickListener(ProfileSingleClickListener1(tvRechargeCoin, 500, this@ProfileFragment))
            lCoinPlay.setOnClickListener(ProfileSingleClickListener2(lCoinPlay, 500, this@ProfileFragment))

            ivAvatar.setOnClickListener(ProfileSingleClickListener3(ivAvatar, 500, this@ProfileFragment))
            ivSettings.setOnClickListener(ProfileSingleClickListener4(ivSettings, 500, this@ProfileFragment))
            lMoneyCard.setOnClickListener(ProfileSingleClickListener5(lMoneyCard, 500, this@ProfileFragment))
            moneyCard.setOnClickListener(ProfileSingleClickListener6(moneyCard, 500, this@ProfileFragment))
            tvCardType.setOnClickListener(ProfileSingleClickListener7(tvCardType, 500, this@ProfileFragment))
            // The phone label instead uses ClickThrottleListener with its own fresh Ref.LongRef
            // and the shared VIEW_CLICK_INTERVAL_TIME.
            tvPhone.setOnClickListener(ClickThrottleListener(Ref.LongRef(), VIEW_CLICK_INTERVAL_TIME))

            // Posts a ToManItem on the "event_to_item" bus: index 1 from myMoreGame and index 0
            // from rlMoreGame.
            myMoreGame.setOnClickListener {
                postToManItemEvent(1)
            }

            rlMoreGame.setOnClickListener {
                postToManItemEvent(0)
            }

            imageDownload.setOnClickListener { startDownloadActivity() }
            ivMsg.setOnClickListener { startSystemMsgActivity() }
            llParentCustomer.setOnClickListener(ProfileSingleClickListener8(llParentCustomer, 500, this@ProfileFragment))
            llParentGifbag.setOnClickListener(ProfileSingleClickListener9(llParentGifbag, 500, this@ProfileFragment))
            llParentCupon.setOnClickListener(ProfileSingleClickListener10(llParentCupon, 500, this@ProfileFragment))
            appTextSign.setOnClickListener(ProfileSingleClickListener11(appTextSign, 500, this@ProfileFragment))

            btnOpen.setOnClickListener(ProfileSingleClickListener12(btnOpen, 500, this@ProfileFragment))
            rlCardTop.setOnClickListener(ProfileSingleClickListener13(rlCardTop, 500, this@ProfileFragment))
            ivVipRight.setOnClickListener(ProfileSingleClickListener14(ivVipRight, 500, this@ProfileFragment))
        }
    }

    override fun initObserve() {
        // Only this observer stops the swipe-refresh spinner, so a refresh ends as soon as user
        // info comes back, even if the game lists are still loading.
        logic.userData.observe(viewLifecycleOwner) { getUserInfoBean ->
            mBinding.swipeRefreshLayout.isRefreshing = false
            setUserVip(getUserInfoBean.data)
        }

        logic.gameData.observe(viewLifecycleOwner) { getMyGameListBean ->
            val list = getMyGameListBean.data
            // An empty list swaps the RecyclerView for the empty-state image and drops the
            // tracker, since there are no rows left to watch.
            if (list.isEmpty()) {
                mBinding.noNetworkView.visibility = View.VISIBLE
                mBinding.noNetworkView.setImage(R.mipmap.not_empty_game)
                mBinding.recyclerview.visibility = View.GONE
                // 空数据时清理跟踪器
                myGameTracker?.destroy()
                myGameTracker = null
            } else {
                mBinding.noNetworkView.visibility = View.GONE
                mBinding.recyclerview.visibility = View.VISIBLE
                recentAdapter.submitList(list)

                // 数据更新后重新初始化跟踪器
                mBinding.recyclerview.post {
                    myGameTracker?.destroy() // 确保清理旧实例
                    myGameTracker = RecyclerViewExposureTracker.Builder<MyGameData>()
                        .setRecyclerView(mBinding.recyclerview)
                        .setHost(this@ProfileFragment)
                        .setExposureThreshold(0.5f)
                        .setGetUniqueId(ExposedIdSelector)
                        .setOnExposure(ExposureReporter(this@ProfileFragment))
                        .build()
                }
            }
        }

        // Each recommended item's url is copied from downloadUrl and its id from gameId before the
        // list is submitted. With null data the loop is skipped and null is submitted.
        logic.recommendListData.observe(viewLifecycleOwner) { getRecommendListBean ->
            getRecommendListBean.data?.forEach {
                it.url = it.downloadUrl
                it.id = it.gameId
            }

            myRecentAdapter.submitList(getRecommendListBean.data)

            // 数据更新后重新初始化跟踪器
            mBinding.recCommend.post {
                recommendGameTracker?.destroy() // 确保清理旧实例
                recommendGameTracker = RecyclerViewExposureTracker.Builder<RecommendFindMoreGameBeanData>()
                    .setRecyclerView(mBinding.recCommend)
                    .setHost(this@ProfileFragment)
                    .setExposureThreshold(0.5f)
                    .setGetUniqueId(RecommendGameIdMapper)
                    .setOnExposure(RecommendGameExposureReporter(this@ProfileFragment))
                    .build()
            }
        }

        // For each task update, the row whose gameId equals the task id is found in each adapter
        // and redrawn with the "payloads" payload; -1 means that list has no such row. A game in
        // both lists updates in both.
        MultiTaskDownloader.liveTask.observe(viewLifecycleOwner) { getAppDownloadTask ->
            val myGameItemPar =
                myRecentAdapter.items.indexOfFirst { it.gameId == getAppDownloadTask.id }
            if (myGameItemPar != -1) {
                myRecentAdapter.notifyItemChanged(myGameItemPar, "payloads")
            }

            val itemPar = recentAdapter.items.indexOfFirst { it.gameId == getAppDownloadTask.id }
            if (itemPar != -1) {
                recentAdapter.notifyItemChanged(itemPar, "payloads")
            }
        }

        // Any event on "event_to_main", whatever its payload, triggers a full refresh.
        LiveEventBus.get<Any>("event_to_main").observe(viewLifecycleOwner, LifecycleObserverAdapter<Any> {
            refreshData()
        })
    }

    /**
     * Logs the tap and then asks the logic layer to sign in. On success it shows the returned
     * score and refreshes, so setUserVip disables the button through isTodaySign; failures go to
     * ShowSignTaskError.
     */
    internal fun handleSignTask() {
        EventCollector.onButtonClick("我的","签到")
        logic.taskSign({ score ->
            ToastUtil.showCentreText("签到成功${score.score}")
            refreshData()
        }, ShowSignTaskError)
    }

    /**
     * The exposure sets are cleared before the requests go out; results come back only through the
     * observers in initObserve.
     */
    private fun refreshData() {
        exposedRecommendGameIds.clear()
        exposedMyGameIds.clear()
        logic.getUserInfo()
        logic.getGameList()
        logic.getRecommendList()
    }

    /**
     * Passes the badge views to the logic layer, which decides what each one shows.
     */
    private fun updateDotMarkers() {
        logic.isMessageCount(mBinding.ivMsg)
        logic.getDownload(mBinding.imageDownload)
    }

    /**
     * Acts on the task's current state: idle, paused, failed or cancelled starts a download
     * (logged with "1"), waiting removes it from the queue, downloading pauses it, and completed
     * installs the file at localPath (logged with "2"). Any other state does nothing. For example,
     * tapping a paused task calls download(task) and logs "1".
     */
    private fun handleGameDownload(columnName: String, columnPosition: String, position: Int, task: GameDownloadTask,) {
        when (task.state) {
            MultiTaskDownloader.IDLE, MultiTaskDownloader.PAUSED, MultiTaskDownloader.FAILED, MultiTaskDownloader.CANCELLED -> {
                MultiTaskDownloader.download(task)
                EventCollector.onResourcePositionClick("我的", columnName, columnPosition, position.toString(), "1", task.id.toString(), task.name ?: "")

            }
            MultiTaskDownloader.WAITING -> {
                MultiTaskDownloader.removeWaitTask(task)
            }
            MultiTaskDownloader.DOWNLOADING -> {
                MultiTaskDownloader.pauseTask(task)
            }
            MultiTaskDownloader.COMPLETED -> {
                ApkUtils.installApk(requireContext(), File(task.localPath))
                EventCollector.onResourcePositionClick("我的", columnName, columnPosition, position.toString(), "2", task.id.toString(), task.name ?: "")
            }
        }
    }

    private fun setUserVip(data: UserInfoData) {
        with(mBinding) {

            // A null or empty avatar falls back to the default head image; otherwise that same
            // image is the placeholder for the loader.
            if (data.avatar.isNullOrEmpty()) {
                ivAvatar.setImageResource(R.mipmap.ic_mor_head)
            } else {
                ivAvatar.coilExt(data.avatar,
                    R.mipmap.ic_mor_head,
                    cornerRadius = 50.toPx())
            }

            tvJoin.text = getString(R.string.user_add_join_the_platform, data.joinDays)
            tvExpireTime.text = data.expireTime
            // This row's visibility comes from UserManager.getCard(), not from this response; it
            // shows only when that value is "1".
            lMoneyCard.visibility =
                if (UserManager.getCard() == "1") View.VISIBLE else View.GONE
            // When isTodaySign is "1", the button reads as signed and is disabled, so
            // handleSignTask cannot run again until fresh data says otherwise.
            appTextSign.text = if (data.isTodaySign == "1") "已签到" else "签到"
            appTextSign.isEnabled = data.isTodaySign != "1"
            // A null, blank or literal "null" nickname falls back to the masked mobile number.
            tvPhone.text = if (data.nickname.isNullOrBlank() || data.nickname == "null")
                maskPhoneNumber(data.mobile) else data.nickname


            // moneyCard's text starts from its layout text; only the else branch replaces it.
            moneyCard.text = moneyCardDefaultText
            // Card types "3", "2" and "4" map to month card, week card and expired. Any other
            // value, null included, shows not activated and switches moneyCard to an activate-now
            // prompt.
            tvCardType.text = when (data.cardType) {
                "3" -> {
                    "月卡"
                }
                "2" -> {
                    "周卡"

                }
                "4" -> {
                    "已过期"
                }
                else -> {
                    moneyCard.text = "立即开通"
                    "未开通"
                }
            }

            // The single vipLevel string drives both VIP icons and the colour of every widget
            // below, while lineVip uses cardType, defaulting to "0". Missing level name, coupon
            // and balance fall back to fixed defaults.
            vipLevel = data.vipLevel.toString()
            ivVipLeft.setIconByType(vipLevel)
            ivVipRight.setIconByType(vipLevel)

            lineVip.setGradientColors(data.cardType ?: "0")
            tvVipType.setColor(vipLevel, data.vipLevelName ?: "普通会员")
            btnOpen.setColor(vipLevel)
            tvUserVoucher.setColor(vipLevel)
            tvVoucher.setColor(vipLevel, data.couponAmount ?: "0")
            tvCoinPlay.setColor(vipLevel)
            tvCoin.setColor(vipLevel, data.balanceAmount ?: "0")
            tvRechargeCoin.setColor(vipLevel)
            tvRechargeCoin.setBackGrad(vipLevel)
            lVipBg.setGradientColors(vipLevel)
        }
    }

    /**
     * Created once as a property, and every launch below except DownloadActivity goes through it;
     * results are handled by ActivityResultHandler.
     */
    private val activityLauncher =
        FragmentActivityNavigator.registerForResult(this@ProfileFragment, ActivityResultHandler)

    private fun startGameDetailsActivity(gameId: String) {
        // The initializer carries the gameId into the intent for the details screen.
        FragmentActivityNavigator.launch(activityLauncher, GameDetailsActivity::class.java, this@ProfileFragment, GameDetailsIntentInitializer(gameId))
    }

    internal fun startCoinRechargeActivity() {
        FragmentActivityNavigator.launch(activityLauncher, CoinRechargeActivity::class.java, this@ProfileFragment, CoinRechargeIntentInitializer)
    }

    internal fun startUserSettingActivity() {
        FragmentActivityNavigator.launch(activityLauncher, UserSettingActivity::class.java, this@ProfileFragment, UserSettingIntentInitializer)
    }

    internal fun startSetUpActivity() {
        FragmentActivityNavigator.launch(activityLauncher, SetUpActivity::class.java, this@ProfileFragment)
    }

    /**
     * Started with startActivityExt instead of the shared launcher, so no result comes back from
     * this screen.
     */
    private fun startDownloadActivity() {
        startActivityExt(DownloadActivity::class)
    }

    private fun startSystemMsgActivity() {
        FragmentActivityNavigator.launch(activityLauncher, SystemMsgActivity::class.java, this@ProfileFragment, SystemMsgIntentInitializer)
    }

    internal fun startCustomerActivity() {
        FragmentActivityNavigator.launch(activityLauncher, CustomerActivity::class.java, this@ProfileFragment, CustomerIntentInitializer)
    }

    internal fun startMyGiftBagActivity() {
        FragmentActivityNavigator.launch(activityLauncher, MyGiftBagActivity::class.java, this@ProfileFragment, MyGiftBagIntentInitializer)
    }

    internal fun startCuPonActivity() {
        FragmentActivityNavigator.launch(activityLauncher, CuPonActivity::class.java, this@ProfileFragment, CuPonIntentInitializer)
    }

    /**
     * currentPosition is the stored vipLevel parsed to an Int, for example "2" gives 2, and the
     * source page is fixed to the profile page name.
     */
    internal fun startSVIPActivity() {
        FragmentActivityNavigator.launch(activityLauncher, SVIPActivity::class.java, this@ProfileFragment) {
                putExtra("currentPosition", vipLevel.toInt())
                putExtra("source_page_name", "我的")
        }
    }

    internal fun startMoneySavingCardActivity() {
        FragmentActivityNavigator.launch(activityLauncher, MoneySavingCardActivity::class.java, this@ProfileFragment, MoneySavingCardIntentInitializer)
    }

    /**
     * Wraps the index in a ToManItem and posts it on the "event_to_item" channel.
     */
    private fun postToManItemEvent(position: Int) {
        LiveEventBus.get<ToManItem>("event_to_item").post(ToManItem(position))
    }
}
