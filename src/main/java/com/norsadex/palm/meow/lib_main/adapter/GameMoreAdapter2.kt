/*
 * Binds recommended-game rows in a RecyclerView, each showing a cover, title, player count, labels
 * and a download button or circular progress bar. A full bind (no payloads) fills every view,
 * wires the click listeners, then looks up the stored download task for the game on the adapter's
 * main-thread scope before refreshing the download views. A payload bind only redraws the download
 * views from the bean's current state and progress. The item view's tag carries the bound gameId,
 * so the asynchronous lookup can tell whether the holder now shows another game. The shared scope
 * is cancelled once the adapter is detached from its RecyclerView.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBeanData
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.gone
import com.norsadex.palm.meow.lib_base.ext.linesFlexManager
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.ext.visiable
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.ToolsSpan
import com.norsadex.palm.meow.lib_base.utils.UiExecutor
import com.norsadex.palm.meow.lib_base.utils.UnitTools
import com.norsadex.palm.meow.lib_main.databinding.ItemGameMoreBinding
import com.norsadex.palm.meow.lib_main.listener.OnItemDownLoadClickListener
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * 更多游戏推荐adapter
 */
class GameMoreAdapter2 : BaseQuickAdapter<RecommendFindMoreGameBeanData, GameMoreAdapter2.VH>() {

    /**
     * Read at click time, so a listener set after items are bound still receives their clicks;
     * while null, clicks on the button or progress bar do nothing.
     */
    private var mOnItemClickListener: OnItemDownLoadClickListener<RecommendFindMoreGameBeanData>? = null
    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * One scope serves every bind's repository lookup, and onDetachedFromRecyclerView cancels it,
     * so lookups still pending at that point never update their views.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onBindViewHolder(holder: VH, position: Int, item: RecommendFindMoreGameBeanData?) {
        // An empty payload list routes the call into the full-bind branch below.
        onBindViewHolder(holder, position, item, emptyList<Any>())
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: RecommendFindMoreGameBeanData?,
        payloads: List<Any>,
    ) {
        // Set before the null check, so a null item leaves a null tag, and no pending lookup for
        // another game matches this holder.
        holder.itemView.tag = item?.gameId
        val binding = holder.binding
        item?.let { bean ->
            if (payloads.isEmpty()){
                // The image and text views are only refreshed in the full bind, so payload updates
                // never reload the cover.
                binding.ivCover.coilExt(bean.headImg, cornerRadius = 12.toPx())
                binding.tvTitle.text = bean.gameName
                // tipHigh holds the same formatted count as the start of tipStart, so only that
                // number is drawn in the highlight color and the suffix keeps the view's own
                // color.
                val tipStart = "${UnitTools.playingNumFormat(bean.onlineNum)}人在玩"
                val tipHigh = mutableListOf<String>().apply {
                    add(UnitTools.playingNumFormat(bean.onlineNum))
                }
                val color = Color.parseColor("#FA6500")
                ToolsSpan.spanColorClick(tipStart, tipHigh, color, binding.tvDesc2, false)
                // Each full bind builds a new RankLabelAdapter for the labels instead of reusing
                // the previous one.
                binding.rvTag.linesFlexManager()
                binding.rvTag.adapter = RankLabelAdapter().apply {
                    submitList(bean.labels)
                }
                // Both the button and the progress bar report the position captured at this bind,
                // not the holder's current adapter position.
                binding.btnWatch.setOnClickListener {
                    mOnItemClickListener?.onItemClick(bean, position)
                }
                binding.circularProgressBar.setOnClickListener {
                    mOnItemClickListener?.onItemClick(bean, position)
                }
                UiExecutor.executeSyncRunnable {
                    val repository = AppRepository.get()
                    // Runs on the main dispatcher, so the views can be updated straight from the
                    // stored task. The stored state and progress are copied into the bean, so
                    // later payload binds show them. With no stored task, the download views are
                    // refreshed from the bean's own state. Views are only touched while the
                    // holder is still bound to this game.
                    scope.launch {
                        val entity = repository.getTaskById(bean.gameId)
                        entity?.let {
                            bean.state = it.state
                            bean.progress = it.progress
                        }
                        if (holder.itemView.tag == bean.gameId) {
                            updateDownloadState(bean, binding)
                        }
                    }
                }
            }else{
                // The partial path trusts the bean's in-memory state and progress; nothing is read
                // from the repository here.
                updateDownloadState(bean, binding)
            }
        }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }

    fun setOnItemClickListener(onItemClickListener: OnItemDownLoadClickListener<RecommendFindMoreGameBeanData>) {
        this.mOnItemClickListener = onItemClickListener
    }

    /**
     * An installed package wins over any download state: the bean is marked 1 and the button
     * launches the app. Otherwise the bean's state selects how the button and progress bar look.
     * The bean is changed in place, so later payload binds see the new state.
     */
    fun updateDownloadState(item: RecommendFindMoreGameBeanData, binding: ItemGameMoreBinding){
        with(binding){
            val context = binding.root.context
            if (ApkUtils.isInstalled(item.packageNameGame)) {
                item.state = 1
                btnWatch.text = context.getString(R.string.download_start_up)
                btnWatch.setTextColor(Color.WHITE)
                btnWatch.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
                circularProgressBar.gone()
                btnWatch.visiable()
                btnWatch.singleClick {
                    ApkUtils.startApp(item.packageNameGame)
                }
            } else {
                // States not listed here, including 1 when the package is no longer installed,
                // leave the button and progress bar as they were.
                // Marked 9 (installed) but the app is gone: the game offers the download again.
                if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
                // DOWNLOADING shows the progress bar with its centre image on, while PAUSED,
                // FAILED and CANCELLED show it with the image off. IDLE and COMPLETED hide the bar
                // and show the light orange button, with the download or install text.
                when (item.state) {
                    MultiTaskDownloader.IDLE -> {
                        btnWatch.text = context.getString(R.string.download)
                        btnWatch.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                        btnWatch.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                        circularProgressBar.gone()
                        btnWatch.visiable()
                    }

                    MultiTaskDownloader.DOWNLOADING -> {
                        btnWatch.gone()
                        circularProgressBar.visiable()
                        circularProgressBar.setCenterImage(true)
                        circularProgressBar.setProgress(item.progress)
                    }

                    MultiTaskDownloader.PAUSED -> {
                        btnWatch.gone()
                        circularProgressBar.visiable()
                        circularProgressBar.setCenterImage(false)
                        circularProgressBar.setProgress(item.progress)
                    }

                    MultiTaskDownloader.COMPLETED -> {
                        btnWatch.text = context.getString(R.string.download_install)
                        btnWatch.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                        btnWatch.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                        circularProgressBar.gone()
                        btnWatch.visiable()
                    }

                    MultiTaskDownloader.FAILED -> {
                        btnWatch.gone()
                        circularProgressBar.visiable()
                        circularProgressBar.setCenterImage(false)
                        circularProgressBar.setProgress(item.progress)
                    }

                    MultiTaskDownloader.CANCELLED -> {
                        btnWatch.gone()
                        circularProgressBar.visiable()
                        circularProgressBar.setCenterImage(false)
                        circularProgressBar.setProgress(item.progress)
                    }
                }
            }
        }
    }
    /**
     * The binding is inflated from the parent's context with attachToParent false, because the
     * RecyclerView adds the item view itself.
     */
    class VH(parent: ViewGroup, val binding :ItemGameMoreBinding=ItemGameMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)):
        RecyclerView.ViewHolder(binding.root)

}
