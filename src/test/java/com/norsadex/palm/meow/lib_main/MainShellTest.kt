/*
 * Launches the app as a logged-in user and checks MainActivity's shell: four pages opening on the
 * welfare tab, and unread badges. It also checks that config is fetched into UserManager, that a
 * tab jump can be posted on LiveEventBus, and that tab switches are debounced. The second test has
 * the stub server offer a new release. It then follows the upgrade dialog's progress bar while the
 * APK downloads at a capped speed.
 */
package com.norsadex.palm.meow.lib_main

import android.widget.ProgressBar
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.event.ToManItem
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Url
import com.norsadex.palm.meow.lib_base.utils.FileTools
import com.norsadex.palm.meow.res.R
import com.norsadex.palm.meow.stub.server.StubServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main shell after consent, logged in: four tabs opening on the welfare page, badges, config, jumps by event; the upgrade offer. */
@RunWith(RobolectricTestRunner::class)
class MainShellTest {

    @Before
    fun setUp() {
        ShellKit.server()
        ShellKit.login()
    }

    @Test
    fun tabsBadgesConfigAndJumps() {
        val splash = ShellKit.launch().get()
        val main = ShellKit.start(ShellKit.waitStarted(splash, MainActivity::class.java)).get() as MainActivity
        val pager = main.mBinding.viewpager
        val tabs = main.mBinding.mainTab
        assertEquals(4, pager.adapter!!.itemCount)
        // The app opens on page 2, the welfare page, with the matching menu item selected.
        assertEquals(2, pager.currentItem)
        assertEquals(R.id.menu_welfare, tabs.selectedItemId)

        // the seed account has unread messages: badges on 我的游戏 and 我的
        ShellKit.waitUntil("unread badge") { tabs.getBadge(R.id.menu_my_game)?.isVisible == true }
        assertEquals(true, tabs.getBadge(R.id.menu_profile)?.isVisible)

        tabs.selectedItemId = R.id.menu_home
        assertEquals(0, pager.currentItem)
        ShellKit.waitUntil("config stored") { UserManager.getCard() == "1" && UserManager.getUserActivity() == "1" }

        Thread.sleep(350) // the shell ignores switches closer than 300 ms
        // Posting ToManItem(1) on "event_to_item" moves the pager to page 1 and selects its menu
        // item.
        LiveEventBus.get<ToManItem>("event_to_item").post(ToManItem(1))
        ShellKit.waitUntil("jump to 我的游戏") { pager.currentItem == 1 }
        assertEquals(R.id.menu_my_game, tabs.selectedItemId)

        // a second tap right after a switch is ignored: its tab is not checked and the page stays
        Thread.sleep(350)
        tabs.selectedItemId = R.id.menu_home
        tabs.selectedItemId = R.id.menu_profile
        // The second switch came too soon after the first, so both the selected item and the pager
        // stay on home.
        assertEquals(R.id.menu_home, tabs.selectedItemId)
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun upgradeDialogShowsTheOfferedVersionAndDownloadsIt() {
        StubServer.release("1.0.5", "1.新增活动页.")
        StubServer.downloadBytesPerSecond = 100 * 1024
        val splash = ShellKit.launch().get()
        val main = ShellKit.start(ShellKit.waitStarted(splash, MainActivity::class.java)).get()
        ShellKit.waitUntil("upgrade dialog") { ShellKit.viewWithText(main, "发现新版本 V1.0.5") != null }
        assertTrue(ShellKit.visibleText(main).contains("1.新增活动页."))
        val bar = ShellKit.dialogs().last().findViewById<ProgressBar>(com.norsadex.palm.meow.lib_main.R.id.progress_bar)
        ShellKit.viewWithText(main, "立即升级")!!.performClick()
        // The APK is saved under the cache path that FileTools derives from its download URL.
        val apk = File(FileTools.getCacheDir(Url.baseUrl + "download/app.apk"))
        val seen = mutableSetOf<Int>()
        // Records every progress value seen while polling; done once the bar reaches 100 and the
        // file holds 200 KiB.
        ShellKit.waitUntil("APK downloaded") { seen += bar.progress; bar.progress == 100 && apk.length() == 200 * 1024L }
        // At 100 KiB per second the 200 KiB file takes about two seconds, so polling should catch
        // the bar part way.
        assertTrue("bar moved: $seen", seen.any { it in 1..99 })
    }
}
