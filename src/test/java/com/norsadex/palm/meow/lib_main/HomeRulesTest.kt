/*
 * Tests three rules that sit below the home screens: SearchLogic's history, SearchActivity's local
 * search, and Rank1Adapter's download button. History is written by one SearchLogic and read by a
 * new one, so it has to outlive the instance. The button test stores four download tasks in
 * AppRepository and makes one package launchable. It then binds five RankBean rows to a bare
 * RecyclerView in Screens.Host, so each row's state comes only from its stored task and the
 * installed check.
 */
package com.norsadex.palm.meow.lib_main

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.bean.RankBean
import com.norsadex.palm.meow.lib_base.db.entity.DownLoadEntity
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.widget.CircularProgressBarWithImage
import com.norsadex.palm.meow.lib_main.Screens.row
import com.norsadex.palm.meow.lib_main.Screens.until
import com.norsadex.palm.meow.lib_main.adapter.Rank1Adapter
import com.norsadex.palm.meow.lib_main.home.logic.SearchLogic
import com.norsadex.palm.meow.lib_main.search.SearchActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The rules under the home screens: search filter and history, the download button's states. */
@RunWith(RobolectricTestRunner::class)
class HomeRulesTest {

    @Before
    fun setUp() = Screens.start()

    @Test
    fun historyKeepsTheTenNewestWordsOnceEach() {
        // Inserts twelve words, then w5 again. After w12 the newest ten are w12 down to w3, and w1
        // and w2 have dropped off. Re-inserting w5 removes its old entry and puts it first instead
        // of adding a second copy, which gives the order asserted below.
        SearchLogic().apply { (1..12).forEach { insertHistory("w$it") }; insertHistory("w5") }
        // a new screen reads what was kept
        val kept = SearchLogic().getHistoryList().value!!
        assertEquals(listOf("w5", "w12", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3"), kept)
    }

    @Test
    fun searchMatchesNameOrLabelEitherWayRound() {
        val search = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        // Local search matches against the loaded game list, so the test waits for all three games
        // first.
        until("game list") { search.mBinding.rvHotRank.adapter!!.itemCount == 3 }
        // Runs one search and returns the shown game names in order; a hidden result list counts
        // as no result.
        fun found(word: String): List<String> {
            search.localSearchWord(word)
            return if (search.mBinding.rvSearchResult.visibility != View.VISIBLE) emptyList()
            else (0 until search.mBinding.rvSearchResult.adapter!!.itemCount).map {
                search.mBinding.rvSearchResult.row(it).findViewById<TextView>(R.id.tvGameName).text.toString()
            }
        }
        assertEquals(listOf("喵域传说"), found("喵域"))            // part of a name
        assertEquals(listOf("星河舰队"), found("星河舰队礼包"))      // a name inside the word
        assertEquals(listOf("星河舰队", "三国喵将"), found("策略"))   // a label
        assertEquals(emptyList<String>(), found("射击"))
        // A search with no match hides the results and shows noDataView instead.
        assertEquals(View.VISIBLE, search.mBinding.noDataView.visibility)
    }

    @Test
    fun downloadButtonFollowsTheStoredTaskAndAnInstalledGameLaunches() {
        // runBlocking makes sure the four tasks are stored before the adapter binds and reads
        // them; game 101 gets no task.
        runBlocking {
            val repo = AppRepository.get()
            repo.insertTask(DownLoadEntity(id = "102", gameId = "102", state = MultiTaskDownloader.DOWNLOADING, progress = 40f))
            repo.insertTask(DownLoadEntity(id = "103", gameId = "103", state = MultiTaskDownloader.PAUSED, progress = 70f))
            repo.insertTask(DownLoadEntity(id = "104", gameId = "104", state = MultiTaskDownloader.COMPLETED, progress = 100f))
            repo.insertTask(DownLoadEntity(id = "105", gameId = "105", state = MultiTaskDownloader.COMPLETED, progress = 100f))
        }
        val activity = Robolectric.buildActivity(Screens.Host::class.java).setup().get()
        // The packages follow the "pkg.$id" names given to the RankBeans below, so only game 105
        // is launchable.
        val installed = ComponentName("pkg.105", "Main")
        shadowOf(activity.packageManager).apply {
            addActivityIfNotPresent(installed)
            addIntentFilterForActivity(installed, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        }
        val adapter = Rank1Adapter()
        var handedOn = -1
        // Records the position the adapter passes to clickChildListener; -1 means it was never
        // called.
        adapter.clickChildListener = { _, position -> handedOn = position }
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity); this.adapter = adapter }
        activity.setContentView(list)
        adapter.submitList((101..105).map { RankBean("$it", "game $it", "", "pkg.$it", "10", "", mutableListOf()) })

        fun start(p: Int) = list.row(p).findViewById<TextView>(R.id.tvStart)
        fun ring(p: Int) = list.row(p).findViewById<CircularProgressBarWithImage>(R.id.circularProgressBar)
        // Waits for the last row's button, since the states may be drawn after the list first
        // binds.
        until("states drawn") { start(4).visibility == View.VISIBLE }
        assertEquals("下载", start(0).text.toString())
        // A downloading task shows the ring with its centre image, and a paused one shows it
        // without. Each ring carries its stored progress: 40 for 102 and 70 for 103.
        assertTrue(ring(1).visibility == View.VISIBLE && ring(1).isCenterImage && ring(1).progress == 40f)
        assertTrue(ring(2).visibility == View.VISIBLE && !ring(2).isCenterImage && ring(2).progress == 70f)
        // Both 104 and 105 are COMPLETED. 104's package is not launchable, so it shows 安装; 105's
        // is, so it shows 启动.
        assertEquals("安装", start(3).text.toString())
        assertEquals("启动", start(4).text.toString())

        // the installed game launches; it is not handed on as a download to cancel
        start(4).performClick()
        assertEquals(installed, shadowOf(activity.application).nextStartedActivity.component)
        assertEquals(-1, handedOn)
        // Launching sets the row's item to INSTALLED at once. The stored task changes later, so
        // the database is polled on the next line.
        assertEquals(MultiTaskDownloader.INSTALLED, adapter.getItem(4)!!.state)
        until("stored as installed") { runBlocking { AppRepository.get().getTaskById("105")?.state } == MultiTaskDownloader.INSTALLED }
        // Row 0 has no stored task; its click goes to clickChildListener with its position.
        start(0).performClick()
        assertEquals(0, handedOn)
    }
}
