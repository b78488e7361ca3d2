/*
 * Shows a purchase page for a week card and a month card, fills a profile header and card status
 * from the current user info, and lets the user pick one card and pay for it. Each resume reloads
 * the user info, sets the week price from the isFirstWeek flag and selects the week card again.
 * Selecting a card updates selectedCardInfo, the card styles, the benefit lines and the submit
 * label. Submitting opens a pay dialog, creates an order through logic, and then either pays with
 * a coupon or opens an H5 pay page. mSource, read once in initView, prefixes every tracking event.
 */
package com.norsadex.palm.meow.lib_main.profile.child.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Checkable
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.lifecycle.lifecycleScope
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.bean.UserInfoData
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.VIEW_CLICK_INTERVAL_TIME
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.lastClickTime
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.request.OnCreateOrderRequest
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.PointsUtils
import com.norsadex.palm.meow.lib_base.utils.UiExecutor
import com.norsadex.palm.meow.lib_base.utils.maskPhoneNumber
import com.norsadex.palm.meow.lib_main.databinding.ActivityMoneySavingCardBinding
import com.norsadex.palm.meow.lib_main.dialog.DialogManager
import com.norsadex.palm.meow.lib_main.profile.logic.CreateOrderLogic
import com.norsadex.palm.meow.lib_main.web.WebH5PayActivity
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.first
import rxhttp.wrapper.utils.GsonUtil

class MoneySavingCardActivity : BaseActivity<CreateOrderLogic, ActivityMoneySavingCardBinding>() {
    companion object {
        const val SOURCE_PAGE_NAME = "source_page_name"
        const val BACK_SOURCE_PAGE_NAME = "back_source_page_name"
    }

    /**
     * Holds one card's order type code, prices and drawables. price and rebate are var because the
     * week card's values are rewritten from user info on each resume.
     */
    private data class CardTypeInfo(
        val type: String,
        val displayName: String,
        var price: Int,
        var rebate: Int,
        val backgroundResId: Int,
        val minusBgResId: Int,
        val fxImageResId: Int
    )

    /**
     * Week card with order type "2". Its price of 25 is only a default; setupCardDisplay sets it
     * to 28 or 25 from isFirstWeek.
     */
    private val weekCardInfo = CardTypeInfo(
        type = "2",
        displayName = "周卡",
        price = 25,
        rebate = 28,
        backgroundResId = R.mipmap.sqk_left_bg,
        minusBgResId = R.drawable.shape_f9d538_radius12,
        fxImageResId = R.mipmap.sqk_bg55,
    )

    private val monthCardInfo = CardTypeInfo(
        type = "3",
        displayName = "月卡",
        price = 98,
        rebate = 98,
        backgroundResId = R.mipmap.sqk_left_bg,
        minusBgResId = R.drawable.shape_f9d538_radius12,
        fxImageResId = R.mipmap.sqk_math,
    )

    /**
     * Starts on the week card, so a submit made before user info arrives charges the week card's
     * current price.
     */
    private var selectedCardInfo: CardTypeInfo = weekCardInfo
    /**
     * These hold color resource ids, not color values; they are resolved with getColor when text
     * colors are applied.
     */
    private var textSelectBlackColor: Int = ( R.color.color_ff0ad12)
    private var textSelectOrangeColor: Int = ( R.color.color_f7d4e12)
    //支付方式
    private var mPayType = "alipay"
    private var PayPrice = 0
    /**
     * Starts as an empty UserInfoData and is replaced by the first value from the user info flow
     * on each resume.
     */
    private var mUserData: UserInfoData? = UserInfoData()
    // 不同页面进入此界面,需要进行区分统计来源
    private var mSource = ""

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        // When the extra is absent, toString on the null String? gives the literal "null", so
        // events are tagged "null-省钱卡".
        mSource = (intent.getStringExtra(SOURCE_PAGE_NAME) as String?).toString()
        setupTitleBar()
        EventCollector.onPageDisPlay(mSource + "-省钱卡", sourcePageName = mSource)
        setupPriceStrikeThrough()
        logic.viewCard()
    }

    /**
     * Handles the return from the rules page. It reads the "result" extra, falls back to "我的-设置"
     * when it is missing, and logs the page display again with that result appended to the source
     * name.
     */
    private val activityLauncher = with(ActivityNavigator) {
        registerForResult(this@MoneySavingCardActivity) { _, data ->
            val result = getParam(data, "result" , "我的-设置")
            EventCollector.onPageDisPlay(mSource  + "-省钱卡", sourcePageName = mSource + "-省钱卡-" + result)
        }
    }
    /**
     * Runs on every return to the page, so the user info and card selection are refreshed each
     * time the page becomes visible.
     */
    override fun onResume() {
        super.onResume()
        setupCardDisplay()
    }
    private fun setupTitleBar() {
        mBinding.clTitle.listenerBack {
            onBack()
        }.setTitleName(getString(R.string.welfare_money_saving_card))
            .setRightName("省钱卡规则")
            .listenerRight {
                // Opens the rules page through activityLauncher, so the result handler above runs
                // when it returns. The page name passed keeps the same source prefix.
                with(ActivityNavigator) {
                    launch(
                        activityLauncher, MoneySavingCardRuleActivity::class.java, this@MoneySavingCardActivity
                    ) {

                        putExtra(MoneySavingCardRuleActivity.pageName,mSource + "-省钱卡")

                    }
                }
            }
    }


    /**
     * First paints the week card as selected right away. It then takes only the first emitted user
     * info, so later emissions are ignored until the next resume.
     */
    private fun setupCardDisplay() {
        updateCardUI(weekCardInfo)
        lifecycleScope.launch {
            UserManager.getUserInfoFlow().first()?.let { data->
                UiExecutor.executeSyncRunnable {
                    mUserData = data
                    // Example: isFirstWeek "1" gives price 28; any other value, including null,
                    // gives 25.
                    weekCardInfo.price = if (mUserData?.isFirstWeek == "1") 28 else 25
                    Logger.e("用户信息=======" + GsonUtil.toJson(mUserData))
                    val cardType = data.cardType
                    // Shows the masked mobile number when the nickname is empty or null, and the
                    // nickname otherwise.
                    mBinding.tvPhone.text = if (TextUtils.isEmpty(data.nickname) || data.nickname.equals("")) {
                        maskPhoneNumber(data.mobile)
                    } else {
                        data.nickname
                    }
                    // With no avatar URL, the local default head image is loaded with the same 50
                    // px rounding.
                    if (TextUtils.isEmpty(data.avatar)){
                        mBinding.ivAvatar.coilExt(resources.getDrawable(R.mipmap.ic_mor_head,null),
                            cornerRadius = 50.toPx())
                    }else{
                        mBinding.ivAvatar.coilExt(data.avatar,cornerRadius = 50.toPx())
                    }
                    // Maps the card type code to a status line. "2" and "3" append the expiry
                    // time, and any unknown code falls to the same not-opened text as "1".
                    mBinding.tvJoin.text = when(cardType){
                        "1"->{"未开通"}
                        "2"->{"周卡"+data.expireTime +"到期"}
                        "3"->{"月卡"+data.expireTime +"到期"}
                        "4"->{"已过期"}
                        else->{" 未开通"}
                    }
                    if (cardType == "4") mBinding.tvSubmit.text = "立即续费"
                    Logger.e("卡的类型" + mUserData?.isFirstWeek)
                    //特惠
                    if (mUserData?.isFirstWeek == "1"){
                        //周卡
                        mBinding.tvsPecialOffer.text = "限时特惠"
                        // On the first-week offer the week card shows ￥28 against an original ￥30,
                        // so the discount label reads 2.
                        mBinding.weekPrice.text = "￥28"
                        //原价
                        mBinding.tvPriceLiftNo.text = "￥30"
                        //立减
                        mBinding.tvSqkLeftMinus.text = "立减￥2"
                        weekCardInfo.price = 28
                        weekCardInfo.rebate = 28
                    }else{  //非特惠
                        //周卡
                        weekCardInfo.price = 25
                        weekCardInfo.rebate = 28
                        mBinding.weekPrice.text = "￥25"
                        mBinding.tvPriceLiftNo.text = "￥30"
                        mBinding.tvSqkLeftMinus.text = "立减￥5"
                        mBinding.tvsPecialOffer.text = "首次特惠"
                    }
                    // selectCard below calls this again with the same card, so the label ends up
                    // built from the price just set.
                    updateSubmitButtonText(weekCardInfo)
                    //默认选中
                    selectCard(weekCardInfo)
                }
            }
        }
    }

    private fun setupPriceStrikeThrough() {
        // Strikes through the original-price labels on both cards; this is set once in initView
        // and is not reset later.
        mBinding.tvPriceLiftNo.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
        mBinding.tvRightPrice.setPaintFlags(Paint.STRIKE_THRU_TEXT_FLAG)
    }

    override fun initListener() {
        super.initListener()
        setupCardSelectionListeners()
        setupSubmitButtonListener()
    }

    private fun setupCardSelectionListeners() {
        // 周卡
        mBinding.weekCard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val clickedView = mBinding.weekCard
                val currentTimeMillis = System.currentTimeMillis()
                // A click is ignored if it comes within VIEW_CLICK_INTERVAL_TIME of the last
                // accepted one. Because these cards are not Checkable, the time check alone
                // decides.
                if (currentTimeMillis - clickedView.lastClickTime > VIEW_CLICK_INTERVAL_TIME || clickedView is Checkable) {
                    clickedView.lastClickTime = currentTimeMillis
                    EventCollector.onButtonClick("$mSource-省钱卡", buttonName = "周卡")
                    // Tracks the click first and then selects the card; the month handler below
                    // does the same two steps in the opposite order.
                    selectCard(weekCardInfo)
                }
            }

        })

        // 月卡
        mBinding.mothCard.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val clickedView = mBinding.mothCard
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - clickedView.lastClickTime > VIEW_CLICK_INTERVAL_TIME || clickedView is Checkable) {
                    clickedView.lastClickTime = currentTimeMillis
                    selectCard(monthCardInfo)
                    EventCollector.onButtonClick("$mSource-省钱卡", buttonName = "月卡")
                }
            }

        })
    }

    private fun setupSubmitButtonListener() {
        // 提交按钮
        mBinding.tvSubmit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                val clickedView = mBinding.tvSubmit
                val currentTimeMillis = System.currentTimeMillis()
                if (currentTimeMillis - clickedView.lastClickTime > VIEW_CLICK_INTERVAL_TIME || clickedView is Checkable) {

                    clickedView.lastClickTime = currentTimeMillis
                    EventCollector.onButtonClick("$mSource-省钱卡", buttonName = "立即开通")

                    // The dialog shows the selected card's price and reports the chosen pay method
                    // by position: 0 means alipay, and any other value means wechatpay.
                    DialogManager.onMoneyPayDialog(this@MoneySavingCardActivity, selectedCardInfo.price) { position ->
                        mPayType = if (position == 0) "alipay" else "wechatpay"
                        // 如果是月卡
                        val cardType =
                            if (selectedCardInfo.type == "3") {
                                selectedCardInfo.type
                            } else {
                                // 1表示未开通，其余的类型直接都说的是续费
                                if (mUserData?.cardType.toString() == "1") "1" else "2"
                            }
                        // Sends the price as a string in whole units taken from the selected card,
                        // with the order type fixed at "2".
                        val mOnCreateOrderRequest = OnCreateOrderRequest(mPayType, cardType, selectedCardInfo.price.toString(), orderType = "2")
                        logic.onCreateOrder(mOnCreateOrderRequest, { data ->
                            data ?: return@onCreateOrder
                            if (data.payType == "couponpay") {
                                logic.couponPay(data.orderId, data.payType)
                            } else {
                                // Any pay type other than couponpay goes to the H5 pay page, using
                                // a URL made from the H5 base, "/pay" and the order id and pay
                                // type as parameters.
                                val url = AppConfig.API_H5REEASE + "/pay" + PointsUtils.buildPaymentUrlParams(data.orderId, data.payType)
                                startActivityExt(WebH5PayActivity::class) {
                                    putExtra("url", url)
                                }
                            }
                        })
                    }
                }
            }

        })
    }

    /**
     * This is the one place that changes selectedCardInfo, so the card the submit handler charges
     * always matches what is shown as selected.
     */
    private fun selectCard(cardInfo: CardTypeInfo) {
        selectedCardInfo = cardInfo
        PayPrice = selectedCardInfo.price

        // 更新卡片选中状态
        updateCardUI(cardInfo)

        // 更新权益文本
        updateCardBenefitsText(cardInfo)

        // 更新提交按钮文本
        updateSubmitButtonText(cardInfo)

    }


    private fun updateCardUI(cardInfo: CardTypeInfo) {
        // Data class equality compares every field, so the month card never equals the week card
        // because their type values differ.
        val isWeekCard = cardInfo == weekCardInfo

        // 重置所有卡片样式
        resetCardUI()

        if (isWeekCard) {

            // Only the selected card gets its own background, discount badge and image, after
            // resetCardUI has put both cards back to the plain style.
            mBinding.weekCard.setBackgroundResource(cardInfo.backgroundResId)
            mBinding.tvSqkLeftMinus.setBackgroundResource(cardInfo.minusBgResId)
            mBinding.ivSqkFx.setImageResource(cardInfo.fxImageResId)
            setWeekCardTextColors(true)
            setMothSelectCardTextColors(false)
        } else {

            mBinding.mothCard.setBackgroundResource(cardInfo.backgroundResId)
            mBinding.tvSqkRightMinus.setBackgroundResource(cardInfo.minusBgResId)
            mBinding.ivSqkFx.setImageResource(cardInfo.fxImageResId)
            //文案颜色
            setWeekCardTextColors(false)
            setMothSelectCardTextColors(true)
        }
    }


    /**
     * Returns both cards and both discount badges to the unselected drawables before one card is
     * highlighted again.
     */
    private fun resetCardUI() {
        // 重置背景
        mBinding.weekCard.setBackgroundResource(R.drawable.shape_while_radius12)
        mBinding.mothCard.setBackgroundResource(R.drawable.shape_while_radius12)
        mBinding.tvSqkLeftMinus.setBackgroundResource(R.drawable.shape_f5d9_radius12)
        mBinding.tvSqkRightMinus.setBackgroundResource(R.drawable.shape_f5d9_radius12)

        // 重置文字颜色
        resetTextColors()
    }

    private fun resetTextColors() {

        // Only the week card's texts are reset here. The month card's text colors are always set
        // explicitly by setMothSelectCardTextColors.
        mBinding.tvWeekSevenDay.setTextColor((getResources().getColor( R.color.color_f7d4e12, null)))
        mBinding.weekPrice.setTextColor((getResources().getColor( R.color.color_f7d4e12, null)))
        mBinding.tvPriceLiftNo.setTextColor((getResources().getColor( R.color.color_f7d4e12, null)))
    }

    private fun setWeekCardTextColors(isSelected: Boolean) {

        // Selected text uses textSelectOrangeColor and unselected text uses textSelectBlackColor,
        // both looked up without a theme.
        mBinding.tvWeekSevenDay.setTextColor((getResources().getColor( if (isSelected) textSelectOrangeColor else textSelectBlackColor, null)))
        mBinding.weekPrice.setTextColor((getResources().getColor( if (isSelected) textSelectOrangeColor else textSelectBlackColor, null)))
        mBinding.tvPriceLiftNo.setTextColor((getResources().getColor( if (isSelected) textSelectOrangeColor else textSelectBlackColor, null)))
    }

    private fun setMothSelectCardTextColors(isSelected: Boolean) {

        mBinding.tvMonthTitle.setTextColor((getResources().getColor( if (isSelected) textSelectOrangeColor else textSelectBlackColor, null)))
        mBinding.mothPrice.setTextColor((getResources().getColor( if (isSelected) textSelectOrangeColor else textSelectBlackColor, null)))
        mBinding.tvRightPrice.setTextColor((getResources().getColor( if (isSelected) textSelectOrangeColor else textSelectBlackColor, null)))
    }

    private fun updateCardBenefitsText(cardInfo: CardTypeInfo) {
                // 设置权益文本
        val textColor = 0xFFFF3C01.toInt() // #FF3C01
                // The first line shows the selected card's rebate, for example "立返28喵币" for the
                // week card.
                mBinding.tvSqkTextOne.text = buildSpannedString {
                color(textColor) {
                append("立返${cardInfo.rebate}喵币")
            }
                append("，喵币可直接用于游戏充值")
        }

                // 设置其他文本...
                mBinding.tvSqkText2.text = buildSpannedString {
                    // The two voucher lines are the same for both cards and are only rebuilt here
                    // together with the card-specific lines.
                    append("周一至周四每日可领")
                    color(textColor) {
                        append("3元无门槛代金券")
                    }
                }

                mBinding.tvSqkText3.text = buildSpannedString {
                    append("周五至周日每日可领")
                    color(textColor) {
                        append("5元无门槛代金券")
                    }
                }

                mBinding.tvSqkText4.text = buildSpannedString {
                    // Only this prefix depends on the selected card; the 9.5 discount text is the
                    // same for both.
                    append(if (cardInfo == weekCardInfo) "周卡期间," else "月卡期间,")
                    append("积分商城")
                    color(textColor) {
                        append("全场9.5折")
                    }
                }
    }

    private fun updateSubmitButtonText(cardInfo: CardTypeInfo) {
        // 更新提交按钮文本

        val bindingRes = when (mUserData?.cardType) {
            "3", "2" -> R.string.remove_obstacles_xf_from
            else -> R.string.remove_obstacles_from
        }

        // Example: a week card priced 25 produces "￥" followed by the chosen string formatted with
        // "25".
        mBinding.tvSubmit.text = buildSpannedString {
            append("￥")
            append(getString(bindingRes, cardInfo.price.toString()))
        }
    }

    override fun initObserve() {
        super.initObserve()
    }

    override fun onBackPressed() {
        // onBack sets the result and calls finish before the default back handling runs.
        onBack()
        super.onBackPressed()
    }

    private fun onBack() {
        // Returns RESULT_OK with "result" set to "省钱卡", so the caller can tell the user is coming
        // back from this page.
        Intent().run {
            putExtra("result", "省钱卡")
            setResult(RESULT_OK, this)
        }
        this@MoneySavingCardActivity.finish()
    }
}
