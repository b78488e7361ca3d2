/*
 * Drives the game-details screen for game 101 from first load to launch under Robolectric. It
 * first waits for the header, the tag list and both html pages to fill from the stub server. Then
 * it walks the download button through downloading, paused, resumed, install and launch, and ends
 * on the gifts jump. Loads finish asynchronously, so each step polls the binding with until or
 * untilEquals instead of asserting at once. StubServer.downloadBytesPerSecond is set before the
 * first click so the download can be paused part way, then changed before the resume.
 */
package com.norsadex.palm.meow.lib_main

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.norsadex.palm.meow.lib_main.Screens.tap
import com.norsadex.palm.meow.lib_main.Screens.until
import com.norsadex.palm.meow.lib_main.Screens.untilEquals
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.home.child.details.GameWelfareActivity
import com.norsadex.palm.meow.stub.server.StubServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GameDetailsTest {

    /**
     * JUnit runs this before each test, so every test begins from what Screens.start() sets up.
     */
    @Before
    fun setUp() = Screens.start()

    @Test
    fun showsGameDownloadsPausesInstallsLaunchesAndOpensGifts() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), GameDetailsActivity::class.java)
            .putExtra(GameDetailsActivity.GAME_ID, "101").putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "首页-推荐")
        val details = Robolectric.buildActivity(GameDetailsActivity::class.java, intent).setup().get()
        val b = details.mBinding
        untilEquals("下载（0.31MB）") { b.tvDownload.text.toString() }
        assertEquals("喵域传说", b.tvGameName.text.toString())
        assertEquals("1.3w", b.tvPlayNum.text.toString())
        assertEquals(3, b.rvTag.adapter!!.itemCount)
        // Reads the tvHtml text of the i-th fragment the activity hosts. A missing fragment or
        // view gives the string "null" rather than throwing, so the until below keeps polling
        // while the pages attach.
        fun page(i: Int) = details.supportFragmentManager.fragments.getOrNull(i)?.view?.findViewById<TextView>(R.id.tvHtml)?.text.toString()
        until("游戏介绍 and 游戏权益") { page(0).contains("在喵域大陆上结伴冒险") && page(1).contains("每日登录送元宝") }

        // download, pause, resume to the end, install
        StubServer.downloadBytesPerSecond = 64 * 1024
        b.tvDownload.performClick()
        // Progress must be above zero, not just the bar visible, so the pause below lands on a
        // download that has really started.
        until("downloading") { b.progressBar.visibility == View.VISIBLE && b.progressBar.progress > 0 }
        // A click on the progress bar pauses the download; the button then reads 继续下载.
        b.progressBar.performClick()
        untilEquals("继续下载") { b.tvDownload.text.toString() }
        StubServer.downloadBytesPerSecond = 0
        b.tvDownload.tap()
        untilEquals("安装游戏") { b.tvDownload.text.toString() }
        b.tvDownload.tap()
        // The install step hands an APK to the system, which shows up as the MIME type of the next
        // started activity.
        assertEquals("application/vnd.android.package-archive", shadowOf(details.application).nextStartedActivity.type)

        // once installed, the button starts the game
        val game = ComponentName("com.example.game.meowland", "com.example.game.meowland.Main")
        // Registering a launcher activity for the game's package makes the package manager report
        // the game as installed, so the next tap launches it instead of installing.
        shadowOf(details.packageManager).apply {
            addActivityIfNotPresent(game)
            addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        b.tvDownload.tap()
        assertEquals(game, shadowOf(details.application).nextStartedActivity.component)

        // 查看 -> the game's gifts
        b.tvLook.performClick()
        val gifts = shadowOf(details).nextStartedActivity
        assertEquals(GameWelfareActivity::class.java.name, gifts.component!!.className)
        assertEquals("101", gifts.getStringExtra("game_id"))
        // Besides opening the gifts screen, the click hides linearParent and shows the banner on
        // the details screen.
        assertTrue(b.linearParent.visibility == View.GONE && b.banner.visibility == View.VISIBLE)
    }
}
