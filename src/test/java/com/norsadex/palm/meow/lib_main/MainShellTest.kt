package com.norsadex.palm.meow.lib_main

import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.event.ToManItem
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.res.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The main shell after consent, logged in: four tabs opening on the welfare page, badges, config, jumps by event. */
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
        assertEquals(2, pager.currentItem)
        assertEquals(R.id.menu_welfare, tabs.selectedItemId)

        // the seed account has unread messages: badges on 我的游戏 and 我的
        ShellKit.waitUntil("unread badge") { tabs.getBadge(R.id.menu_my_game)?.isVisible == true }
        assertEquals(true, tabs.getBadge(R.id.menu_profile)?.isVisible)

        tabs.selectedItemId = R.id.menu_home
        assertEquals(0, pager.currentItem)
        ShellKit.waitUntil("config stored") { UserManager.getCard() == "1" && UserManager.getUserActivity() == "1" }

        Thread.sleep(350) // the shell ignores switches closer than 300 ms
        LiveEventBus.get<ToManItem>("event_to_item").post(ToManItem(1))
        ShellKit.waitUntil("jump to 我的游戏") { pager.currentItem == 1 }
        assertEquals(R.id.menu_my_game, tabs.selectedItemId)
    }
}
