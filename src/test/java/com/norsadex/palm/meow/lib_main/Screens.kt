package com.norsadex.palm.meow.lib_main

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.net.Url
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_main.home.HomeFragment
import com.norsadex.palm.meow.stub.server.StubServer
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import rxhttp.RxHttpPlugins

/** What the home, search, details, gifts, downloads and my-games tests share. */
object Screens {

    /** The server stand-in from its seed, no login, no download tasks left from an earlier test. */
    fun start() {
        Url.baseUrl = StubServer.start()
        StubServer.reset()
        UserManager.setAccessToken("")
        StubServer.downloadBytesPerSecond = 0
        // the downloader and the database outlive a test: drop what an earlier one left running or stored
        MultiTaskDownloader.cancelAllTask()
        // their cancelled calls end on the main thread: let that happen here, not in this test
        until("earlier downloads ended") { RxHttpPlugins.getOkHttpClient().dispatcher.runningCallsCount() == 0 }
        repeat(3) { Thread.sleep(50); shadowOf(Looper.getMainLooper()).idle() }
        MultiTaskDownloader.allTask.clear()
        runBlocking { repeat(3) { delay(50); AppRepository.get().run { getAllTasks().forEach { deleteById(it.id) } } } }
        // FileProvider keeps the roots it read in a static map: drop the last test's temporary folders.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
    }

    /** Signs in as the seed's user (two games, 120 points). */
    fun login() = runBlocking {
        UserManager.setAccessToken(Api.mobilePassword("""{"mobile":"13800138000","password":"123456"}""").data.token)
    }

    /** Runs the main looper until [done] holds (network and Room answer on other threads). */
    fun until(what: String, timeoutMs: Long = 10_000, done: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    /** Runs the main looper until [actual] gives [expected]; a failure shows the last value. */
    fun <T> untilEquals(expected: T, timeoutMs: Long = 10_000, actual: () -> T) {
        var last: T? = null
        try {
            until("$expected", timeoutMs) { actual().also { last = it } == expected }
        } catch (e: AssertionError) {
            assertEquals(expected, last)
        }
    }

    /** A tap that the screens' 500 ms double-tap guard lets through. */
    fun View.tap() {
        Thread.sleep(510)
        performClick()
    }

    /** The text of the last toast (ToastUtil's own toast view). */
    fun lastToast(): String = ShadowToast.getLatestToast()?.view
        ?.findViewById<TextView>(com.norsadex.palm.meow.lib_base.R.id.toast_message)?.text.toString()

    fun RecyclerView.row(position: Int): View {
        scrollToPosition(position)
        until("row $position") { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A user's scroll to the end of this list, on a screen [height] px tall (shorter than its rows). */
    fun RecyclerView.scrollToEnd(height: Int = 60) {
        measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, 320, height)
        scrollBy(0, 10_000)
    }

    /** A finger tap on [child] (RefreshRecyclerView takes row taps from touches, not clicks). */
    fun RecyclerView.touch(child: View) {
        val x = child.left + child.width / 2f
        val y = child.top + child.height / 2f
        val t = SystemClock.uptimeMillis()
        dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0))
        dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0))
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A tab fragment shown in an activity the way MainActivity hosts it. */
    fun <F : Fragment> host(fragment: F): F {
        val activity = Robolectric.buildActivity(Host::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        return fragment
    }

    class Host : AppCompatActivity(), HomeFragment.ListFragmentListener {
        override fun setSourceName(SourceName: String) {}
    }
}
