/*
 * Fills the recommend tab's RecyclerView with a ConcatAdapter: a single banner header (shown only
 * when the banner list is non-empty) followed by the game list. Banner data, list data and
 * download progress each arrive as LiveData and update the header view, the list adapter or single
 * rows. Taps open GameDetailsActivity through activityLauncher, whose result is logged as a page
 * display. Download buttons drive MultiTaskDownloader according to each game's current state.
 * initView must build header before initObserve or headerAdapter reads it.
 */
package com.norsadex.palm.meow.lib_main.home.child

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.Banner
import com.youth.banner.listener.OnPageChangeListener
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.bean.HomeBanner
import com.norsadex.palm.meow.lib_base.constant.BaseConstant
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.linesFlexManager
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.adapter.HomeBannerAdapter
import com.norsadex.palm.meow.lib_main.adapter.Recom1Adapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentRecommendBinding
import com.norsadex.palm.meow.lib_main.databinding.ItemRecommendBannerLabelBinding
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.home.logic.RecommendLogic
import java.io.File

/**
 * 推荐: a banner of games over the recommended list. The banner's picture is posted
 * (event_to_blur) for HomeFragment to blur behind its header; scrolling the list past 10 px, or
 * having no banner, posts the dark header style (event_to_home_tab / event_to_home_null).
 */
class RecommendFragment : BaseFragment<RecommendLogic, FragmentRecommendBinding>() {

    private val recommendAdapter = Recom1Adapter()
    /**
     * Starts with no pages; initObserve fills it later through the Banner's setDatas.
     */
    private val bannerAdapter = HomeBannerAdapter(emptyList())
    private val labelAdapter = LabelAdapter()
    /** null until the first answer arrives. */
    private var banners: List<HomeBanner>? = null
    /**
     * Inflated once in initView and reused. Touching it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var header: View
    /**
     * Reports 0 items until banners holds at least one entry, so the header row appears and
     * disappears only through notifyDataSetChanged in the banner observer.
     */
    private val headerAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = if (banners.isNullOrEmpty()) 0 else 1
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            (header.parent as? ViewGroup)?.removeView(header) // one header view, whichever holder shows it
            return object : RecyclerView.ViewHolder(header) {}
        }
        // Nothing to bind: the header's content is written directly by setDatas and showBanner.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
    }

    /**
     * The returned data's "result" entry is reported as the page now on screen, falling back to
     * "首页" when it is absent.
     */
    private val activityLauncher = FragmentActivityNavigator.registerForResult(this) { _, data ->
        EventCollector.onPageDisPlay("首页-推荐", FragmentActivityNavigator.getParam(data, "result", "首页"))
    }

    override fun initView(savedInstanceState: Bundle?) {
        mBinding.rvRecommend.layoutManager = LinearLayoutManager(requireContext())
        // Passing rvRecommend with attachToRoot false gives the header RecyclerView layout params
        // without adding it; headerAdapter adds it later.
        header = layoutInflater.inflate(R.layout.layout_home_banner_header, mBinding.rvRecommend, false)
        header.findViewById<Banner<HomeBanner, HomeBannerAdapter>>(R.id.banner).apply {
            setAdapter(bannerAdapter)
            addBannerLifecycleObserver(viewLifecycleOwner)
            // Tapping a banner page opens details for that page's gameId, the same path a list row
            // uses.
            setOnBannerListener { data, _ -> startGameDetailsActivity(data.gameId) }
            addOnPageChangeListener(object : OnPageChangeListener {
                override fun onPageScrolled(position: Int, offset: Float, offsetPixels: Int) {}
                // Each page change updates the name, the labels and the blurred background for the
                // newly selected banner.
                override fun onPageSelected(position: Int) = showBanner(position)
                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
        header.findViewById<RecyclerView>(R.id.rvTag).apply {
            linesFlexManager()
            adapter = labelAdapter
        }
        // headerAdapter comes first, so when it has an item the header sits at position 0 above
        // every game.
        mBinding.rvRecommend.adapter = ConcatAdapter(headerAdapter, recommendAdapter)
    }

    override fun initListener() {
        mBinding.swipeRefreshLayout.setOnRefreshListener(::loadData)
        // dark remembers which side of the 10 px line the list was on, so a post happens only on a
        // crossing. For example, offsets 0, 6, 14, 30, 8 post at 14 and at 8 only.
        mBinding.rvRecommend.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var dark = false
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if ((recyclerView.computeVerticalScrollOffset() > 10) != dark) {
                    dark = !dark
                    postHeaderStyle()
                }
            }
        })
        recommendAdapter.setOnItemClickListener { _, _, position ->
            val item = recommendAdapter.getItem(position) ?: return@setOnItemClickListener
            // Logs the tap with action code "4" and the row position before navigating; download
            // taps below use "1" and install taps use "2".
            EventCollector.onResourcePositionClick("首页-推荐", "首页列表", "2", "$position", "4", item.gameId, item.gameName)
            startGameDetailsActivity(item.gameId)
        }
        recommendAdapter.clickChildListener = { _, position ->
            val item = recommendAdapter.getItem(position)!!
            when (item.state) {
                // Any state that is not running or queued starts or restarts the download. A
                // waiting task is dequeued and a running one is paused; a state outside these
                // branches does nothing.
                MultiTaskDownloader.IDLE, MultiTaskDownloader.PAUSED, MultiTaskDownloader.FAILED, MultiTaskDownloader.CANCELLED -> {
                    EventCollector.onResourcePositionClick("首页-推荐", "首页列表", "2", "$position", "1", item.gameId, item.gameName)
                    MultiTaskDownloader.download(item)
                }
                MultiTaskDownloader.WAITING -> MultiTaskDownloader.removeWaitTask(item)
                MultiTaskDownloader.DOWNLOADING -> MultiTaskDownloader.pauseTask(item)
                MultiTaskDownloader.COMPLETED -> {
                    // item.localPath was set from localPathOf in the list observer, so a completed
                    // row installs the file the downloader wrote.
                    ApkUtils.installApk(requireContext(), File(item.localPath))
                    EventCollector.onResourcePositionClick("首页-推荐", "首页列表", "2", "$position", "2", item.gameId, item.gameName)
                }
            }
        }
    }

    override fun initObserve() {
        logic.getHomeBannerData().observe(viewLifecycleOwner) {
            // banners becomes non-null here even when the list is empty, which is what lets
            // onResume post a style afterwards.
            banners = it.data
            headerAdapter.notifyDataSetChanged()
            header.findViewById<Banner<HomeBanner, HomeBannerAdapter>>(R.id.banner).setDatas(it.data)
            // Fills the header for the first page. With an empty list, getOrNull yields null and
            // showBanner returns without posting.
            showBanner(0)
            postHeaderStyle()
        }
        logic.getRecommendListData().observe(viewLifecycleOwner) { bean ->
            mBinding.swipeRefreshLayout.isRefreshing = false
            // The download fields a listed game needs before MultiTaskDownloader takes it.
            bean.data.forEach {
                it.id = it.gameId
                it.name = it.gameName
                it.url = it.downloadUrl
                it.iconUrl = it.headImg
                it.pkgName = it.packageName
                // A count that is not a plain integer falls back to 0. For example, "356" becomes
                // 356, while "1.2k" or "" become 0.
                it.onPlayNum = it.onlineNum.toIntOrNull() ?: 0
                it.localPath = MultiTaskDownloader.localPathOf(it.gameId, it.downloadUrl)
            }
            // noNetworkView is shown whenever the answer holds no games, whatever the cause.
            mBinding.noNetworkView.visibility = if (bean.data.isEmpty()) View.VISIBLE else View.GONE
            recommendAdapter.submitList(bean.data)
        }
        MultiTaskDownloader.liveTask.observe(viewLifecycleOwner) { task ->
            val index = recommendAdapter.items.indexOfFirst { it.gameId == task.id }
            // The "payloads" payload asks for a partial rebind of the matching row. Tasks for
            // games not in this list leave index at -1 and are ignored.
            if (index != -1) recommendAdapter.notifyItemChanged(index, "payloads")
        }
    }

    override fun onResume() {
        super.onResume()
        // Back on this tab the header takes this page's style again.
        if (banners != null) postHeaderStyle()
    }

    override fun loadData() {
        logic.getHomeBanners()
        // Both requests run on every refresh. The refresh indicator is cleared both by this
        // callback and by the list observer.
        logic.getRecommendList { mBinding.swipeRefreshLayout.isRefreshing = false }
    }

    /** No banner, or the list scrolled past 10 px: dark header; otherwise the banner's blur. */
    private fun postHeaderStyle() {
        if (banners.isNullOrEmpty()) {
            LiveEventBus.get<String>(BaseConstant.Event.EVENT_TO_HOME_NULL).post("")
        } else {
            // The offset is sent as text, for example "0" at the top of the list.
            val offset = mBinding.rvRecommend.computeVerticalScrollOffset()
            LiveEventBus.get<String>(BaseConstant.Event.EVENT_TO_HOME_TAB).post(offset.toString())
        }
    }

    /** Shows banner [position]'s name and labels, and hands its picture to the header. */
    private fun showBanner(position: Int) {
        // A null banners list or an out-of-range position returns early, leaving the header
        // unchanged.
        val item = banners?.getOrNull(position) ?: return
        header.findViewById<TextView>(R.id.tvGameName).text = item.gameName
        labelAdapter.submitList(item.labels)
        LiveEventBus.get<String>(BaseConstant.Event.EVENT_TO_BLUR).post(item.image)
    }

    private fun startGameDetailsActivity(gameId: String) {
        // Passes the game id and the source label "首页-推荐". The returned result reaches the
        // callback registered in activityLauncher.
        FragmentActivityNavigator.launch(activityLauncher, GameDetailsActivity::class.java, this) {
            putExtra(GameDetailsActivity.GAME_ID, gameId)
            putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "首页-推荐")
        }
    }

    private class LabelHolder(val binding: ItemRecommendBannerLabelBinding) : RecyclerView.ViewHolder(binding.root)

    /** The banner game's labels, each on a blurred chip (item_recommend_banner_label). */
    private class LabelAdapter : BaseQuickAdapter<String, LabelHolder>() {
        /**
         * Inflates each chip against parent without attaching, leaving the RecyclerView to add it.
         */
        override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) =
            LabelHolder(ItemRecommendBannerLabelBinding.inflate(LayoutInflater.from(context), parent, false))

        override fun onBindViewHolder(holder: LabelHolder, position: Int, item: String?) {
            holder.binding.tvLabel.text = item
        }
    }
}
