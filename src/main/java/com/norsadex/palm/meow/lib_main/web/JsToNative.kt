/*
 * Bridges an H5 page to native screens through methods the page calls by JavaScript. handleToBack
 * closes the host activity. handleToComplete parses a JSON argument into a GoToActivityBean and
 * switches on its numeric type. Depending on the type, it either posts an item event and finishes,
 * or starts a native activity and stores a label in callbackFunction. PointH5Activity reads that
 * label through getSourcePageName in onResume and passes it back to the page, so the page learns
 * which native screen the user just returned from.
 */
package com.norsadex.palm.meow.lib_main.web

import android.app.Activity
import android.webkit.JavascriptInterface
import android.webkit.WebView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.bean.GoToActivityBean
import com.norsadex.palm.meow.lib_base.event.ToManItem
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.profile.child.activity.CustomerActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.MoneySavingCardActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.PersonalActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.PlayPasswordActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.UpdatePasswordActivity
import com.norsadex.palm.meow.lib_main.welfare.child.CoinRechargeActivity
import com.norsadex.palm.meow.lib_main.welfare.child.SVIPActivity
import rxhttp.wrapper.utils.GsonUtil

/**
 * H5与原生数据交互层
 */

class JsToNative {
    /**
     * The activity that is finished or used to start the native screens, so its lifetime bounds
     * this bridge.
     */
    val mActivity: Activity
    val webView: WebView
    /**
     * Label of the native screen most recently opened from handleToComplete; it stays null until
     * the page first calls handleToComplete.
     */
    var callbackFunction: String? = null
    /**
     * Only exposes callbackFunction; a null result tells PointH5Activity.onResume to fall back to
     * its own default label.
     */
    fun getSourcePageName(): String? {
        return callbackFunction
    }

    constructor(mActivity: Activity, webView: WebView) {
        this.mActivity = mActivity
        this.webView = webView
    }

    /**
     * H5 请求关闭当前页面
     */
    @JavascriptInterface
    fun handleToBack(type: String) {
        // The type argument is ignored; any call simply finishes the host activity.
        Logger.e("调用了方法handleToBack")
        mActivity.finish()
    }

    /**
     * The type parameter is a JSON string, not a bare type, and its type field must be numeric
     * because it goes through toInt().
     */
    @JavascriptInterface
    fun handleToComplete(type: String) {
        // Reset first so that types 2, 3, 4 and 15, and any unknown type, leave an empty label.
        // The elvis fallback in onResume only replaces null, so this empty string is passed to the
        // page as is.
        callbackFunction = ""
        val goToActivityBean: GoToActivityBean =
            GsonUtil.fromJson(type, GoToActivityBean::class.java)
        Logger.e("调用了方法${goToActivityBean.type}")
        // Example: the argument {"type":"11"} gives 11, which opens CoinRechargeActivity with the
        // source_page_name extra and sets the label to "喵币充值".
        when (goToActivityBean.type.toInt()) {
            2 -> {
                // Types 2, 3 and 4 behave the same: they post ToManItem(0) on the "event_to_item"
                // channel, then close this page.
                LiveEventBus.get<ToManItem>("event_to_item").post(ToManItem(0))
                mActivity.finish()
            }

            3 -> {
                LiveEventBus.get<ToManItem>("event_to_item").post(ToManItem(0))
                mActivity.finish()
            }

            4 -> {
                LiveEventBus.get<ToManItem>("event_to_item").post(ToManItem(0))
                mActivity.finish()
            }

            5 -> {
                //喵币支付
                mActivity.startActivityExt(CoinRechargeActivity::class)
                // Type 5 opens the same recharge screen as 11 and 13, but without the
                // source_page_name extra.
                callbackFunction = "喵币支付"
            }

            8 -> {
                //个人中心
                mActivity.startActivityExt(PersonalActivity::class)
                callbackFunction = "个人中心"
            }

            9 -> {
                //修改密码
                mActivity.startActivityExt(UpdatePasswordActivity::class)
                callbackFunction = "修改密码"
            }

            10 -> {
                //支付密码
                mActivity.startActivityExt(PlayPasswordActivity::class)
                callbackFunction = "支付密码"
            }

            11 -> {
                //喵币充值
                mActivity.startActivityExt(CoinRechargeActivity::class) {
                    putExtra("source_page_name", "积分中心")
                }
                callbackFunction = "喵币充值"
            }

            12 -> {
                //省钱卡
                mActivity.startActivityExt(MoneySavingCardActivity::class) {
                    putExtra("source_page_name", "积分中心")
                }
                callbackFunction = "省钱卡"
            }

            13 -> {
                //代金券
                mActivity.startActivityExt(CoinRechargeActivity::class) {
                    putExtra("source_page_name", "积分中心")
                }
                callbackFunction = "代金券"
            }

            14 -> {
                //专属客服
                mActivity.startActivityExt(CustomerActivity::class) {
                    putExtra("source_page_name", "积分中心")
                }
                callbackFunction = "专属客服"
            }

            15 -> {
                // Type 15 closes the page without posting the item event, unlike types 2 to 4.
                mActivity.finish()
            }

            16 -> {
                //svip
                mActivity.startActivityExt(SVIPActivity::class) {
                    val userInfoBean = UserManager.userInfoBean
                    // Passes the current vipLevel; the value is null when UserManager.userInfoBean
                    // is null.
                    putExtra("currentPosition", userInfoBean?.vipLevel)
                    putExtra("source_page_name", "积分中心")
                }
                // For type 16 the label is "积分中心" rather than a label naming the SVIP screen.
                callbackFunction = "积分中心"
            }

            17 -> {
                //省钱卡
                mActivity.startActivityExt(MoneySavingCardActivity::class) {
                    putExtra("source_page_name", "积分中心")
                }
                callbackFunction = "省钱卡"
            }

            else -> {}
        }
    }

}
