/*
 * Tests WelfareFragment added alone to a plain AppCompatActivity, and once inside MainActivity.
 * setUp signs in, turns the activity switch on and waits for the recent game, so every test starts
 * from the same header. pickFirstGame and exchangeFirstPointsGift are shared steps: choose a game
 * from the 更多游戏 picker, then exchange its first points gift through the confirm dialog. The tests
 * cover the header and gift sections with each entry's launch, a repeated points exchange, and the
 * activity card after a tab switch.
 */
package com.norsadex.palm.meow.lib_main.welfare

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_main.MainActivity
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.adapter.GiftPackageAdapter
import com.norsadex.palm.meow.lib_main.adapter.IntegralAdapter
import com.norsadex.palm.meow.lib_main.adapter.VipGiftPackageAdapter
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.profile.child.activity.MoneySavingCardActivity
import com.norsadex.palm.meow.lib_main.web.PointH5Activity
import com.norsadex.palm.meow.lib_main.welfare.W.rows
import com.norsadex.palm.meow.lib_main.welfare.W.texts
import com.norsadex.palm.meow.lib_main.welfare.child.SVIPActivity
import com.norsadex.palm.meow.lib_main.welfare.child.WelfareGiftActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The welfare tab (WelfareFragment, as MainActivity shows it first) on the server stand-in. */
@RunWith(RobolectricTestRunner::class)
class WelfareTabTest {

    private lateinit var host: AppCompatActivity
    private lateinit var tab: WelfareFragment

    @Before
    fun setUp() {
        W.serveAndLogin()
        UserManager.setActivity("1") // the config's activity switch, as MainLogic stores it
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        tab = WelfareFragment()
        // commitNow attaches the fragment at once, so mBinding is ready for the wait below.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        // The header assertions in the tests rely on this first load having finished.
        W.waitFor("recent game") { tab.mBinding.tvPlayingName.text == "三国喵将" }
    }

    /** 更多游戏 → the first game (喵域传说) becomes the current one. */
    private fun pickFirstGame() {
        tab.mBinding.tvMoreGame.performClick()
        // The picker's list is not in the fragment's binding, so it is looked up in the host
        // window's views.
        W.waitFor("game picker") { host.window.decorView.findViewById<View>(R.id.rvMoreGame) != null }
        host.window.decorView.findViewById<RecyclerView>(R.id.rvMoreGame).rows()[0].performClick()
        // Picking a game reloads the points gifts; waiting for them keeps the exchange on the
        // picked game's list.
        W.waitFor("picked game's gifts") { (tab.mBinding.rvIntegral.adapter as IntegralAdapter).items.isNotEmpty() }
    }

    private fun exchangeFirstPointsGift() {
        tab.mBinding.rvIntegral.rows()[0].findViewById<View>(R.id.tvExChange).performClick()
        W.confirmExchange()
    }

    @Test
    fun headerGiftsPickerExchangeAndEntries() {
        val b = tab.mBinding
        W.waitFor("gift sections") { (b.rvVip.adapter as VipGiftPackageAdapter).items.isNotEmpty() }
        // Role and server are joined by two tab characters.
        assertEquals("喵关羽\t\t群雄12服", b.tvPlayingDesc.text.toString())
        assertEquals(listOf("主公礼包"), (b.rvGift.adapter as GiftPackageAdapter).items.map { it.titleName })
        assertEquals(listOf("VIP2尊享礼包"), (b.rvVip.adapter as VipGiftPackageAdapter).items.map { it.titleName })
        W.waitFor("activity card") { b.tvActivityCenterTitle.text == "平台会员日" }

        pickFirstGame()
        assertEquals("喵域传说", b.tvPlayingName.text.toString())
        exchangeFirstPointsGift()
        W.waitFor("claim toast") { W.toast()?.startsWith("领取成功GC002") == true }

        // Clicks the view, idles the looper once through waitFor (its condition holds at once) and
        // returns the intent the host recorded; !! fails the test if nothing was launched.
        fun opened(v: View): Intent { v.performClick(); W.waitFor("launch") { true }; return W.next(host)!! }
        opened(b.tvMoreGift).let {
            assertEquals(WelfareGiftActivity::class.java.name, it.component!!.className)
            // game_id follows the picked game, 101, not the recent game from setUp.
            assertEquals("101", it.getStringExtra("game_id"))
        }
        assertEquals(GameDetailsActivity::class.java.name, opened(b.ivPlayingCover).component!!.className)
        opened(b.ivVipWelfare).let {
            assertEquals(SVIPActivity::class.java.name, it.component!!.className)
            assertEquals(1, it.getIntExtra("currentPosition", -1))
        }
        assertEquals(MoneySavingCardActivity::class.java.name, opened(b.viewRightTopBg).component!!.className)
        opened(b.viewRightBottomBg).let {
            assertEquals(PointH5Activity::class.java.name, it.component!!.className)
            assertTrue(it.getStringExtra("url")!!.contains("/earnPoints"))
        }
    }

    /** The reload after an exchange keeps the picked game; the claimed gift stays listed (19 left) and is refused again. */
    @Test
    fun aPointsGiftIsExchangedOnce() {
        pickFirstGame()
        exchangeFirstPointsGift()
        W.waitFor("first claim") { W.toast()?.startsWith("领取成功") == true }
        // The exchange reloads the list; its first row must show 剩余19份 while the header still
        // names the picked game.
        W.waitFor("19 left") { tab.mBinding.rvIntegral.rows().firstOrNull()?.texts()?.contains("剩余19份") == true }
        assertEquals("喵域传说", tab.mBinding.tvPlayingName.text.toString())
        // Without this pause the second click could fall inside the interval and be dropped, and
        // then no refusal would come.
        Thread.sleep(600) // singleClick's interval
        exchangeFirstPointsGift()
        W.waitFor("refused") { W.toast() == "已领取过该礼包" }
    }

    /** MainActivity's tab selection (event_to_welfare) makes the tab re-read the activity switch fetchConfig stored. */
    @Test
    fun activityCardFollowsTheConfigAfterATabSwitch() {
        // Clears the switch so the card starts hidden and has to be turned on by the config fetch.
        UserManager.setActivity("") // no config yet in this session
        val main = W.start(MainActivity::class.java).get()
        val welfare = main.supportFragmentManager.fragments.filterIsInstance<WelfareFragment>().single()
        assertEquals(View.GONE, welfare.mBinding.ivActivityCenter.visibility)
        main.mBinding.mainTab.selectedItemId = com.norsadex.palm.meow.res.R.id.menu_home
        // Waiting for the stored switch makes sure the fetch finishes before the return to the
        // welfare tab.
        W.waitFor("config stored") { UserManager.getUserActivity() == "1" }
        main.mBinding.mainTab.selectedItemId = com.norsadex.palm.meow.res.R.id.menu_welfare
        W.waitFor("activity card") { welfare.mBinding.ivActivityCenter.visibility == View.VISIBLE }
    }
}
