/*
 * Tests WelfareGiftActivity's pending tab (GameWelafreGiftGotFragment) and received tab
 * (WelfareGiftGotFragment) against the server state that W.serveAndLogin resets before each test.
 * claimAndCopy runs one flow twice, once with short lists and once with both lists paged to their
 * end. In that flow a gift is claimed, leaves pending and reaches received, and its code is
 * copied; then a second gift is claimed. aGiftIsClaimedOnce opens two activities for one game and
 * claims the same gift from each.
 */
package com.norsadex.palm.meow.lib_main.welfare

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.Screens.scrollToEnd
import com.norsadex.palm.meow.lib_main.Screens.tap
import com.norsadex.palm.meow.lib_main.welfare.W.rows
import com.norsadex.palm.meow.lib_main.welfare.W.texts
import com.norsadex.palm.meow.lib_main.welfare.child.GameWelafreGiftGotFragment
import com.norsadex.palm.meow.lib_main.welfare.child.WelfareGiftActivity
import com.norsadex.palm.meow.lib_main.welfare.child.WelfareGiftGotFragment
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The game gift centre: 待领取 with 领取, 已领取 with copy. */
@RunWith(RobolectricTestRunner::class)
class WelfareGiftCentreTest {

    @Before
    fun setUp() = W.serveAndLogin()

    @Test
    fun claimPendingThenCopyFromReceived() = claimAndCopy(pagedToEnd = false)

    /** Both lists paged to their end: a claim, and a return to 已领取, load page 1 again. */
    @Test
    fun claimAfterPagingToTheEndReloadsTheFirstPage() = claimAndCopy(pagedToEnd = true)

    private fun claimAndCopy(pagedToEnd: Boolean) {
        val intent = Intent().putExtra("game_id", "101").putExtra("game_name", "喵域传说")
        val a = W.start(WelfareGiftActivity::class.java, intent).get()
        // single() fails the test unless the activity holds exactly one pending fragment.
        val pending = a.supportFragmentManager.fragments.filterIsInstance<GameWelafreGiftGotFragment>().single()
        W.waitFor("pending gifts") { pending.mBinding.rvGift.rows().isNotEmpty() }
        if (pagedToEnd) {
            pending.mBinding.rvGift.scrollToEnd()
            // Waits for the footer's no-more label, so the claim below is made from a list paged
            // to its end.
            W.waitFor("pending paged to its end") { noMore(pending.mBinding.rvGift) }
        }
        val first = pending.mBinding.rvGift.rows()[0]
        assertTrue(first.texts().contains("新手礼包"))
        first.findViewById<View>(R.id.tvGet).performClick()
        W.confirmExchange()
        // The toast begins with the gift code the claim returned: GC001 here, and GC002 for the
        // second claim below.
        W.waitFor("claimed") { W.toast()?.startsWith("GC001") == true }
        // both lists follow a claim without a pull-to-refresh (a short list loads no page 2 by itself)
        W.waitFor("gone from pending") { pending.mBinding.rvGift.rows().none { "新手礼包" in it.texts() } }

        a.mBinding.tabLayout.getTabAt(1)!!.view.performClick()
        // Waits for a resumed WelfareGiftGotFragment before single() takes it, so the lookup
        // follows the tab switch.
        W.waitFor("received tab") { a.supportFragmentManager.fragments.any { it is WelfareGiftGotFragment && it.isResumed } }
        val got = a.supportFragmentManager.fragments.filterIsInstance<WelfareGiftGotFragment>().single()
        W.waitFor("received gifts") { got.mBinding.rvGift.rows().any { "新手礼包" in it.texts() } }
        // tvGet in a received row copies the code; the clipboard is read only after the optional
        // paging.
        got.mBinding.rvGift.rows()[0].findViewById<View>(R.id.tvGet).performClick()
        if (pagedToEnd) {
            got.mBinding.rvGift.scrollToEnd()
            W.waitFor("received paged to its end") { noMore(got.mBinding.rvGift) }
        }
        val clip = (a.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertTrue(clip.getItemAt(0).text.startsWith("GC001"))

        a.mBinding.tabLayout.getTabAt(0)!!.view.performClick()
        W.waitFor("pending tab") { pending.isResumed }
        pending.mBinding.rvGift.rows()[0].findViewById<View>(R.id.tvGet).tap() // the same button again: past its 500 ms guard
        W.confirmExchange()
        W.waitFor("second claim") { W.toast()?.startsWith("GC002") == true }
        a.mBinding.tabLayout.getTabAt(1)!!.view.performClick()
        // The second gift must reach the received list, which has stayed open since the first
        // claim, without a manual refresh.
        W.waitFor("second claim received") { got.mBinding.rvGift.rows().any { "积分兑换礼包" in it.texts() } }
    }

    /**
     * Gives false when the footer view is absent, as well as when it is hidden.
     */
    private fun noMore(list: RecyclerView) =
        list.findViewById<View>(com.norsadex.palm.meow.lib_base.R.id.tv_no_more)?.visibility == View.VISIBLE

    /** A gift is claimed once: a second claim of it (from a list opened before the first) is refused. */
    @Test
    fun aGiftIsClaimedOnce() {
        val intent = Intent().putExtra("game_id", "102").putExtra("game_name", "星河舰队")
        // Both activities load their pending list before either one claims, so the second still
        // lists the gift after the first takes it.
        val (first, second) = List(2) {
            val a = W.start(WelfareGiftActivity::class.java, Intent(intent)).get()
            a.supportFragmentManager.fragments.filterIsInstance<GameWelafreGiftGotFragment>().single()
                .also { f -> W.waitFor("pending gifts") { f.mBinding.rvGift.rows().isNotEmpty() } }
        }
        for (f in listOf(first, second)) {
            val row = f.mBinding.rvGift.rows()[0]
            assertTrue(row.texts().contains("舰长礼包"))
            row.findViewById<View>(R.id.tvGet).performClick()
            W.confirmExchange()
            // Any toast counts as an answer; only the first claim is then required to succeed with
            // GC005.
            W.waitFor("answer") { W.toast() != null }
            if (f === first) W.waitFor("claimed") { W.toast()!!.startsWith("GC005") }
        }
        // The latest toast now comes from the second claim and must be the refusal.
        W.waitFor("refused") { W.toast() == "已领取过该礼包" }
    }
}
