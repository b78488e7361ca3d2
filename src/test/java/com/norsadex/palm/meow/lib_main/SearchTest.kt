/*
 * Drives SearchActivity against StubServer, which Screens.start resets before each test so both
 * tests see the same seed: three hot games, and results filtered from names and labels. The first
 * test walks typing, filtering, search history, opening the details screen and a full download.
 * The second inserts a Room download row before the activity starts, then checks that a result row
 * bound to another game shows that game's state. Screens.until and untilEquals idle the main
 * looper between checks while network and Room answer on other threads.
 */
package com.norsadex.palm.meow.lib_main

import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.db.entity.DownLoadEntity
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_main.Screens.row
import com.norsadex.palm.meow.lib_main.Screens.until
import com.norsadex.palm.meow.lib_main.Screens.untilEquals
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.search.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * Screens.start has to run before any activity exists: it drops the session, the downloader's
     * tasks and the stored rows an earlier test left, which would otherwise change the counts and
     * rings checked below.
     */
    @Before
    fun setUp() = Screens.start()

    @Test
    fun searchesKeepsHistoryOpensAndDownloads() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val b = search.mBinding
        // Waiting for the three hot entries makes sure the seeded server has answered before any
        // word is typed.
        until("hot list") { b.rvHotRank.adapter!!.itemCount == 3 }

        // a word from a name, then a label: the whole list filtered on the screen
        b.etText.setText("星河")
        // One seed name contains "星河", while "休闲" below matches two games by label; each setText
        // filters the list without a search action.
        until("result") { b.rvSearchResult.adapter!!.itemCount == 1 }
        assertEquals("星河舰队", b.rvSearchResult.row(0).findViewById<TextView>(R.id.tvGameName).text.toString())
        b.etText.setText("休闲")
        until("results") { b.rvSearchResult.adapter!!.itemCount == 2 }
        b.etText.setText("无此游戏")
        // No wait here: the empty view must already be visible right after the text change for a
        // word with no match.
        assertEquals(View.VISIBLE, b.noDataView.visibility)

        // history keeps the searched word only, not each one typed on the way, and is cleared
        b.etText.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Emptying the field brings the history back; getHistoryList is read from the logic
        // object, so the check does not depend on how history rows render.
        b.etText.setText("")
        assertEquals(listOf("无此游戏"), search.logic.getHistoryList().value)
        b.tvClearHistory.performClick()
        // The group is hidden, not emptied, once history is cleared; the wait lets the clear land
        // if it completes later.
        until("history cleared") { b.historyGroup.visibility == View.GONE }

        // result -> details; its button downloads the game
        b.etText.setText("喵域")
        // row scrolls to position 0 and waits for its view holder, so the click reaches a bound
        // row.
        val row = b.rvSearchResult.row(0)
        row.performClick()
        // nextStartedActivity pops the intent the click started; it must name GameDetailsActivity
        // and carry id "101" for the "喵域" result.
        val details = shadowOf(search).nextStartedActivity
        assertEquals(GameDetailsActivity::class.java.name, details.component!!.className)
        assertEquals("101", details.getStringExtra(GameDetailsActivity.GAME_ID))
        // The row's tvStart starts the download from the list itself; the wait reads the Room task
        // by id "101" until its state is COMPLETED.
        row.findViewById<View>(R.id.tvStart).performClick()
        until("download done") { runBlocking { AppRepository.get().getTaskById("101")?.state } == MultiTaskDownloader.COMPLETED }
    }

    /** A result row shown again for a game with no download offers 下载, not the ring of the game it showed before. */
    @Test
    fun aResultRowFollowsTheGameItShowsNow() {
        // Inserted before the activity starts, in DOWNLOADING at 40 percent, so the "星河" result
        // binds with its progress ring visible.
        runBlocking { AppRepository.get().insertTask(DownLoadEntity(id = "102", gameId = "102", state = MultiTaskDownloader.DOWNLOADING, progress = 40f)) }
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        val b = search.mBinding
        until("hot list") { b.rvHotRank.adapter!!.itemCount == 3 }
        b.etText.setText("星河")
        // untilEquals calls row(0) on each try, so it reads whichever view holder holds position 0
        // after the list rebinds.
        untilEquals(View.VISIBLE) { b.rvSearchResult.row(0).findViewById<View>(R.id.circularProgressBar).visibility }
        b.etText.setText("喵域")
        // Waiting for the new name first ensures the row has rebound to "喵域传说", which has no task,
        // before the button and ring are checked.
        untilEquals("喵域传说") { b.rvSearchResult.row(0).findViewById<TextView>(R.id.tvGameName).text.toString() }
        untilEquals(View.VISIBLE) { b.rvSearchResult.row(0).findViewById<View>(R.id.tvStart).visibility }
        // The button must read 下载 and the ring be GONE, so nothing from game 102's binding carries
        // over.
        assertEquals("下载", b.rvSearchResult.row(0).findViewById<TextView>(R.id.tvStart).text.toString())
        assertEquals(View.GONE, b.rvSearchResult.row(0).findViewById<View>(R.id.circularProgressBar).visibility)
    }
}
