/*
 * Runs the coin recharge screen, where the user picks a preset amount or types one into the list
 * footer, picks Alipay or WeChat through two checkboxes that exclude each other, and may pick a
 * coupon before an order is created through the logic object. The coupon id comes from two places:
 * an event bus message from the coupon picker, and the coupon list reloaded on every resume, which
 * supplies the first coupon only while none is chosen. The created order either settles directly
 * by coupon or opens an H5 payment page. Page display events are reported on entry and again on
 * return from the coin flow screen.
 */
package com.norsadex.palm.meow.lib_main.welfare.child

import android.os.Bundle
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.lifecycleScope
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.event.CoinRechrgeBean
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.request.OnCreateOrderRequest
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.PointsUtils
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.adapter.Cupon1Adapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityCoinRechargeBinding
import com.norsadex.palm.meow.lib_main.profile.logic.CreateOrderLogic
import com.norsadex.palm.meow.lib_main.web.WebH5PayActivity
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 充值页面的 Activity
 * 功能：管理优惠券选择和充值流程
 */
class CoinRechargeActivity : BaseActivity<CreateOrderLogic, ActivityCoinRechargeBinding>() {
    companion object {
        /**
         * Intent extra key for the calling page's name; it is read into mSource on entry and sent
         * on to CoinFlowActivity, carrying pageTitle.
         */
        const val SOURCE_PAGE_NAME = "source_page_name"
    }

    // region 常量定义

    // 支付方式枚举
    private enum class PayMethod {
        /**
         * NONE makes createOrder stop with a toast, and each checkbox listener falls back to it
         * when its own box, being the active one, is unchecked.
         */
        NONE,     // 默认/未选择
        ALIPAY,  // 支付宝
        WECHAT   // 微信
    }


    // 充值金额列表
    private val RECHARGE_AMOUNTS = listOf(
            "30",
            "50",
            "100",
            "300",
            "500",
            "1000",
            "5000",
            "10000",
    )

    // endregion


    // region 变量

    /**
     * 跳转喵币明细并在返回时上报页面结果
     */
    private val activityLauncher = ActivityNavigator.registerForResult(this) { sourceTag, data ->
        // 读取返回的“result”项，缺省为“喵币”
        val result = FragmentActivityNavigator.getParam(data, "result", "喵币")
        // Combines the source with the returned result, e.g. mSource "首页" and no result give
        // "首页-喵币-喵币".
        EventCollector.onPageDisPlay(pageTitle,mSource + "-喵币-" + result)
        Logger.d("activityLauncher", result)
    }


    // 已选择的充值金额
    private var selectedAmount: String = ""

    // 当前选择的支付方式
    private var selectedPayMethod = PayMethod.NONE

    /**
     * Assigned in initViewData, which initView calls before any listener can fire.
     */
    private lateinit var coinReChargeAdapter: Cupon1Adapter

    /**
     * An empty id means no coupon and is sent unchanged as couponId.
     */
    private var selectedCouponId = ""

    private var mSource = ""
    private var pageTitle = "我的-喵币"

    // endregion

    override fun initView(savedInstanceState: Bundle?) {

        // 初始化 UI 组件
        initViewData()
        initListeners()

        // 监听选中的优惠券 ID
        LiveEventBus.get<CoinRechrgeBean>("event_to_coin")
            .observe(this) { coinRechrgeBean ->
                selectedCouponId = coinRechrgeBean.id
                // A coupon chosen here leaves selectedCouponId non-empty, so later list refreshes
                // in initObserve keep it instead of resetting to the first coupon.
                mBinding.tvCoupon.text = coinRechrgeBean.name
            }

        // A missing extra gives a null String?, whose toString() yields the text "null".
        mSource = (intent.getStringExtra(SOURCE_PAGE_NAME) as String?).toString()
        EventCollector.onPageDisPlay(mSource + "-喵币",mSource)

    }

    override fun onBackPressed() {
        // Reports with pageTitle before the default back handling runs.
        onBack(pageTitle)
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from DialogStyleActivity, and its result
        // arrives through mCuPonParams in initObserve.
        logic.cuPonList(1) // 刷新优惠券列表
    }

    // region 初始化 UI 方法
    private fun initViewData() {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()

        // UI 初始化
        mBinding.clTitle
            .listenerBack { this@CoinRechargeActivity.onBack(pageTitle) }
            .setTitleName(getString(R.string.coin))
        // 充值金额列表
        coinReChargeAdapter = Cupon1Adapter(this, RECHARGE_AMOUNTS)
        // Both callbacks below write selectedAmount, so the last tapped item or footer edit wins.
        mBinding.rvRecharge.adapter = coinReChargeAdapter


        coinReChargeAdapter.onItemSelectedListener = { pojo ->
            selectedAmount = pojo
            Logger.e("selectedAmount----" + selectedAmount)
            setTextView()
        }

        // Footer text arrives as typed, which is why createOrder checks the amount again before
        // ordering.
        coinReChargeAdapter.onFooterTextChangedListener = { pojo ->
            selectedAmount = pojo
            setTextView()
        }


        // 登录用户金额
        lifecycleScope.launch {
            UserManager.getUserInfoFlow().first()?.let {
                // Only the first emission of the user flow is read; a null user leaves the
                // layout's text, and a null balance shows "0.00".
                mBinding.tvCoinNum.text = it.balanceAmount ?: "0.00"
            }
        }
    }

    private fun setTextView() {
        // For example an amount of "100" shows "100元确认支付".
        mBinding.tvSubmitPay.text = "${selectedAmount}元确认支付"
    }

    // endregion

    // region 事件监听设置
    private fun initListeners() {
        // 喵币明细
        mBinding.tvCoinBill.singleClick {
            startCoinFlowActivity()
        }
        // 选择优惠券
        mBinding.viewCouponBg.singleClick {
            showCouponSelectionDialog()
        }
        // 提交支付订单
        mBinding.tvSubmitPay.singleClick {
            createOrder()
        }
        // 设置支付方式选择
        setupPaymentMethodSelection()

        // 设置提示
        mBinding.tvCointext.singleClick {
            showDialog(resources.getString(R.string.coin_text))
        }
        mBinding.tvCouponLabel.singleClick {
            showDialog(resources.getString(R.string.coin_char_text))
        }
    }

    private fun setupPaymentMethodSelection() {
        // 支付宝复选框监听器
        mBinding.mCbAliPay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Unchecking WeChat fires its listener with false, which resets to NONE only when
                // WeChat was active; the line after then sets ALIPAY, so the final state is
                // consistent.
                mBinding.mCbWechatPay.isChecked = false
                selectedPayMethod = PayMethod.ALIPAY
            } else if (selectedPayMethod == PayMethod.ALIPAY) {
                selectedPayMethod = PayMethod.NONE
            }
        }

        // 微信复选框监听器
        mBinding.mCbWechatPay.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // Setting the other box to false fires its listener with isChecked false, which
                // may clear the method before it is set below.
                mBinding.mCbAliPay.isChecked = false
                selectedPayMethod = PayMethod.WECHAT
            } else if (selectedPayMethod == PayMethod.WECHAT) {
                selectedPayMethod = PayMethod.NONE
            }
        }

        // 微信布局点击事件
        mBinding.llParentWct.setOnClickListener {
            // The rows only ever check their box; checking a box that is already checked fires no
            // change, so the state stays as it is.
            mBinding.mCbWechatPay.setChecked(true)

        }

        // 支付宝布局点击事件
        mBinding.llParentAliPAy.setOnClickListener {
            mBinding.mCbAliPay.setChecked(true)
        }
    }

    // endregion

    // region 优惠券选择
    // 显示优惠券选择对话框
    private fun showCouponSelectionDialog() {
        // The picked coupon returns through the "event_to_coin" event bus observed in initView,
        // not as an activity result.
        startActivityExt(DialogStyleActivity::class)
    }

    private fun startCoinFlowActivity() {
        // Going through activityLauncher makes the return trigger the page display report set up
        // in that field.
        ActivityNavigator.launch(activityLauncher, CoinFlowActivity::class.java, this@CoinRechargeActivity) {
            putExtra(SOURCE_PAGE_NAME, pageTitle)
        }
    }
    // endregion

    // region 支付流程
    // 创建充值订单
    private fun createOrder() {
        if (selectedAmount.isEmpty()) {
            ToastUtil.showCentreText("请选择充值金额")
            return
        }
        if (selectedAmount.isEmpty()) {
            ToastUtil.showCentreText("充值金额不能为空")
            return
        }
        // Every preset is at least 30, so this mostly stops typed amounts, e.g. "20".
        if (selectedAmount.toInt() < 30) {
            ToastUtil.showCentreText("输入金额不能小于30")
            return
        }

        when (selectedPayMethod) {
            PayMethod.NONE -> {
                ToastUtil.showCentreText("请选择支付方式")
                return
            }
            else -> {
                // 根据选择的支付方式设置对应的支付类型
                val typePay = mapPayMethodToType(selectedPayMethod)

                // Only ALIPAY or WECHAT get here, so payType is never empty; cardType is empty and
                // orderType is fixed at "1".
                val orderRequest = OnCreateOrderRequest(
                    payType = typePay,
                    cardType = "",
                    amount = selectedAmount,
                    couponId = selectedCouponId,
                    orderType = "1",
                )

                // A null success payload ends silently; otherwise the payType the server returns,
                // not the user's choice, decides between coupon settlement and the H5 page.
                logic.onCreateOrder(
                    orderRequest,
                    { data -> val orderData = data ?: return@onCreateOrder
                        // 判断支付方式
                        if (orderData.payType == "couponpay") {
                            // Settles the order in place with no navigation; success and failure
                            // are shown only as toasts.
                            logic.couponPay(orderData.orderId, orderData.payType,
                                {
                                    ToastUtil.showCentreText("支付成功")
                                },
                                { error ->
                                    ToastUtil.showCentreText(error.toString())
                                })
                        } else {
                            // Joins the H5 base address, "/pay" and the query that PointsUtils
                            // builds from the order id and pay type.
                            val url =
                                AppConfig.API_H5REEASE + "/pay" + PointsUtils.buildPaymentUrlParams(
                                    orderData.orderId,
                                    orderData.payType
                                )
                            startActivityExt(WebH5PayActivity::class) {
                                putExtra("url", url)
                            }
                        }
                    },
                    { error ->
                        ToastUtil.showCentreText(error)
                    })
            }
        }
    }

    // 支付方式对应的下单类型
    private fun mapPayMethodToType(method: PayMethod): String {
        // The else branch only catches NONE, which createOrder has already rejected.
        return when (method) {
            PayMethod.ALIPAY -> "alipay"
            PayMethod.WECHAT -> "wechatpay"
            else -> ""
        }
    }

    private fun showDialog(content: String) {
        // Cancelable dialog whose dialog_coin layout shows the given text in tvTip, an id taken
        // from the lib_common resources.
        MaterialDialog(this).show {
            cancelable(true)
            cornerRadius(8.0f)
            customView(com.norsadex.palm.meow.lib_main.R.layout.dialog_coin, noVerticalPadding = true)
                .findViewById<AppCompatTextView>(com.norsadex.palm.meow.lib_common.R.id.tvTip)
                .text = content
        }
    }

    // endregion


    override fun initObserve() {
        super.initObserve()
        // An empty list clears the selection and shows a placeholder; a non-empty list fills in
        // its first coupon only when nothing is selected, and otherwise keeps the current id, even
        // when the new list does not contain it.
        logic.mCuPonParams.observe(this) { coinReChargeBean ->
            var mCuPonList = coinReChargeBean.data.toMutableList()
            if (mCuPonList.isEmpty()) {
                selectedCouponId = ""
                mBinding.tvCoupon.text = "暂无优惠券可选择"
            } else if (mCuPonList.isNotEmpty() && selectedCouponId.isEmpty()) {
                selectedCouponId = mCuPonList.first().id
                mBinding.tvCoupon.text = mCuPonList.first().name
            }
        }
    }

}
