/*
 * Drives one game download through MultiTaskDownloader against StubServer and throttles the
 * server's speed so a pause can land mid-transfer. Setup runs in a fixed order before any
 * download: MMKV is initialised, Url.baseUrl is pointed at the server, and AppTask builds the
 * client. The first test follows task state, the LiveData state stream, the file on disk and the
 * row stored through AppRepository. The second checks that a download whose report to the server
 * fails still completes and stays listed.
 */
package com.norsadex.palm.meow.lib_base

import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask
import com.norsadex.palm.meow.lib_base.net.Url
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.stub.server.StubServer
import com.norsadex.palm.meow.task.AppTask
import com.tencent.mmkv.MMKV
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A game download through MultiTaskDownloader against the server stand-in: start, pause, resume, done, delete. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class DownloadFlowTest {
    private val app = ApplicationProvider.getApplicationContext<BaseApplication>()

    @Before
    fun setUp() {
        MMKV.initialize(app)
        Url.baseUrl = StubServer.start()
        AppTask().run()
    }

    @After
    fun tearDown() {
        // Resets the throttle so one test's speed never carries into the next; 0 is also what the
        // first test sets to finish at full speed.
        StubServer.downloadBytesPerSecond = 0
    }

    @Test
    fun downloadPausesResumesAndCompletesWithFileAndRow() {
        val file = File(app.cacheDir, "game_105.apk").apply { delete() }
        val task = GameDownloadTask("105", "Racer").apply {
            url = Url.baseUrl + "download/game_105.apk"
            pkgName = "com.example.game.starfleet"
            localPath = file.path
        }
        val seen = mutableListOf<Int>()
        // observeForever keeps the observer with no lifecycle. Only states for id 105 are
        // collected, so the other test's task never mixes in.
        MultiTaskDownloader.liveTask.observeForever { if (it.id == "105") seen += it.state }
        // At 60 KiB/s the 300 KiB file takes about five seconds, which leaves time to pause after
        // the first bytes arrive.
        StubServer.downloadBytesPerSecond = 60 * 1024

        MultiTaskDownloader.download(task)
        waitUntil { file.length() > 0 }
        MultiTaskDownloader.pauseTask(task)
        waitUntil { !MultiTaskDownloader.haveTaskExecuting() }
        val partial = file.length()
        assertEquals(MultiTaskDownloader.PAUSED, task.state)
        // The partial size must be above zero and below the full 300 KiB, which shows the pause
        // stopped the transfer midway.
        assertTrue("partial $partial", partial in 1 until 300 * 1024)
        // The database row is written after the state changes, so it is polled rather than read
        // once.
        waitUntil { row()?.state == MultiTaskDownloader.PAUSED }

        StubServer.downloadBytesPerSecond = 0
        // download() on the same paused task continues it. The exact 300 KiB final length checks
        // that the resume neither lost nor repeated bytes.
        MultiTaskDownloader.download(task)
        waitUntil { task.state == MultiTaskDownloader.COMPLETED && !MultiTaskDownloader.haveTaskExecuting() }
        assertEquals(300L * 1024, file.length())
        assertEquals(100f, task.progress)
        assertTrue(seen.containsAll(listOf(MultiTaskDownloader.DOWNLOADING, MultiTaskDownloader.PAUSED, MultiTaskDownloader.COMPLETED)))
        waitUntil { row()?.state == MultiTaskDownloader.COMPLETED }
        val stored = row()!!
        assertEquals(file.path, stored.localPath)
        assertEquals(300L * 1024, stored.totalSize)

        // What AppRepository reloads at start: the stored row back as a task.
        val reloaded = AppRepository.get().convertToGameDownloadTask(stored)
        assertEquals(MultiTaskDownloader.COMPLETED, reloaded.state)
        assertEquals(100f, reloaded.progress)

        // deleteById suspends, so it runs inside runBlocking; row() must then find nothing.
        runBlocking { AppRepository.get().deleteById("105") }
        assertNull(row())
    }

    @Test
    fun detailsDownloadIsListedEvenWhenItsReportIsRefused() {
        // the stand-in knows no game 106, so the download report (downloadGameUp) fails
        val file = File(app.cacheDir, "game_106.apk").apply { delete() }
        // Reuses game_105's URL, so the same 300 KiB file is served for id 106.
        val task = GameDownloadTask("106", "").apply { url = Url.baseUrl + "download/game_105.apk"; localPath = file.path }
        MultiTaskDownloader.download(task, "Racer", "", "com.example.game.starfleet")
        waitUntil { task.state == MultiTaskDownloader.COMPLETED && !MultiTaskDownloader.haveTaskExecuting() }
        assertEquals(300L * 1024, file.length())
        assertTrue(MultiTaskDownloader.allTask.contains(task))
    }

    private fun row() = runBlocking { AppRepository.get().getTaskById("105") }

    /**
     * Polls the condition every 10 ms until timeoutMs runs out. Each pass idles the main looper so
     * that posted main-thread work, such as LiveData updates, runs under Robolectric. check throws
     * "timed out" once the deadline passes.
     */
    private fun waitUntil(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }
}
