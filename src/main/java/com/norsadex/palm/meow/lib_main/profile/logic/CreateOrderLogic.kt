/*
 * Wraps the coupon, order, payment, balance and card API calls for a screen, and runs each call
 * inside launchUI from BaseViewModel. Each method builds a JSON body, either by serializing a
 * request object with GsonUtil or by building a JsonObject by hand, then sends it through Api.
 * Results are delivered in two ways: cuPonList and getUserBalanceList publish to shared
 * SingleLiveEvent fields, and the other methods hand results to optional callbacks.
 */
package com.norsadex.palm.meow.lib_main.profile.logic

import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.CuPonListBean
import com.norsadex.palm.meow.lib_base.bean.OnCreateOrderData
import com.norsadex.palm.meow.lib_base.bean.UserBalanceBean
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.request.BalanceRequest
import com.norsadex.palm.meow.lib_base.request.CuPonRequest
import com.norsadex.palm.meow.lib_base.request.OnCreateOrderRequest
import com.norsadex.palm.meow.lib_base.utils.Logger
import rxhttp.wrapper.utils.GsonUtil

//创建订单列表
class CreateOrderLogic: BaseViewModel() {

    /**
     * Backing event set by cuPonList; the mCuPonParams getter returns this same instance.
     */
    private val _CuPonParamData = SingleLiveEvent<CuPonListBean>()
    val mCuPonParams: SingleLiveEvent<CuPonListBean>
        get() = _CuPonParamData

    //获取优惠券列表
    fun cuPonList(page: Int = 1) {
        launchUI(
            {
                // The request's first argument is fixed at 1 and only the page varies, so
                // cuPonList(3) sends CuPonRequest(1, 3).
                val json = GsonUtil.toJson(
                    CuPonRequest(
                        1, page
                    )
                )
                val result = Api.getUserCouponList(json.toString())
                _CuPonParamData.value = result
                Logger.e("tester=========${GsonUtil.toJson(result)}")
            },
            showLoading = false
        )
    }

    //获取优惠券列表
    fun cuPonDialogList(page: Int = 1, onSuccess: ((CuPonListBean) -> Unit)? = null) {
        // Sends the same request as cuPonList, but the result goes only to onSuccess, so observers
        // of mCuPonParams are not notified.
        launchUI(
            {
                val json = GsonUtil.toJson(
                    CuPonRequest(
                        1, page
                    )
                )
                val result = Api.getUserCouponList(json.toString())
                onSuccess?.invoke(result)
            },
            showLoading = false
        )
    }

    //创建订单
    fun onCreateOrder(request: OnCreateOrderRequest, onSuccess: ((OnCreateOrderData?) -> Unit)? = null, onError: ((String) -> Unit)? = null) {
        // Shows loading while the call runs; on failure onError gets the exception message, or an
        // empty string if there is none.
        launchUI(
            {
                val json = GsonUtil.toJson(
                    request
                )
                val result = Api.onCreateOrder(json.toString())
                // onSuccess receives only the response's data field, which may be null.
                onSuccess?.invoke(result.data)
            },
            {
                onError?.invoke(it.message ?: "")
            },
            showLoading = true
        )
    }

    //优惠券支付订单
    fun couponPay(orderId: String, payType: String, onSuccess: ((Any?) -> Unit)? = null, onError: ((String) -> Unit)? = null){
        launchUI(
            {
                // The body is built by hand with the keys order_id and pay_type.
                val json = JsonObject().apply {
                    addProperty("order_id", orderId)
                    addProperty("pay_type", payType)
                }.toString()
                val result = Api.couponPay(json)
                onSuccess?.invoke(result)
            },
            {
                onError?.invoke(it.message ?: "")
            },
            showLoading = false
        )
    }

    /**
     * Backing event set by getUserBalanceList and exposed through mBalance.
     */
    private val _BalanceData = SingleLiveEvent<UserBalanceBean>()
    val mBalance: SingleLiveEvent<UserBalanceBean>
        get() = _BalanceData

    //获取账单明细
    fun getUserBalanceList(page: Int = 1, onError: (() -> Unit)? = null) {
        // mBalance is set only when the call succeeds; on failure only onError runs.
        launchUI({
            val json = GsonUtil.toJson(
                BalanceRequest(
                    page
                )
            )
            val result = Api.getUserBalanceList(json.toString())
            Logger.e("账单明细" + GsonUtil.toJson(result))
            _BalanceData.value = result
        }, {
            onError?.invoke()
        }, showLoading = false)
    }

    //查看卡片信息
    fun viewCard() {
        // Takes no request body and passes no error handler.
        launchUI({
            val result = Api.getViewCard()
        }, showLoading = false)
    }
}
