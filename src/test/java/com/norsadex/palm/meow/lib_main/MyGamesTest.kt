/*
 * Hosts GameFragment for a logged-in user with two unread messages and checks its two lists, owned
 * games and 发现更多. The button in each list starts a download; its state is read back from
 * AppRepository, and afterwards the row shows 安装. Covers and logos open details by game id, and
 * the toolbar icons open search and downloads. A row with no stored task takes its button from
 * whether its game's package is installed.
 */
package com.norsadex.palm.meow.lib_main

import android.content.ComponentName
import android.view.View
import android.widget.TextView
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_main.Screens.row
import com.norsadex.palm.meow.lib_main.Screens.until
import com.norsadex.palm.meow.lib_main.Screens.untilEquals
import com.norsadex.palm.meow.lib_main.download.DownloadActivity
import com.norsadex.palm.meow.lib_main.game.GameFragment
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.search.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MyGamesTest {

    @Before
    fun setUp() {
        Screens.start()
        Screens.login()
        // Two unread messages make the fragment's badge show the message_notif image checked
        // below.
        UserManager.setAppNoRead(2)
    }

    /**
     * Reads a task's stored state from AppRepository; null when no task exists for that id.
     */
    private fun stored(id: String) = runBlocking { AppRepository.get().getTaskById(id)?.state }

    @Test
    fun listsOwnedAndMoreGamesDownloadsAndOpensDetails() {
        val games = Screens.host(GameFragment())
        val b = games.mBinding
        val activity = games.requireActivity()
        until("lists") { b.recyclerview.adapter!!.itemCount == 2 && b.recycleMore.adapter!!.itemCount == 3 }
        assertEquals(com.norsadex.palm.meow.res.R.mipmap.message_notif, shadowOf(b.sivBadge.drawable).createdFromResId)

        // owned games, latest first: download the game, then the row offers to install it
        val mine = b.recyclerview.row(0)
        assertEquals("三国喵将", mine.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("喵关羽", mine.findViewById<TextView>(R.id.tvRole).text.toString())
        mine.findViewById<View>(R.id.tvStart).performClick()
        until("owned game downloaded") { stored("103") == MultiTaskDownloader.COMPLETED }
        // The row is looked up again on each poll, since rebinding can replace the view fetched
        // earlier.
        untilEquals("安装") { b.recyclerview.row(0).findViewById<TextView>(R.id.tvStart).text.toString() }

        // 发现更多: the games not owned, with the same button
        val more = b.recycleMore.row(0)
        assertEquals("星河舰队", more.findViewById<TextView>(R.id.tvGameName).text.toString())
        more.findViewById<View>(R.id.tvStart).performClick()
        until("more game downloaded") { stored("102") == MultiTaskDownloader.COMPLETED }
        untilEquals("安装") { b.recycleMore.row(0).findViewById<TextView>(R.id.tvStart).text.toString() }

        b.recyclerview.row(0).findViewById<View>(R.id.ivCover).performClick()
        assertEquals("103", shadowOf(activity).nextStartedActivity.getStringExtra(GameDetailsActivity.GAME_ID))
        b.recycleMore.row(0).findViewById<View>(R.id.ivGameLogo).performClick()
        assertEquals("102", shadowOf(activity).nextStartedActivity.getStringExtra(GameDetailsActivity.GAME_ID))
        b.ivSearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        b.imageDownload.performClick()
        assertEquals(DownloadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /** With no download stored, a row draws its button from its game: 下载, or 启动 once the game is installed. */
    @Test
    fun rowsWithoutADownloadFollowTheirGame() {
        // 喵域传说 (101, the second owned game) is installed; 三国喵将 (103) is not
        shadowOf(RuntimeEnvironment.getApplication().packageManager).addActivityIfNotPresent(ComponentName("com.example.game.meowland", "Main"))
        // The package is registered before the fragment is hosted, so it already counts as
        // installed when the rows first bind.
        val b = Screens.host(GameFragment()).mBinding
        until("lists") { b.recyclerview.adapter!!.itemCount == 2 }
        untilEquals("下载") { b.recyclerview.row(0).findViewById<TextView>(R.id.tvStart).text.toString() }
        untilEquals("启动") { b.recyclerview.row(1).findViewById<TextView>(R.id.tvStart).text.toString() }
    }
}
