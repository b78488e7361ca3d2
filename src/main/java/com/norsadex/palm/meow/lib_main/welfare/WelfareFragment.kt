/*
 * Shows the gift center: a header for one game, three gift lists grouped by type, and an
 * activity-center banner. On setup it asks WelfareLogic for the selectable games, the recently
 * played game and the platform activity. The observers in initObserve fill the header, the banner
 * and the lists as answers arrive. The recent-game answer in turn requests that game's gift list,
 * unless the user has picked another game from the more-games dialog, which sets isSelect and
 * keeps the list on that pick. Taps open gift, SVIP, game details, savings card or H5 pages, and
 * exposure, click and page-display events go to EventCollector.
 */
package com.norsadex.palm.meow.lib_main.welfare

import android.content.Intent
import android.os.Bundle
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.bean.UserInfoData
import com.norsadex.palm.meow.lib_base.bean.WelfareGameBean
import com.norsadex.palm.meow.lib_base.bean.WelfareGifListChild
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.event.toWelfareItem
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator.getParam
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator.launch
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator.registerForResult
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.PointsUtils
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.adapter.GiftPackageAdapter
import com.norsadex.palm.meow.lib_main.adapter.IntegralAdapter
import com.norsadex.palm.meow.lib_main.adapter.VipGiftPackageAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentWelfareBinding
import com.norsadex.palm.meow.lib_main.dialog.DialogManager
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.listener.WelfareGifClickInterface
import com.norsadex.palm.meow.lib_main.profile.child.activity.MoneySavingCardActivity
import com.norsadex.palm.meow.lib_main.web.PointH5Activity
import com.norsadex.palm.meow.lib_main.welfare.child.SVIPActivity
import com.norsadex.palm.meow.lib_main.welfare.child.WelfareGiftActivity
import com.norsadex.palm.meow.lib_main.welfare.logic.WelfareLogic
import com.norsadex.palm.meow.lib_main.widget.ExposureHelper
import com.norsadex.palm.meow.lib_main.widget.ScrollExposureUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import rxhttp.wrapper.utils.GsonUtil

/**
 * 禮包中心
 */
class WelfareFragment : BaseFragment<WelfareLogic, FragmentWelfareBinding>() {
    private val TAG = WelfareFragment::class.simpleName+"/福利---"
    private val giftAdapter = GiftPackageAdapter()
    private val integralAdapter = IntegralAdapter()
    private val vipGiftPackageAdapter = VipGiftPackageAdapter()
    /**
     * Games offered in the more-games dialog; empty until the gameMoreListData observer replaces
     * it, so an early tap passes an empty list.
     */
    var mMoreGameList: List<WelfareGameBean> =  ArrayList()
    /**
     * Id and name of the game whose gifts are shown; null until the recent-game answer or a dialog
     * pick sets them, and passed as they are to the gift, details and exchange screens.
     */
    private var mGameId: String? = null
    private var mGameName: String? = null
    /**
     * SVIP level copied from the user info in onResume; stays 0 until that read finishes.
     */
    private var  vipLevel =  0
    /**
     * Game picked in the more-games dialog. The recent-game observer reads it only while isSelect
     * is true, and isSelect becomes true only right after this is assigned, so it is always set
     * before that read.
     */
    lateinit var  welfareGameData :WelfareGameBean

    //暴漏礼包中心页面
    private var onPageDisPlay = true
    /**
     * Watches the activity-center image for exposure; created in showActivityCenterAfterDelay and
     * released in onDestroyView.
     */
    private var exposureHelper: ExposureHelper? = null
    /**
     * True after a dialog pick; while true, a fresh recent-game answer reloads the picked game's
     * gifts instead of switching the header back. initView and fragmentEvent reset it to false.
     */
    private var  isSelect =false
    /**
     * Id of the platform activity from mPlatform; while it is null, exposure and click events
     * report an empty id.
     */
    var  mActivityId:String?=null
    /**
     * Sizes the top bar to 40.toPx(), binds the three adapters and routes row taps to the gift
     * page. It shows the activity-center views only when the user's activity flag matches "1". It
     * then asks for data and sets up exposure tracking.
     */
    override fun initView(savedInstanceState: Bundle?) {
        isSelect =false

        val params = mBinding.viewBar.getLayoutParams()
        params.height = 40.toPx()
        mBinding.viewBar.setLayoutParams(params)

        mBinding.rvGift.adapter =giftAdapter
        mBinding.rvIntegral.adapter =integralAdapter

        integralAdapter.setOnItemClickListener { adapter, view, position ->
            startWelfareActivity()
        }

        vipGiftPackageAdapter.setOnItemClickListener { adapter, view, position ->
            startWelfareActivity()
        }
        giftAdapter.setOnItemClickListener { adapter, view, position ->
            startWelfareActivity()
        }


        mBinding.rvVip.adapter =vipGiftPackageAdapter

        // The VIP adapter's own callback opens the exchange dialog with the item's title and id,
        // while a plain row tap still opens the gift page.
        vipGiftPackageAdapter.vipClickItem(object :
            WelfareGifClickInterface<WelfareGifListChild>{
            override fun onCLick(data: WelfareGifListChild) {
                  showDialogClick(data.titleName,data.id)
            }
        })

        Logger.e("平台会员日-----"+UserManager.getUserActivity())

        // The check compares against the string "1", so a null or any other flag value takes the
        // GONE branch.
        if (UserManager.getUserActivity()=="1"){
            mBinding.ivActivityCenter.visibility=VISIBLE
        }else{
            mBinding.ivActivityCenter.visibility=GONE
        }


        if (UserManager.getUserActivity()=="1"){
            mBinding.viewActivityCenterBottomBg.visibility=VISIBLE
        }else{
            mBinding.viewActivityCenterBottomBg.visibility=GONE
        }

        if (UserManager.getUserActivity()=="1"){
            mBinding.tvActivityCenterTitle.visibility=VISIBLE
        }else{
            mBinding.tvActivityCenterTitle.visibility=GONE
        }

        if (UserManager.getUserActivity()=="1"){
            mBinding.tvActivityCenterDesc.visibility=VISIBLE
        }else{
            mBinding.tvActivityCenterDesc.visibility=GONE
        }

        if (UserManager.getUserActivity()=="1"){
            mBinding.tvNoMore.visibility=VISIBLE
        }else{
            mBinding.tvNoMore.visibility=GONE
        }
        if (UserManager.getUserActivity()=="1"){
            mBinding.tvActivityCenter.visibility=VISIBLE
        }else{
            mBinding.tvActivityCenter.visibility=GONE
        }

        mBinding.nestedScrollView.navigationBarsPadding()


        val barParams = mBinding.viewBar.getLayoutParams()
        barParams.height = 40.toPx()
        mBinding.viewBar.setLayoutParams(barParams)

        mBinding.rvGift.adapter =giftAdapter
        mBinding.rvIntegral.adapter =integralAdapter

        //最后玩的游戏-渲染
        mBinding.ivPlayingCover.singleClick {
            startDetailsActivity()
        }

        integralAdapter.setOnItemClickListener { adapter, view, position ->
            startWelfareActivity()
        }


        vipGiftPackageAdapter.setOnItemClickListener { adapter, view, position ->
            startWelfareActivity()
        }
        giftAdapter.onGiftPackageListener = {

        }

        giftAdapter.setOnItemClickListener { adapter, view, position ->
            startWelfareActivity()
        }

        mBinding.rvVip.adapter =vipGiftPackageAdapter
        Logger.e("平台会员日-----"+UserManager.getUserActivity())
        if (UserManager.getUserActivity()=="1"){
            mBinding.ivActivityCenter.visibility=VISIBLE
        }else{
            mBinding.ivActivityCenter.visibility=GONE
        }
        if (UserManager.getUserActivity()=="1"){
            mBinding.viewActivityCenterBottomBg.visibility=VISIBLE
        }else{
            mBinding.viewActivityCenterBottomBg.visibility=GONE
        }

        if (UserManager.getUserActivity()=="1"){
            mBinding.tvActivityCenterTitle.visibility=VISIBLE
        }else{
            mBinding.tvActivityCenterTitle.visibility=GONE
        }

        if (UserManager.getUserActivity()=="1"){
            mBinding.tvActivityCenterDesc.visibility=VISIBLE
        }else{
            mBinding.tvActivityCenterDesc.visibility=GONE
        }

        if (UserManager.getUserActivity()=="1"){
            mBinding.tvNoMore.visibility=VISIBLE
        }else{
            mBinding.tvNoMore.visibility=GONE
        }
        if (UserManager.getUserActivity()=="1"){
            mBinding.tvActivityCenter.visibility=VISIBLE
        }else{
            mBinding.tvActivityCenter.visibility=GONE
        }
        mBinding.nestedScrollView.navigationBarsPadding()
        // Each request answers through the LiveData observed in initObserve; the recent-game
        // answer then triggers the gift list request.
        logic.getMoreGames()
        logic.welfareMyGameRecent()
        logic.getActivityes()

        showActivityCenterAfterDelay()
        fragmentEvent()

    }

    /**
     * Registers ivActivityCenter inside nestedScrollView with an ExposureHelper that fires only
     * when the image is fully visible. It then sends an activity_display event with the current
     * mActivityId, or an empty id if the platform activity has not arrived yet.
     */
    private fun showActivityCenterAfterDelay() {
        // 在 Activity/Fragment 中创建 Helper
        exposureHelper = ExposureHelper.Builder(requireActivity())
            .addTargetView(mBinding.ivActivityCenter)
            .addParentScrollView(mBinding.nestedScrollView)
            .requireFullyVisible(true)  // 完全可见才触发曝光
            .setExposureListener {
                Logger.e("ExposureHelper---"+it.id)
                EventCollector.onActivityExpose(mActivityId?:"","activity_display","活动入口展示")

            }
            .build()
    }


    /**
     * Clears the shared scroll-exposure state and releases the helper, so a recreated view starts
     * tracking afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ScrollExposureUtils.resetExposureState()  // 退出时重置
        exposureHelper?.destroy()  // 释放资源
    }
    /**
     * Opens game details through activityLauncher, so the return is reported by its callback; the
     * source extra names this page.
     */
    fun startDetailsActivity() {
        launch(activityLauncher, GameDetailsActivity::class.java, this) {
            putExtra(GameDetailsActivity.GAME_ID,mGameId)
            putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "福利中心")
        }
    }
    /**
     * Opens the gift page for the current game under the keys game_id and game_name; many taps on
     * this screen end here.
     */
    fun startWelfareActivity(){
        launch(activityLauncher, WelfareGiftActivity::class.java, this){
            putExtra("game_id", mGameId)
            putExtra("game_name", mGameName)
        }

    }
    /**
     * Passes vipLevel as currentPosition. A tap made before onResume's user read finishes sends
     * the previous value, which is 0 on first display.
     */
    fun startWelfareActivitySvip(){
        launch(activityLauncher, SVIPActivity::class.java, this){
            putExtra("currentPosition", vipLevel)
            putExtra("source_page_name", "福利中心")
        }

    }

    /**
     * Created as a property, so registration happens when the fragment is constructed, before any
     * launch uses it. On return it reports a page display for this page, paired with the name
     * getParam gives for the result key.
     */
    private val activityLauncher: ActivityResultLauncher<Intent> =
        registerForResult(this) { sourceTag, data ->
            val name = getParam(data, "result", "福利中心")
            EventCollector.onPageDisPlay("福利中心", name)
            Logger.d("activityLauncher", name)
        }
    /**
     * Resets the screen to the recent game: clearing isSelect means the coming recent-game answer
     * replaces the header and reloads that game's gifts. Runs from initView and on each
     * event_to_welfare bus event. It re-applies the bar size, adapters, listeners and banner
     * visibility, then asks for the three data sets again.
     */
    private fun fragmentEvent() {
        isSelect =false
        val params = mBinding.viewBar.getLayoutParams()
        params.height = 40.toPx()
        mBinding.viewBar.setLayoutParams(params)

        mBinding.rvGift.adapter =giftAdapter
        mBinding.rvIntegral.adapter =integralAdapter

        // Points-exchange items open the exchange dialog with their title and id, the same path
        // VIP items take.
        integralAdapter.onIntegralClickItem(object :
            WelfareGifClickInterface<WelfareGifListChild>{
            override fun onCLick(data: WelfareGifListChild) {
                showDialogClick(data.titleName,data.id)//积分兑换
            }
        })

        integralAdapter.setOnItemClickListener { adapter, view, position ->
            startWelfareActivity()
        }

        vipGiftPackageAdapter.setOnItemClickListener { adapter, view, position ->
            startWelfareActivity()
        }
        giftAdapter.setOnItemClickListener { adapter, view, position ->
            startWelfareActivity()
        }

        mBinding.rvVip.adapter =vipGiftPackageAdapter
        Logger.e("平台会员日-----"+UserManager.getUserActivity())
        if (UserManager.getUserActivity()=="1"){
            mBinding.ivActivityCenter.visibility=VISIBLE
        }else{
            mBinding.ivActivityCenter.visibility=GONE
        }
        if (UserManager.getUserActivity()=="1"){
            mBinding.viewActivityCenterBottomBg.visibility=VISIBLE
        }else{
            mBinding.viewActivityCenterBottomBg.visibility=GONE
        }

        if (UserManager.getUserActivity()=="1"){
            mBinding.tvActivityCenterTitle.visibility=VISIBLE
        }else{
            mBinding.tvActivityCenterTitle.visibility=GONE
        }

        if (UserManager.getUserActivity()=="1"){
            mBinding.tvActivityCenterDesc.visibility=VISIBLE
        }else{
            mBinding.tvActivityCenterDesc.visibility=GONE
        }
        if (UserManager.getUserActivity()=="1"){
            mBinding.tvNoMore.visibility=VISIBLE
        }else{
            mBinding.tvNoMore.visibility=GONE
        }

        if (UserManager.getUserActivity()=="1"){
            mBinding.tvActivityCenter.visibility=VISIBLE
        }else{
            mBinding.tvActivityCenter.visibility=GONE
        }

        mBinding.nestedScrollView.navigationBarsPadding()
        logic.getMoreGames()
        logic.welfareMyGameRecent()
        logic.getActivityes()

    }

    override fun initListener() {
        mBinding.tvMoreGame .singleClick {
            // The dialog gets whatever list has arrived so far. A pick stores the game and sets
            // isSelect, so a later recent-game answer keeps this game. It then asks for the picked
            // game's gifts and redraws the header.
            DialogManager.moreGamesDialog(requireActivity(),mMoreGameList){
                Logger.i("搜索筛选==="+GsonUtil.toJson(it))
                welfareGameData =it
                isSelect =true
                logic.welfareGifList(it.gameId)
                onRefreshUI(welfareGameData)
            }
        }
        // The more-gift link and both section headers below open the gift page for the current
        // game.
        mBinding.tvMoreGift  .singleClick {
            startWelfareActivity()
        }

        mBinding.rlParentIntegral .singleClick {
            startWelfareActivity()

        }

        mBinding.rlParentVip .singleClick {
            startWelfareActivity()
        }
        // The SVIP image opens the SVIP page at the user's level.
        mBinding.ivVipWelfare.singleClick {
            startWelfareActivitySvip()

        }

        // Reports the click with the activity id, then opens the H5 page at APP_PLATFORM_VIP
        // followed by the common parameters built for "40".
        mBinding.ivActivityCenter   .singleClick {
            EventCollector.onActivityExpose(mActivityId?:"","activity_click","活动入口点击")
            startActivityExt(
                PointH5Activity::class,
            ){
                val url =AppConfig.APP_PLATFORM_VIP+PointsUtils.buildCommonParams("40")
                putExtra(
                    "url",url
                )
                Logger.e("==============="+url)
            }
        }

        // Opens the same H5 page, this time at API_H5REEASE plus APP_POINTS plus the same common
        // parameters.
        mBinding.viewRightBottomBg   .singleClick {
            startActivityExt(
                PointH5Activity::class,
            ){
                putExtra(
                    "url",AppConfig.API_H5REEASE+AppConfig.APP_POINTS+PointsUtils.buildCommonParams("40")
                )
            }
        }

        mBinding.viewRightTopBg   .singleClick {
            startMoneySavingCardActivity()
        }



    }

    /**
     * On each resume it reads the first user info from the flow and copies its vipLevel; a null
     * user leaves the old level in place.
     */
    override fun onResume() {
        super.onResume()

        lifecycleScope.launch {
            val userInfo:UserInfoData? = UserManager.getUserInfoFlow().first()
            userInfo?.let {
                Logger.e("SVIP等级" +it.vipLevel)
                vipLevel=it.vipLevel
            }

        }

        // onPageDisPlay starts true and is never set back, so this page display is reported only
        // on the first resume of this fragment instance; returns from launched pages are reported
        // by activityLauncher instead.
        if (onPageDisPlay) {
            onPageDisPlay = false
            Logger.i("onPageDisPlay福利$onPageDisPlay")
            EventCollector.onPageDisPlay("福利中心", "")

        }
    }

    override fun initObserve() {
        super.initObserve()
        // Each event_to_welfare event resets to the recent game and reloads everything through
        // fragmentEvent.
        LiveEventBus.get<toWelfareItem>("event_to_welfare").observe(this){
            fragmentEvent()
        }
        logic.gameMoreListData.observe(this){
           mMoreGameList =it.data
        }
        // Handles the recent-game answer. With a dialog pick active, it only reloads the picked
        // game's gifts and leaves the header and ids alone. Otherwise it takes the recent game as
        // current, requests its gifts and fills the header. Example: after picking game A, a
        // redeem success calls welfareMyGameRecent, and this answer reloads A's gifts rather than
        // jumping back.
        logic.mWelFaRetData.observe(this){
            if (isSelect){
                logic.welfareGifList(welfareGameData.gameId)
            }else{
                logic.welfareGifList(it.data.gameId)
                mGameId =  it.data.gameId
                mGameName =  it.data.gameName

                mBinding.ivPlayingCover.coilExt(it.data.headImg, cornerRadius = 12.toPx())

                mBinding.tvPlayingName.text  =  it.data.gameName
                // Role name and last login server are joined by two tab characters.
                mBinding.tvPlayingDesc.text  =   it.data.roleName+"\t\t"+ it.data.lastLoginServer
            }
        }
        // Fills the banner and keeps the activity id for the exposure and click events.
        logic.mPlatform.observe(this){
            mBinding.tvActivityCenterTitle.text = it.name
            mBinding.ivActivityCenter.coilExt(it.image,cornerRadius = 12.toPx())
            mBinding.tvActivityCenterDesc.text = it.introduce
            mActivityId = it.id
        }
        logic.welfareGifListData.observe(this){
            // Type "2" goes to points exchange and "3" goes to VIP gifts. Any other value,
            // including null, goes to the regular gift list. If several entries share a type, the
            // last one's list is what stays shown. A type missing from the answer shows no gifts,
            // not the previous game's.
            integralAdapter.submitList(emptyList())
            vipGiftPackageAdapter.submitList(emptyList())
            giftAdapter.submitList(emptyList())
            it.data.forEach {data ->
                if (data.type=="2"){
                    //积分兑换
                    integralAdapter.submitList(data.list)
                }else if (data.type=="3"){
                    //vip礼包
                    vipGiftPackageAdapter.submitList(data.list)
                }else{
                    //普通礼包
                    giftAdapter.submitList(data.list)
                }
            }
        }
    }

     /**
      * Draws the header from a picked game with the same fields the recent-game branch uses, and
      * makes it the current game. Later gift, details and exchange actions then use its id and
      * name.
      */
     fun onRefreshUI(data: WelfareGameBean) {
        mBinding.ivPlayingCover.coilExt(data.headImg, cornerRadius = 12.toPx())
        mBinding.tvPlayingName.text  = data.gameName
        mBinding.tvPlayingDesc.text  = data.roleName+"\t\t"+ data.lastLoginServer
        mGameId  =data.gameId
         mGameName =data.gameName

    }

    /**
     * Logs the exchange tap and shows the exchange dialog with the current game name, or an empty
     * name when none is loaded. On confirm it asks to redeem codeId. Success shows the returned
     * code and requests the recent game again, which reloads the current game's gift list through
     * the mWelFaRetData observer; failure shows the message given.
     */
    private fun showDialogClick(titleName: String, codeId: String) {
        EventCollector.onButtonClick("福利中心", "兑换")
        DialogManager.showExchange(requireActivity(),mGameName ?: "",titleName, 0){
            logic.welfareReCeCode(codeId, {
                ToastUtil.showCentreText("领取成功" +it.code)
                logic.welfareMyGameRecent()
            }){
                ToastUtil.showCentreText(it)
            }
        }
    }
    /**
     * Opens the savings card page through activityLauncher, naming this page as the source.
     */
    fun startMoneySavingCardActivity(){
        launch(activityLauncher, MoneySavingCardActivity::class.java, this){
            putExtra("source_page_name", "福利中心")
        }
    }
}
