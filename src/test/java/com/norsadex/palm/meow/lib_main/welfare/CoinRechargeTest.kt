/*
 * Tests the coin recharge screen and the coin bill against StubServer, where orders are created
 * and never paid. A test clicks a recharge row, a payment channel and perhaps a coupon, then
 * submits; the server must then hold exactly one unpaid order with those values, and the screen
 * must open WebH5PayActivity on a URL naming that order. A custom amount below the minimum must be
 * refused before any order exists. A coupon picked in DialogStyleActivity must come back to the
 * screen and then into the order. Results are read from StubServer.orders, started intents and Api
 * calls.
 */
package com.norsadex.palm.meow.lib_main.welfare

import android.content.Intent
import androidx.appcompat.widget.AppCompatEditText
import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.web.WebH5PayActivity
import com.norsadex.palm.meow.lib_main.welfare.W.rows
import com.norsadex.palm.meow.lib_main.welfare.W.texts
import com.norsadex.palm.meow.lib_main.welfare.child.CoinFlowActivity
import com.norsadex.palm.meow.lib_main.welfare.child.CoinRechargeActivity
import com.norsadex.palm.meow.lib_main.welfare.child.DialogStyleActivity
import com.norsadex.palm.meow.stub.server.StubServer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Coin recharge and coin bill on the server stand-in; orders stay unpaid. */
@RunWith(RobolectricTestRunner::class)
class CoinRechargeTest {

    @Before
    fun setUp() = W.serveAndLogin()

    /** As the profile tab opens it. */
    private fun recharge() = W.start(CoinRechargeActivity::class.java, Intent().putExtra("source_page_name", "我的"))

    @Test
    fun recharge_amountAlipayCouponSubmitOpensH5PayAndStaysUnpaid() {
        val a = recharge().get()
        W.waitFor("default coupon") { a.mBinding.tvCoupon.text == "新人满30减3" }
        a.mBinding.rvRecharge.rows()[1].performClick() // 50
        a.mBinding.llParentAliPAy.performClick()
        a.mBinding.tvSubmitPay.performClick()
        W.waitFor("order") { StubServer.orders.isNotEmpty() }
        val order = StubServer.orders.single()
        // Row 1 and Alipay give amount "50", payType "alipay", orderType "1" and status "unpaid".
        assertEquals(listOf("50", "alipay", "1", "unpaid"), listOf(order.amount, order.payType, order.orderType, order.status))
        assertTrue(order.couponId.isNotEmpty())
        W.waitFor("pay page") { shadowOf(a).peekNextStartedActivity() != null }
        val pay = W.next(a)!!
        assertEquals(WebH5PayActivity::class.java.name, pay.component!!.className)
        assertTrue(pay.getStringExtra("url")!!.contains(order.orderId))
        // Starting the pay page with the very intent that was launched shows its web view loads
        // exactly that URL.
        val page = W.start(WebH5PayActivity::class.java, pay).get()
        assertEquals(pay.getStringExtra("url"), shadowOf(page.mBinding.webView).lastLoadedUrl)
    }

    @Test
    fun bill_fromRechargeListsBalanceRows() {
        val recharge = recharge().get()
        recharge.mBinding.tvCoinBill.performClick()
        val intent = W.next(recharge)!!
        assertEquals(CoinFlowActivity::class.java.name, intent.component!!.className)
        val bill = W.start(CoinFlowActivity::class.java, intent).get()
        // Two rows: a game spend of "-10.00" first, then an activity reward of "+10.00".
        W.waitFor("bill rows") { bill.mBinding.rvCoinFlow.rows().size == 2 }
        val rows = bill.mBinding.rvCoinFlow.rows().map { it.texts() }
        assertTrue(rows[0].containsAll(listOf("游戏消费-喵域传说", "-10.00")))
        assertTrue(rows[1].containsAll(listOf("活动奖励", "+10.00")))
    }

    @Test
    fun customAmountBelow30IsRefusedBeforeAnyOrder() {
        val a = recharge().get()
        // The custom amount input lives in the last row.
        val input = a.mBinding.rvRecharge.rows().last().findViewById<AppCompatEditText>(R.id.etCustomInput)
        // 29 is below the minimum of 30: submitting shows "输入金额不能小于30" and creates no order.
        input.setText("29")
        a.mBinding.llParentWct.performClick()
        a.mBinding.tvSubmitPay.performClick()
        assertEquals("输入金额不能小于30", W.toast())
        assertTrue(StubServer.orders.isEmpty())

        input.setText("30")
        // The refused click and the next one must be further apart than that interval, or the
        // second is dropped.
        Thread.sleep(600) // singleClick's interval
        a.mBinding.tvSubmitPay.performClick()
        W.waitFor("order of 30") { StubServer.orders.singleOrNull()?.amount == "30" }
        // Choosing llParentWct sends "wechatpay" as the order's payType.
        assertEquals("wechatpay", StubServer.orders.single().payType)
    }

    @Test
    fun theCouponPickedReachesTheOrder() {
        // Receiving a VIP coupon first adds a newer coupon, so the default shown on the screen is
        // no longer "新人满30减3".
        runBlocking { Api.receiveVipCoupon(JsonObject().apply { addProperty("vip_level", 1) }.toString()) }
        val a = recharge().get()
        W.waitFor("coupons") { a.mBinding.tvCoupon.text.isNotEmpty() && a.mBinding.tvCoupon.text != "暂无优惠券可选择" }
        assertTrue(a.mBinding.tvCoupon.text != "新人满30减3") // the newest coupon is the default
        a.mBinding.viewCouponBg.performClick()
        val picker = W.start(DialogStyleActivity::class.java, W.next(a)!!).get()
        // The picker lists three coupons; the wanted one is found by its text, not by its
        // position.
        W.waitFor("coupon wheel") { picker.mBinding.recycle.rows().size == 3 }
        val row = picker.mBinding.recycle.rows().indexOfFirst { "新人满30减3" in it.texts() }
        picker.mBinding.recycle.rows()[row].performClick()
        picker.mBinding.tvConfirm.performClick()
        W.waitFor("coupon returned") { a.mBinding.tvCoupon.text == "新人满30减3" }

        a.mBinding.rvRecharge.rows()[2].performClick() // 100
        a.mBinding.llParentAliPAy.performClick()
        a.mBinding.tvSubmitPay.performClick()
        W.waitFor("order") { StubServer.orders.isNotEmpty() }
        val picked = runBlocking {
            Api.getUserCouponList(JsonObject().apply { addProperty("status", 1); addProperty("page", 1) }.toString())
        }.data.single { it.name == "新人满30减3" }
        // The order's couponId must be the id of "新人满30减3" as the server lists it for status 1,
        // page 1.
        assertEquals(picked.id, StubServer.orders.single().couponId)
    }
}
