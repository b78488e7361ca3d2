/*
 * Claims a gift code from game 101's welfare list and then finds it in the gift bag, logged in by
 * Screens.login() before each test. The welfare list is polled until the stub server's gifts
 * arrive, then scrolled to its end so paging runs and stops. A claim is checked twice: the code
 * appears as a toast and the row leaves the list. The title bar's right button records an intent,
 * and the test builds MyGiftBagActivity from that intent. In the bag, the first fragment lists
 * claimed codes and the second tab shows its empty view.
 */
package com.norsadex.palm.meow.lib_main

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.norsadex.palm.meow.lib_main.Screens.lastToast
import com.norsadex.palm.meow.lib_main.Screens.row
import com.norsadex.palm.meow.lib_main.Screens.scrollToEnd
import com.norsadex.palm.meow.lib_main.Screens.until
import com.norsadex.palm.meow.lib_main.Screens.untilEquals
import com.norsadex.palm.meow.lib_main.home.child.details.GameWelfareActivity
import com.norsadex.palm.meow.lib_main.home.child.details.MyGiftBagActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GiftsTest {

    @Before
    fun setUp() {
        Screens.start()
        Screens.login()
    }

    @Test
    fun claimsAGiftCodeAndFindsItInTheGiftBag() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), GameWelfareActivity::class.java)
            .putExtra(GameWelfareActivity.SOURCE_NAME, "游戏详情").putExtra("game_id", "101")
        val gifts = Robolectric.buildActivity(GameWelfareActivity::class.java, intent).setup().get()
        val list = gifts.mBinding.rvWelfare
        until("gifts") { list.adapter?.itemCount == 3 } // the game's unexpired gifts; the expired one is not offered
        assertEquals("新手礼包", list.row(0).findViewById<TextView>(R.id.tvWelfareTitle).text.toString())

        // one page only: scrolled to its end, the list asks for the next page, which comes back empty, and paging ends
        list.scrollToEnd()
        // footerNoMore gives null until the footer row is bound, so untilEquals keeps polling
        // instead of failing.
        untilEquals(View.VISIBLE) { footerNoMore(list) }

        list.row(0).findViewById<View>(R.id.tvGet).performClick()
        // A claimed gift's code is shown as a toast, read here through lastToast.
        untilEquals("GC00100001") { lastToast() }
        until("claimed gift gone") { list.adapter?.itemCount == 2 }

        // 我的礼包: 已领取 lists it and copies its code; nothing has expired
        gifts.mBinding.clTitle.findViewById<View>(com.norsadex.palm.meow.lib_base.R.id.tvRight).performClick()
        // Robolectric does not start the next activity itself, so the test builds
        // MyGiftBagActivity from the recorded intent.
        val bagIntent = shadowOf(gifts).nextStartedActivity
        val bag = Robolectric.buildActivity(MyGiftBagActivity::class.java, bagIntent).setup().get()
        val got = bag.supportFragmentManager.fragments[0].requireView().findViewById<RecyclerView>(R.id.rvGift)
        until("gift bag") { got.adapter?.itemCount == 1 }
        got.row(0).findViewById<View>(R.id.tvGet).performClick()
        val clipboard = bag.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Tapping tvGet in the bag copies the code to the clipboard; primaryClip would be null if
        // nothing had been copied.
        assertEquals("GC00100001", clipboard.primaryClip!!.getItemAt(0).text.toString())

        bag.mBinding.tabLayout.getTabAt(1)!!.select()
        val expired = bag.supportFragmentManager.fragments[1].requireView()
        // With no expired gifts, the 已过期 tab shows noNetworkView as its empty state.
        untilEquals(View.VISIBLE) { expired.findViewById<View>(R.id.noNetworkView).visibility }
    }

    /**
     * Scrolls to position adapter.itemCount, one past the counted rows, and reads tv_no_more's
     * visibility from the footer's view holder. For example, with 3 gifts it reads position 3. The
     * result is null while that holder is not laid out.
     */
    private fun footerNoMore(list: RecyclerView): Int? = list.apply { scrollToPosition(adapter!!.itemCount) }
        .findViewHolderForAdapterPosition(list.adapter!!.itemCount)?.itemView
            ?.findViewById<View>(com.norsadex.palm.meow.lib_base.R.id.tv_no_more)?.visibility
}
