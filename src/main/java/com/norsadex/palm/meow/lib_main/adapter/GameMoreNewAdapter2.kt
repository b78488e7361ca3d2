/*
 * Displays a list of recommended games, each row showing an icon, name, online-player count, a tag
 * list and either an action button or a circular progress ring that reflects the game's download
 * or install state. A bind first resets the row, then fills static content on full binds only,
 * wires both controls to clickChildListener, and launches a coroutine that copies the stored
 * download task's state and progress into the item before updateDownloadState draws them.
 * updateDownloadState checks the installed package first and keeps the repository in line with it.
 * All coroutines share one main-thread scope, which is cancelled when the adapter detaches.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.elrimex.mwms.data.DataRepository
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBeanData
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_base.ext.linesFlexManager
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.ToolsSpan
import com.norsadex.palm.meow.lib_base.utils.UnitTools
import com.norsadex.palm.meow.lib_base.widget.ExposureHelper
import com.norsadex.palm.meow.lib_main.databinding.ItemRecommendBinding
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GameMoreNewAdapter2 :
    BaseQuickAdapter<RecommendFindMoreGameBeanData, GameMoreNewAdapter2.VH>() {

    /**
     * The row layout is inflated from the parent's context with attachToRoot false, so
     * RecyclerView itself attaches the view.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemRecommendBinding = ItemRecommendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * One scope serves every row. Jobs from earlier binds of the same holder are not cancelled,
     * which is why the bind coroutine checks the item's identity before drawing.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Receives the tapped view (tvStart or circularProgressBar) and the adapter position captured
     * when the row was bound.
     */
    var clickChildListener: ((view: View, position: Int) -> Unit)? = null
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: RecommendFindMoreGameBeanData?) {
        // Runs the full bind with no payloads so all content is filled. It then registers exposure
        // tags keyed on the item id; a null item gives the text "null".
        onBindViewHolder(holder, position, item, emptyList())
        ExposureHelper.bindViewHolderTags(holder,position,item?.id.toString(),item)
    }

    /**
     * With non-empty payloads, only the reset, the click wiring and the state refresh run. The
     * image, name, count and tags stay as the last full bind left them.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: RecommendFindMoreGameBeanData?, payloads: List<Any>) {
        val binding = holder.binding
        // Holders are recycled, so listeners and both controls are cleared first. Otherwise the
        // previous game's button could show until the coroutine finishes.
        resetViewState(binding)
        item?.let {
            if (payloads.isEmpty()) {
                // The first row gets top corners and the last row gets bottom corners. With a
                // single item, position 0 takes the top-corner background but still gets the
                // last-row margin and padding below.
                binding.root.setBackgroundResource(if (position == 0) R.drawable.bg_white_solid_top_corner_12 else if (position == items.size - 1) R.drawable.bg_white_solid_bottom_corner_12 else R.drawable.bg_white_solid_0)
                // The last row gets a 23dp bottom margin and 18dp bottom padding. Other rows set
                // the margin back to 0 because a recycled holder may still carry the last-row
                // margin.
                if (items.size - 1 == position) {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 23f.dp
                    binding.root.setPadding(12f.dp, 12f.dp, 12f.dp, 18f.dp)
                } else {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0f.dp
                    // The first row gets 18dp top padding instead of 12dp, giving extra space
                    // under the rounded top.
                    binding.root.setPadding(12f.dp, if (position == 0) 18f.dp else 12f.dp, 12f.dp, 12f.dp)
                }


                binding.ivGameLogo.coilExt(it.headImg, cornerRadius = 12.toPx())
                binding.tvGameName.text = it.gameName
                // The same formatted count is passed as the substring to colour, so only the
                // number is highlighted inside the sentence.
                ToolsSpan.spanColorClick(
                    "${UnitTools.playingNumFormat(it.onlineNum)}人在玩",
                    mutableListOf(UnitTools.playingNumFormat(it.onlineNum)),
                    Color.parseColor("#FA6500"),
                    binding.tvGameOnline,
                    false
                )
                // Each full bind creates a new tag adapter and layout manager for this row.
                binding.rvTag.linesFlexManager()
                binding.rvTag.adapter = RankLabelAdapter().apply {
                    submitList(it.labels)
                }


            }
            // These handlers are set after the reset cleared them. For installed games,
            // updateDownloadState later replaces the tvStart handler.
            binding.tvStart
                .singleClick {
                    clickChildListener?.invoke(binding.tvStart, position)
                }
            binding.circularProgressBar.singleClick {
                clickChildListener?.invoke(binding.circularProgressBar, position)
            }
            // If a task exists for gameId, its state and progress overwrite the fields of the list
            // item itself. With no task, the item keeps its own state.
            scope.launch {
                val repository = AppRepository.get()
                repository.getTaskById(it.gameId)?.let { task ->
                    it.state = task.state
                    it.progress = task.progress
                }
                // While the query ran, the holder may have been rebound to another item. The
                // reference check against the item now at the holder's position skips stale
                // results; NO_POSITION makes getOrNull return null, so those are skipped too.
                if (items.getOrNull(holder.bindingAdapterPosition) !== it) return@launch
                updateDownloadState(it, holder.binding)

            }

        }

    }

    private fun resetViewState(binding: ItemRecommendBinding) {
        binding.tvStart.setOnClickListener(null)
        binding.circularProgressBar.setOnClickListener(null)
        binding.tvStart.text = "下载"
        binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
        binding.tvStart.setBackgroundResource(android.R.color.transparent)
        // Zero progress and both controls GONE leave the row with no action showing until
        // updateDownloadState picks one.
        binding.circularProgressBar.setProgress(0f)
        binding.circularProgressBar.visibility = View.GONE
        binding.tvStart.visibility = View.GONE

    }

    /**
     * The installed-package check takes priority over whatever state the item or its task holds.
     */
    fun updateDownloadState(item: RecommendFindMoreGameBeanData, binding: ItemRecommendBinding) {
        val context = binding.root.context
        if (ApkUtils.isInstalled(item.packageNameGame)) {
            item.state = 1
            binding.tvStart.text = context.getString(R.string.string_start)
            binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
            binding.circularProgressBar.visibility = View.GONE
            binding.tvStart.visibility = View.VISIBLE
            // Tapping launches the game by package name, replacing the bind handler that forwarded
            // to clickChildListener.
            binding.tvStart.singleClick {
                ApkUtils.startApp(item.packageNameGame)
            }

            val repository: DataRepository = AppRepository.get()
            // An existing task record is marked INSTALLED so later binds read the same state from
            // the repository.
            scope.launch {
                val tasks = repository.getTaskById(item.gameId)
                if (tasks != null) {
                    repository.updateTaskState(item.gameId, MultiTaskDownloader.INSTALLED)
                }
            }


        } else {

            // A record in INSTALLED state for this same package means the app is no longer
            // present. The record and its downloaded file are removed, asynchronously, while the
            // drawing below continues without waiting.
            scope.launch {
                val repository = AppRepository.get()
                val task = repository.getTaskById(item.gameId)
                if (task != null) {
                    if (task.pkgName == item.packageNameGame && task.state == MultiTaskDownloader.INSTALLED) {
                        repository.deleteById(task.id)
                        ApkUtils.deleteFile(task.localPath)
                    }
                }
            }

            Log.e(
                "updateDownloadState",
                "Item ID: ${item.name}, State: ${item.state}"
            )
            // States outside this list, including 1 here, leave both buttons hidden as set by
            // resetViewState.
            // Marked 9 (installed) but the app is gone: the game offers the download again.
            if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
            when (item.state) {
                MultiTaskDownloader.IDLE -> {
                    binding.tvStart.text = context.getString(R.string.download)
                    binding.tvStart.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_fa6500
                        )
                    )
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    binding.circularProgressBar.visibility = View.GONE
                    binding.tvStart.visibility = View.VISIBLE

                }

                // A downloading row shows the ring with its centre image on. Paused, failed and
                // cancelled rows show the same ring with the image off.
                MultiTaskDownloader.DOWNLOADING -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(true)
                    binding.circularProgressBar.setProgress(item.progress)
                }

                MultiTaskDownloader.PAUSED -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(false)
                    binding.circularProgressBar.setProgress(item.progress)
                }

                // A completed download shows the install label. No handler is set here, so taps go
                // to clickChildListener from the bind.
                MultiTaskDownloader.COMPLETED -> {
                    binding.tvStart.text = context.getString(R.string.download_install)
                    binding.tvStart.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_fa6500
                        )
                    )
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)

                    binding.circularProgressBar.visibility = View.GONE
                    binding.tvStart.visibility = View.VISIBLE

                }

                MultiTaskDownloader.FAILED -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(false)
                    binding.circularProgressBar.setProgress(item.progress)
                }

                MultiTaskDownloader.CANCELLED -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(false)
                    binding.circularProgressBar.setProgress(item.progress)

                }

            }
        }
    }

    /**
     * Cancelling the shared scope stops pending task queries and repository updates for every row
     * once the list is detached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()  // 取消所有任务
    }

}
