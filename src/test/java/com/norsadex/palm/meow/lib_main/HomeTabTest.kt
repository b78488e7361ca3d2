/*
 * Hosts HomeFragment and walks its three tabs. It checks that each child fragment's list loads,
 * and that the shared header reacts to the visible tab and the scroll position. The 推荐 banner is
 * reached through its ViewPager2's inner RecyclerView, tapped, then moved on by idling the main
 * looper. Rows are opened by touch, and the started intents are read from the shadow activity. On
 * 排行 the row button downloads game 103 until that row reads 安装. Last, the search and download
 * icons open their activities.
 */
package com.norsadex.palm.meow.lib_main

import android.graphics.Color
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.shape.MaterialShapeDrawable
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_main.Screens.row
import com.norsadex.palm.meow.lib_main.Screens.touch
import com.norsadex.palm.meow.lib_main.Screens.until
import com.norsadex.palm.meow.lib_main.Screens.untilEquals
import com.norsadex.palm.meow.lib_main.download.DownloadActivity
import com.norsadex.palm.meow.lib_main.home.HomeFragment
import com.norsadex.palm.meow.lib_main.home.child.NewGamesFragment
import com.norsadex.palm.meow.lib_main.home.child.RankFragment
import com.norsadex.palm.meow.lib_main.home.child.RecommendFragment
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.search.SearchActivity
import com.youth.banner.Banner
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeTabTest {

    @Before
    fun setUp() = Screens.start()

    @Test
    fun recommendNewServersAndRankWithTheHeaderTheyStyle() {
        val home = Screens.host(HomeFragment())
        val b = home.mBinding
        val activity = home.requireActivity()
        assertEquals(listOf("推荐", "新服", "排行"),
            (0 until 3).map { b.tabLayout.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.tvTitle).text.toString() })
        // the titles sit on the page's own background: the tab strip paints none
        assertEquals(Color.TRANSPARENT, (b.tabLayout.background as MaterialShapeDrawable).fillColor!!.defaultColor)
        // Picks the attached child fragment of the given type; first() throws if none of that type
        // is attached yet.
        fun <T> child(type: Class<T>) = home.childFragmentManager.fragments.filterIsInstance(type).first()

        // 推荐: banner header over the recommended games; its picture is blurred behind the header
        val recommend = child(RecommendFragment::class.java).mBinding.rvRecommend
        until("recommended") { recommend.adapter?.itemCount == 4 }
        assertEquals("喵域传说", recommend.row(0).findViewById<TextView>(R.id.tvGameName).text.toString())
        assertTrue(home.currentImageUrl!!.endsWith("img/banner_101.png"))
        // the banner's picture is the header's game (a tap opens it); then the banner turns to the next game
        val banner = recommend.row(0).findViewById<Banner<*, *>>(R.id.banner)
        // The banner's ViewPager2 keeps its pages in a RecyclerView, its first child, whose view
        // holders are the pages.
        val pages = banner.viewPager2.getChildAt(0) as RecyclerView
        // currentItem is an adapter position that may not be laid out yet, so the test waits for
        // its holder before clicking.
        until("banner page") { pages.findViewHolderForAdapterPosition(banner.currentItem) != null }
        pages.findViewHolderForAdapterPosition(banner.currentItem)!!.itemView.performClick()
        assertEquals("101", shadowOf(activity).nextStartedActivity.getStringExtra(GameDetailsActivity.GAME_ID))
        // Advances the main looper by four seconds of fake time so the banner turns to its next
        // page on its own. The header row then shows that page's game.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        untilEquals("三国喵将") { recommend.row(0).findViewById<TextView>(R.id.tvGameName).text.toString() }
        assertEquals(View.VISIBLE, b.ivBlur.visibility)
        // Row 0 is the banner header, so row 1 is the first recommended game, 101.
        recommend.touch(recommend.row(1))
        assertEquals("101", shadowOf(activity).nextStartedActivity.getStringExtra(GameDetailsActivity.GAME_ID))
        // Back at the top of the list, the blur image shows again.
        recommend.scrollToPosition(0)
        untilEquals(View.VISIBLE) { b.ivBlur.visibility }

        // 新服 and 排行 restyle the header; rows open details, 排行's button downloads
        b.tabLayout.getTabAt(1)!!.select()
        val newGames = child(NewGamesFragment::class.java).mBinding.rvNewGames
        until("new servers") { newGames.adapter?.itemCount == 4 }
        // The 新服 tab hides the blur image.
        assertEquals(View.GONE, b.ivBlur.visibility)
        newGames.touch(newGames.row(0))
        assertEquals("102", shadowOf(activity).nextStartedActivity.getStringExtra(GameDetailsActivity.GAME_ID))
        b.tabLayout.getTabAt(2)!!.select()
        val rank = child(RankFragment::class.java).mBinding.rvRank
        until("rank") { rank.adapter?.itemCount == 5 }
        assertEquals("三国喵将", rank.row(1).findViewById<TextView>(R.id.tvGameName).text.toString())
        rank.row(1).findViewById<View>(R.id.tvStart).performClick()
        // The stored task reaching COMPLETED marks the end of the download; the row's text follows
        // it afterwards.
        until("rank download") { runBlocking { AppRepository.get().getTaskById("103")?.state } == MultiTaskDownloader.COMPLETED }
        untilEquals("安装") { rank.row(1).findViewById<TextView>(R.id.tvStart).text.toString() }

        // back on 推荐 (left at its top) the blur returns; scrolling the list darkens the header again
        b.tabLayout.getTabAt(0)!!.select()
        untilEquals(View.VISIBLE) { b.ivBlur.visibility }
        // Scrolling the recommend list 200 px down hides the blur image again.
        recommend.scrollBy(0, 200)
        untilEquals(View.GONE) { b.ivBlur.visibility }

        b.ivSearch.performClick()
        assertEquals(SearchActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        b.ivDownload.performClick()
        assertEquals(DownloadActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
