/*
 * Checks the limits that the profile jobs depend on, each test starting from signIn's fresh server
 * state and seed user. A short ID number must be refused on the screen, with no change on the
 * server. Coupons are split across three tabs by status, and a list must stop paging when a page
 * comes back empty. Reading all messages must clear the unread count both locally and on the
 * server, and the newest game in my games must open its details with its id and source.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_main.Screens.scrollToEnd
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.msg.SystemMsgActivity
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.lastToast
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.signIn
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.tap
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.userInfo
import com.norsadex.palm.meow.lib_main.profile.ProfileTestSupport.waitUntil
import com.norsadex.palm.meow.lib_main.profile.child.activity.AuthenticationActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.CuPonActivity
import com.norsadex.palm.meow.lib_main.profile.child.fragment.CuPonToBeUsedFragment
import com.norsadex.palm.meow.lib_main.profile.child.fragment.ExpiredFragment
import com.norsadex.palm.meow.lib_main.profile.child.fragment.UsedAlreadyFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules the profile jobs rest on. */
@RunWith(RobolectricTestRunner::class)
class ProfileRulesTest {

    @Before
    fun setUp() {
        // Fresh server state for every test, so an ID refused here never follows an accepted one
        // from another test.
        signIn()
    }

    @Test
    fun idNumberMustHave18Characters() {
        val a = Robolectric.buildActivity(AuthenticationActivity::class.java).setup().get()
        a.mBinding.editName.setText("张三")
        // 17 characters, one short of 18: the toast "身份证号码必须为18位" shows with no wait, the screen
        // stays open, and the server never gets isRealName "1".
        a.mBinding.editNumber.setText("11010519491231002")
        tap(a.mBinding.tvSubmit)
        assertEquals("身份证号码必须为18位", lastToast())
        assertFalse(a.isFinishing)
        assertNotEquals("1", userInfo().isRealName)
    }

    @Test
    fun couponPagesFollowStatusAndPagingEnds() {
        val a = Robolectric.buildActivity(CuPonActivity::class.java, Intent().putExtra(CuPonActivity.SOURCE_PAGE_NAME, "我的")).setup().get()
        val pages = a.supportFragmentManager.fragments
        // Pages are picked by type with single, so the check does not rest on their order in the
        // fragment list; the list order here, however, must match the tab order used below.
        val lists = listOf(
            (pages.single { it is CuPonToBeUsedFragment } as CuPonToBeUsedFragment).mBinding.rvCupons to "新人满30减3",
            (pages.single { it is UsedAlreadyFragment } as UsedAlreadyFragment).mBinding.rvCupons to "满50减8",
            (pages.single { it is ExpiredFragment } as ExpiredFragment).mBinding.rvCupons to "满30减5",
        )
        for ((index, pair) in lists.withIndex()) {
            val (rv, name) = pair
            // Tab index 0, 1 and 2 select to-be-used, used and expired, paired with "新人满30减3",
            // "满50减8" and "满30减5".
            a.mBinding.tabLayout.getTabAt(index)!!.select()
            // Waits on row 0's title rather than the item count, because the list can bind before
            // its data arrives.
            waitUntil("coupon $name") {
                rv.findViewHolderForAdapterPosition(0)?.itemView
                    ?.findViewById<android.widget.TextView>(com.norsadex.palm.meow.lib_main.R.id.tvWelfareTitle)?.text?.toString() == name
            }
            // Each status holds exactly one coupon.
            assertEquals(1, rv.adapter!!.itemCount)
        }
        // One coupon fills less than a page: scrolled to its end, the list asks for page 2, which is empty, and paging ends.
        val toBeUsed = lists[0].first
        a.mBinding.tabLayout.getTabAt(0)!!.select()
        toBeUsed.scrollToEnd()
        waitUntil("no more") {
            toBeUsed.findViewById<View>(com.norsadex.palm.meow.lib_base.R.id.tv_no_more)?.visibility == View.VISIBLE
        }
        // Page 2 added nothing, so the count stays 1 while the tv_no_more footer shows.
        assertEquals(1, toBeUsed.adapter!!.itemCount)
    }

    @Test
    fun readAllLeavesNoUnreadMessages() {
        UserManager.setAppNoRead(3)
        val a = Robolectric.buildActivity(SystemMsgActivity::class.java, Intent().putExtra("activity_source", "我的")).setup().get()
        waitUntil("messages") { a.mBinding.recyclerview.adapter?.itemCount == 3 }
        // ivRight sits in the included title bar.
        tap(a.mBinding.included.ivRight)
        // The local count drops first, and the server's count is then checked once.
        waitUntil("all read") { UserManager.getNoRead() == 0 }
        assertEquals(0, runBlocking { Api.messageCount() }.data.unreadCount)
    }

    @Test
    fun myGameIdReachesGameDetails() {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fragment = ProfileFragment()
        // Hosts ProfileFragment the same way hostProfile does in ProfileJobsTest; commitNow makes
        // mBinding readable at once.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val rv = fragment.mBinding.recyclerview
        waitUntil("my games") { rv.findViewHolderForAdapterPosition(0) != null }
        // Latest played first: game 103.
        tap(rv.findViewHolderForAdapterPosition(0)!!.itemView)
        val next = shadowOf(host).nextStartedActivity
        assertEquals(GameDetailsActivity::class.java.name, next.component!!.className)
        assertEquals("103", next.getStringExtra(GameDetailsActivity.GAME_ID))
        // The details screen gets "我的" as its ACTIVITY_SOURCE.
        assertEquals("我的", next.getStringExtra(GameDetailsActivity.ACTIVITY_SOURCE))
    }
}
