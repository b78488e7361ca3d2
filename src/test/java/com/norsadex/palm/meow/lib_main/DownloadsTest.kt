/*
 * Drives DownloadActivity's list through a full cycle with five downloads against StubServer:
 * waiting and running rows, cancel, pause, resume, install, launch and delete. Screens provides
 * the start-up and the waiting helpers. Each step clicks a view in a row and then waits for that
 * row's status text, because state changes reach the list asynchronously. The tall-screen
 * qualifier keeps all five rows bound, so a row found by id stays attached to its task.
 */
package com.norsadex.palm.meow.lib_main

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.FileTools
import com.norsadex.palm.meow.lib_main.Screens.row
import com.norsadex.palm.meow.lib_main.Screens.tap
import com.norsadex.palm.meow.lib_main.Screens.until
import com.norsadex.palm.meow.lib_main.Screens.untilEquals
import com.norsadex.palm.meow.lib_main.download.DownloadActivity
import com.norsadex.palm.meow.stub.server.StubServer
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp") // all five rows on screen: none is re-bound by scrolling
class DownloadsTest {

    @Before
    fun setUp() = Screens.start()

    /**
     * Each id gets its own URL from StubServer.start() and a local path derived from that URL by
     * FileTools.getCacheDir.
     */
    private fun game(id: String, pkg: String) = GameDownloadTask(id, "game $id").apply {
        url = StubServer.start() + "download/game_$id.apk"
        localPath = FileTools.getCacheDir(url!!)
        pkgName = pkg
    }

    @Test
    fun showsTasksPausesResumesCancelsInstallsLaunchesAndDeletes() {
        // three downloads run at once, a fourth and a fifth wait
        StubServer.downloadBytesPerSecond = 16 * 1024
        // Each game gets a distinct package, so the launcher registered later matches only 101.
        val games = listOf("101", "102", "103", "104", "105").map { game(it, "com.example.game.g$it") }
        games.forEach { MultiTaskDownloader.download(it) }
        // The downloads are queued before the activity starts, so its list must pick up tasks
        // already held by MultiTaskDownloader.
        val screen = Robolectric.buildActivity(DownloadActivity::class.java).setup().get()
        val adapter = screen.multiAdapter
        val list = screen.mBinding.recyclerview
        until("five rows") { adapter.itemCount == 5 }
        // Rows are found by task id in adapter.items, so the test does not depend on list order.
        fun row(id: String) = list.row(adapter.items.indexOfFirst { it.id == id })
        fun text(id: String, view: Int) = row(id).findViewById<TextView>(view).text.toString()

        // Waits until 101's status text contains "还剩余", the form it takes while the transfer is
        // running.
        until("speed and time left") { text("101", R.id.tv_stop).contains("还剩余") }
        assertTrue(row("101").findViewById<View>(R.id.tv_stop).isShown)
        // On a waiting row tvStart cancels; the row must then read "已取消".
        row("105").findViewById<View>(R.id.tvStart).performClick() // cancel waiting
        untilEquals("已取消") { text("105", R.id.tv_stop) }
        row("101").findViewById<View>(R.id.circularProgressBar).performClick() // pause
        untilEquals("已暂停") { text("101", R.id.tv_stop) }
        // the freed slot starts the waiting 104: a tap on its ring now pauses it
        until("104 downloading") { text("104", R.id.tv_stop).contains("还剩余") }
        row("104").findViewById<View>(R.id.circularProgressBar).performClick()
        untilEquals("已暂停") { text("104", R.id.tv_stop) }
        // Turning the throttle off lets 101 finish quickly after the resume; its file must then
        // hold the full 320 KiB.
        StubServer.downloadBytesPerSecond = 0
        row("101").findViewById<View>(R.id.circularProgressBar).tap() // resume
        untilEquals("已下载") { text("101", R.id.tv_stop) }
        assertEquals(File(games[0].localPath).length(), 320 * 1024L)
        assertEquals("已取消", text("105", R.id.tv_stop)) // the freed slots never went to the cancelled 105

        // a downloaded game installs; once installed it launches
        row("101").findViewById<View>(R.id.tvStart).performClick()
        // The install is recognised by the APK MIME type on the next started intent.
        assertEquals("application/vnd.android.package-archive", shadowOf(screen.application).nextStartedActivity.type)
        val launcher = ComponentName("com.example.game.g101", "Main")
        // Registering an activity with a MAIN/LAUNCHER filter makes the shadow package manager
        // report a launch entry for the package, so the same button now starts the game.
        shadowOf(screen.packageManager).apply {
            addActivityIfNotPresent(launcher)
            addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        row("101").findViewById<View>(R.id.tvStart).tap()
        assertEquals(launcher, shadowOf(screen.application).nextStartedActivity.component)

        // delete: the row and its file go
        row("101").findViewById<View>(R.id.relayout).performClick()
        // Deleting asks for confirmation first; btnConfirm on the latest dialog confirms it.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnConfirm).performClick()
        // Four rows must remain, none for 101, and the APK file must be gone from disk.
        until("row deleted") { adapter.itemCount == 4 && adapter.items.none { it.id == "101" } }
        assertFalse(File(games[0].localPath).exists())
    }
}
