/*
 * Opens each web screen from an intent with "name" and "url" extras and checks the URL handed to
 * Robolectric's WebView, the back result of WebActivity without a name, and the routes of the
 * JsToNative bridge. base is the root of the freshly started StubServer, so every URL points at
 * it; ShellKit.find locates the first WebView in an activity's view tree. Bridge methods are
 * called directly on the registered interface object, and their effects are read from the
 * started-intent queue, LiveEventBus and isFinishing.
 */
package com.norsadex.palm.meow.lib_main

import android.content.Intent
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.event.ToManItem
import com.norsadex.palm.meow.lib_main.profile.child.activity.PersonalActivity
import com.norsadex.palm.meow.lib_main.web.H5Activity
import com.norsadex.palm.meow.lib_main.web.H5SVIPActivity
import com.norsadex.palm.meow.lib_main.web.JsToNative
import com.norsadex.palm.meow.lib_main.web.PointH5Activity
import com.norsadex.palm.meow.lib_main.web.WebActivity
import com.norsadex.palm.meow.lib_main.welfare.child.CoinRechargeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web pages load their URLs (Robolectric's WebView stands in for the browser engine) and JsToNative routes to screens. */
@RunWith(RobolectricTestRunner::class)
class WebPagesTest {
    /**
     * Set in setUp from ShellKit.server(), so each test's URLs use the current server root.
     */
    private lateinit var base: String

    @Before
    fun setUp() {
        base = ShellKit.server()
    }

    /**
     * Every screen opened this way gets the title "页面"; the test that needs no title builds its
     * own intent.
     */
    private fun open(cls: Class<*>, url: String) = ShellKit.start(
        Intent(ApplicationProvider.getApplicationContext(), cls).putExtra("name", "页面").putExtra("url", url)
    ).get()

    /**
     * The !! fails the test if the screen holds no WebView.
     */
    private fun web(a: android.app.Activity) = ShellKit.find(a.window.decorView, WebView::class.java)!!

    @Test
    fun pagesLoadTheirUrls() {
        // Each class gets a URL named after it, so a match shows the screen loaded its own url
        // extra.
        for (cls in listOf(WebActivity::class.java, H5Activity::class.java, H5SVIPActivity::class.java, PointH5Activity::class.java)) {
            val url = base + "h5/" + cls.simpleName + ".html"
            val a = open(cls, url)
            // lastLoadedUrl is polled because the load may start after the activity has resumed.
            ShellKit.waitUntil("${cls.simpleName} loads") { shadowOf(web(a)).lastLoadedUrl == url }
        }
    }

    @Test
    fun backWithoutNameReturnsOkWithEmptyTitle() {
        // Without a "name" extra the title must be empty and no view may show the text "null".
        val a = ShellKit.start(Intent(ApplicationProvider.getApplicationContext(), WebActivity::class.java).putExtra("url", base + "h5/web.html")).get() as WebActivity
        assertEquals("", a.title)
        assertTrue(ShellKit.visibleText(a).none { it == "null" })
        // Back must finish with RESULT_OK and an empty "result" extra.
        a.onBackPressed()
        assertTrue(a.isFinishing)
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(a).resultCode)
        assertEquals("", shadowOf(a).resultIntent.getStringExtra("result"))
    }

    @Test
    fun jsBridgeRoutesToScreens() {
        val h5 = open(H5Activity::class.java, base + "h5/points.html")
        // This screen registers the bridge as "JsToNative"; PointH5Activity registers it as
        // "android".
        val bridge = shadowOf(web(h5)).getJavascriptInterface("JsToNative") as JsToNative
        // Type 5 starts CoinRechargeActivity; type 8 starts PersonalActivity and sets the source
        // page name to 个人中心.
        bridge.handleToComplete("""{"type":"5"}""")
        assertEquals(CoinRechargeActivity::class.java.name, shadowOf(h5).nextStartedActivity.component!!.className)
        bridge.handleToComplete("""{"type":"8"}""")
        assertEquals(PersonalActivity::class.java.name, shadowOf(h5).nextStartedActivity.component!!.className)
        assertEquals("个人中心", bridge.getSourcePageName())

        var item = -1
        // Registered before the call; item starts at -1, so the wait passes only once type 2 has
        // posted item 0 on "event_to_item", and the page then finishes.
        LiveEventBus.get<ToManItem>("event_to_item").observeForever { item = it.item }
        bridge.handleToComplete("""{"type":"2"}""")
        ShellKit.waitUntil("event_to_item") { item == 0 }
        assertTrue(h5.isFinishing)

        val point = open(PointH5Activity::class.java, base + "h5/earnPoints.html")
        (shadowOf(web(point)).getJavascriptInterface("android") as JsToNative).handleToBack("")
        // handleToBack on the "android" interface finishes PointH5Activity.
        assertTrue(point.isFinishing)
    }
}
