/*
 * Checks event reporting end to end. ShellKit launches the app from its splash, accepts consent if
 * asked, moves to MainActivity, switches to the home tab and then stops it; the test then inspects
 * the events StubServer recorded. Guest sessions must post to eventGuest and logged-in ones to
 * eventTracking with a user id. A recreate must not add a second app_open or app_exit, and the
 * home sub-tabs must report exposure of their first rows. EventActivity's list must hold as many
 * items as EventCollector's reported events.
 */
package com.norsadex.palm.meow.lib_main

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.home.HomeFragment
import com.norsadex.palm.meow.lib_main.home.child.NewGamesFragment
import com.norsadex.palm.meow.lib_main.home.child.RankFragment
import com.norsadex.palm.meow.res.R
import com.norsadex.palm.meow.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Event reporting: start-up, page display and leaving the app reach the server stand-in, as guest or logged in; EventActivity lists them. */
@RunWith(RobolectricTestRunner::class)
class EventReportTest {

    @Before
    fun setUp() {
        ShellKit.server()
    }

    /** Consent (if asked), the main shell, a tab switch (then [use] on home), then the app goes to the background. */
    private fun useAndLeave(use: (MainActivity) -> Unit = {}): List<StubServer.Event> {
        val splash = ShellKit.launch()
        // The consent dialog is not always shown, so agree is clicked only when a dialog is
        // present.
        ShellKit.dialogs().firstOrNull()?.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnAgree)?.performClick()
        val main = ShellKit.start(ShellKit.waitStarted(splash.get(), MainActivity::class.java))
        // The splash is fully destroyed, so stopping MainActivity afterwards is what the test
        // waits on to see app_exit.
        splash.pause().stop().destroy()
        (main.get() as MainActivity).mBinding.mainTab.selectedItemId = R.id.menu_home
        use(main.get() as MainActivity)
        main.pause().stop()
        // app_exit is reported asynchronously, so it is polled; the list returned is whatever
        // StubServer recorded by then.
        ShellKit.waitUntil("app_exit reported") { StubServer.events.any { it.body["event_en_name"]?.asString == "app_exit" } }
        return StubServer.events
    }

    @Test
    fun guestEventsGoToEventGuestAndShowInEventActivity() {
        val events = useAndLeave()
        // With no login, every event must use the guest path, not just some of them.
        assertTrue(events.all { it.path == "app/report/eventGuest" })
        val names = events.map { it.body["event_en_name"].asString }
        assertTrue(names.toString(), names.containsAll(listOf("app_open", "page_display", "app_exit")))
        assertTrue(events.any { it.body["page_name"]?.asString == "首页-推荐" })

        val shown = ShellKit.start(android.content.Intent(ApplicationProvider.getApplicationContext(), com.norsadex.palm.meow.lib_main.EventActivity::class.java)).get()
        val list = ShellKit.find(shown.window.decorView, RecyclerView::class.java)!!
        // The list must hold one item per event EventCollector reports as sent.
        assertEquals(EventCollector.getReportedEvents().size, list.adapter!!.itemCount)
        assertTrue(ShellKit.visibleText(shown).any { it.contains("页面展示") })
    }

    @Test
    fun loggedInEventsGoToEventTracking() {
        // Logging in before the launch makes the whole session logged in, so every event must
        // carry a non-empty userId.
        ShellKit.login()
        val events = useAndLeave()
        assertTrue(events.isNotEmpty() && events.all { it.path == "app/report/eventTracking" && it.userId.isNotEmpty() })
    }

    @Test
    fun rotationIsNeitherAnExitNorAnOpen() {
        val splash = ShellKit.launch()
        ShellKit.dialogs().firstOrNull()?.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnAgree)?.performClick()
        val main = ShellKit.start(ShellKit.waitStarted(splash.get(), MainActivity::class.java))
        splash.pause().stop().destroy()
        // The counts below must stay at one app_open and one app_exit even though the activity was
        // stopped and created again.
        main.recreate() // rotation: the activity stops and is created again
        ShellKit.idle()
        (main.get() as MainActivity).mBinding.mainTab.selectedItemId = R.id.menu_home
        main.pause().stop()
        fun names() = StubServer.events.map { it.body["event_en_name"].asString }
        // Waits for the app_exit sent from the home page, so the count is taken after the final
        // stop has been reported.
        ShellKit.waitUntil("app_exit from 首页") { StubServer.events.any { it.body["event_en_name"]?.asString == "app_exit" && it.body["page_name"]?.asString == "首页-推荐" } }
        assertEquals(names().toString(), 1, names().count { it == "app_exit" })
        assertEquals(names().toString(), 1, names().count { it == "app_open" })
    }

    @Test
    fun rankReportsItsImpressionsAfterNewServers() {
        val events = useAndLeave { main ->
            val home = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first()
            fun <T> child(type: Class<T>) = home.childFragmentManager.fragments.filterIsInstance(type).first()
            home.mBinding.tabLayout.getTabAt(1)!!.select()
            // Waits for four new-server items and five rank items before moving on, so each list
            // has rows to report before its tab is left.
            ShellKit.waitUntil("new servers") { child(NewGamesFragment::class.java).mBinding.rvNewGames.adapter?.itemCount == 4 }
            home.mBinding.tabLayout.getTabAt(2)!!.select()
            ShellKit.waitUntil("rank") { child(RankFragment::class.java).mBinding.rvRank.adapter?.itemCount == 5 }
        }
        // resource_position is read as an int; 0 means the first row of that page was reported.
        fun seen(page: String) = events.filter { it.body["event_en_name"].asString == "resource_position_expose" && it.body["page_name"].asString == page }
            .map { it.body["resource_position"].asInt }
        assertTrue(seen("首页-新服").contains(0))
        assertTrue(seen("首页-排行").toString(), seen("首页-排行").contains(0))
    }
}
