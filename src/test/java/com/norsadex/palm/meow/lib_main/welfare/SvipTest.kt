/*
 * Drives SVIPActivity, opened the way the welfare tab opens it, through one ordered flow. The
 * reward status loads, the banner keeps the level's card through ten idle seconds, and 一键领取 claims
 * coupons that the coupon API then lists. A privilege row then opens a dialog, and the title's
 * right button launches H5SVIPActivity on the rules page. Every wait goes through W.waitFor, which
 * idles the main looper while network answers come in.
 */
package com.norsadex.palm.meow.lib_main.welfare

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_main.web.H5SVIPActivity
import com.norsadex.palm.meow.lib_main.welfare.W.rows
import com.norsadex.palm.meow.lib_main.welfare.W.texts
import com.norsadex.palm.meow.lib_main.welfare.child.SVIPActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** SVIP: levels from the config, the level's reward status, 一键领取, privilege dialogs and the rules page. */
@RunWith(RobolectricTestRunner::class)
class SvipTest {

    /**
     * Before each test the server state is reset and the seeded account is signed in again.
     */
    @Before
    fun setUp() = W.serveAndLogin()

    @Test
    fun levelsRewardClaimPrivilegeAndRules() {
        // as the welfare tab opens it for a VIP1 user
        val intent = Intent().putExtra("currentPosition", 1).putExtra("source_page_name", "福利中心")
        val a = W.start(SVIPActivity::class.java, intent).get()
        W.waitFor("reward status") { a.mBinding.tvReceive.visibility == View.VISIBLE && a.mBinding.tvReceive.text == "一键领取" }
        assertEquals("￥10", a.mBinding.tvTotal.text.toString())
        // the page shows the level's own card, and it stays there
        val cards = a.mBinding.banner.viewPager2.getChildAt(0) as RecyclerView
        fun card() = cards.findViewHolderForAdapterPosition(a.mBinding.banner.currentItem)!!.itemView.texts()
        assertTrue(card().contains("已经晋升到SVIP1"))
        // Moves the main looper's clock ten seconds ahead so that any timed banner turn would run,
        // then reads the current card again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertTrue(card().contains("已经晋升到SVIP1"))
        assertEquals("￥10", a.mBinding.tvTotal.text.toString())

        a.mBinding.tvReceive.performClick()
        W.waitFor("coupon claimed") { a.mBinding.tvReceive.text == "已领取" }
        // Reads the coupon list straight from the API (status 1, page 1) to check that the claim
        // reached the server, not just the label.
        val coupons = runBlocking {
            Api.getUserCouponList(JsonObject().apply { addProperty("status", 1); addProperty("page", 1) }.toString())
        }.data.map { it.name }
        assertTrue(coupons.containsAll(listOf("满30减5", "满50减5")))

        a.mBinding.rvVIP.rows()[0].performClick()
        // The latest dialog is the one the privilege row just opened.
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertTrue(dialog.window!!.decorView.texts().contains("每月精选礼包"))

        a.mBinding.clTitle.findViewById<View>(com.norsadex.palm.meow.lib_base.R.id.tvRight).performClick()
        W.next(a)!!.let {
            assertEquals(H5SVIPActivity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("url")!!.endsWith("/svipRules.html"))
        }
    }
}
