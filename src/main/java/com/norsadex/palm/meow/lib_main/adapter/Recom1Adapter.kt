/*
 * Binds ranked game entries into recommendation rows: rounded backgrounds for the first and last
 * rows, the logo, name, online count with the count highlighted, and a nested tag list. After each
 * bind, a main-thread coroutine looks up the stored download task for the game and copies its
 * state and progress into the item. updateDownloadState then decides whether the start button or
 * the circular progress bar shows. Binds with a non-empty payload list skip the layout and text
 * work and only refresh download state. The shared scope is cancelled when the adapter leaves its
 * RecyclerView.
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
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.bean.RankBean
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.dp
import com.norsadex.palm.meow.lib_base.ext.linesFlexManager
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.ToolsSpan
import com.norsadex.palm.meow.lib_base.utils.UnitTools
import com.norsadex.palm.meow.lib_base.widget.ExposureHelper
import com.norsadex.palm.meow.lib_main.databinding.ItemRecommendBinding
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class Recom1Adapter : BaseQuickAdapter<RankBean, Recom1Adapter.VH>() {

    /**
     * Receives the tapped view (tvStart or circularProgressBar) and the position passed to that
     * bind; when null, taps do nothing. For installed apps, updateDownloadState later replaces the
     * tvStart handler, so this listener is not called for that button.
     */
    var clickChildListener: ((view: View, position: Int) -> Unit)? = null

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * One main-dispatcher scope shared by every row, so repository results are applied to views on
     * the main thread; onDetachedFromRecyclerView cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?) {
        // Delegates to the payload variant with an empty list, so this path is always a full bind.
        // The id passed to ExposureHelper is converted with toString, so a null item gives the
        // text "null".
        onBindViewHolder(holder, position, item, emptyList())
        ExposureHelper.bindViewHolderTags(holder, position, item?.id.toString(), item)
    }


    /**
     * The binding is inflated against parent with attachToParent false, because RecyclerView
     * attaches item views itself.
     */
    class VH(parent: ViewGroup, val binding: ItemRecommendBinding = ItemRecommendBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
    )) : RecyclerView.ViewHolder(binding.root)


    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?, payloads: List<Any>) {
        val binding = holder.binding

        /**
         * Only a full bind clears listeners, text and progress and hides both views; a payload
         * bind keeps the current views so a progress refresh does not flicker.
         */
        if (payloads.isEmpty()) {
            resetViewState(binding)
        }

        item?.let {
            if (payloads.isEmpty()) {
                // Position picks the shape: top corners for the first row, bottom corners for the
                // last, square otherwise. With a single item, position 0 matches first, so that
                // row gets top corners only.
                binding.root.setBackgroundResource(
                    when (position) {
                        0 -> R.drawable.bg_white_solid_top_corner_12
                        items.size - 1 -> R.drawable.bg_white_solid_bottom_corner_12
                        else -> R.drawable.bg_white_solid_0
                    }
                )
                // The last-row check comes first here, so a single-item list gets the 23dp bottom
                // margin and 18dp bottom padding, unlike the background choice above. The margin
                // is reset to 0 on other rows because views are recycled.
                if (items.size - 1 == position) {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        23f.dp
                    binding.root.setPadding(12f.dp, 12f.dp, 12f.dp, 18f.dp)
                } else if (position == 0) {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0f.dp
                    binding.root.setPadding(12f.dp, 18f.dp, 12f.dp, 12f.dp)
                } else {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0f.dp
                    binding.root.setPadding(12f.dp, 12f.dp, 12f.dp, 12f.dp)
                }
                binding.ivGameLogo.coilExt(item.headImg, cornerRadius = 12.toPx())
                binding.tvGameName.text = item.gameName
                // The formatted count gets a fixed suffix; the span call colours only the count
                // part of that text orange in tvGameOnline.
                val playingNum = UnitTools.playingNumFormat(item.onlineNum)+"人在玩"
                ToolsSpan.spanColorClick(
                    playingNum,
                    mutableListOf(UnitTools.playingNumFormat(item.onlineNum)),
                    Color.parseColor("#FA6500"),
                    binding.tvGameOnline,
                    false
                )


                binding.rvTag.linesFlexManager()
                // A new RankLabelAdapter is created on each full bind and filled from item.labels.
                binding.rvTag.adapter = RankLabelAdapter().apply {
                    submitList(item.labels)
                }
            }


            // Launched on every bind, including payload binds, so each progress payload triggers a
            // fresh task lookup. The coroutine runs only after this method returns.
            scope.launch {
                val findTaskData = AppRepository.get().getTaskById(item.gameId)
                // If the holder was rebound or moved while the lookup ran, its position no longer
                // matches the captured one. The result is then dropped, so one game's state is not
                // painted onto another row.
                if (holder.bindingAdapterPosition != position) return@launch
                // With no stored task, the item keeps its own state and progress.
                if (findTaskData != null) {
                    item.state = findTaskData.state
                    item.progress = findTaskData.progress
                }
                // An empty payload list means a full bind, which lets updateDownloadState set
                // visibility unconditionally.
                updateDownloadState(position,item, binding, payloads.isEmpty())
            }
        }


        /**
         * Handlers are reattached on every bind, including payload binds, and carry the position
         * given to this bind.
         */
        binding.tvStart.singleClick {
            clickChildListener?.invoke(binding.tvStart, position)
        }
        binding.circularProgressBar.singleClick {
            clickChildListener?.invoke(binding.circularProgressBar, position)
        }
    }

    /**
     * Leaves both tvStart and the progress bar hidden with progress 0, so updateDownloadState
     * alone decides which one appears.
     */
    private fun resetViewState(binding: ItemRecommendBinding) {
        binding.tvStart.setOnClickListener(null)
        binding.circularProgressBar.setOnClickListener(null)
        binding.tvStart.text = "下载"
        binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
        binding.tvStart.setBackgroundResource(android.R.color.transparent)
        binding.circularProgressBar.setProgress(0f)
        binding.circularProgressBar.visibility = View.GONE
        binding.tvStart.visibility = View.GONE
    }

    /**
     * On a partial bind, visibility flips only when the wrong view is showing. For example, going
     * from DOWNLOADING to COMPLETED with the bar visible hides the bar and shows tvStart.
     * Otherwise only text, colours and progress change.
     */
    private fun updateDownloadState(position: Int, item: RankBean, binding: ItemRecommendBinding, isFullUpdate: Boolean) {
        val context = binding.root.context
        // An installed package forces state 9 (installed) and an open button. Any stored task for
        // it is moved to state 9 too.
        if (ApkUtils.isInstalled(item.packageName)){
            item.state = MultiTaskDownloader.INSTALLED
            binding.tvStart.text = context.getString(R.string.string_start)
            binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
            if (isFullUpdate || binding.circularProgressBar.visibility == View.VISIBLE) {
                binding.circularProgressBar.visibility = View.GONE
                binding.tvStart.visibility = View.VISIBLE
            }
            // Replaces the listener set in onBindViewHolder. A tap launches the package and
            // records a click event with the row position and game details, with null id or name
            // sent as empty strings.
            binding.tvStart.singleClick {
                ApkUtils.startApp(item.packageName)
                EventCollector.onResourcePositionClick("首页-推荐","首页列表","2",
                    position.toString(),"3",item.gameId?:"",item.gameName?:"")
            }
            val repository = AppRepository.get()
            scope.launch {
                // The stored state is rewritten only when a task already exists for this gameId;
                // no task is created.
                repository.getTaskById(item.gameId)?.let {
                    repository.updateTaskState(item.gameId, MultiTaskDownloader.INSTALLED)
                }
            }
        }else {
            // App no longer installed: drop a stored task in state 9 together with its file
            scope.launch {
                val repository = AppRepository.get()
                val findTaskData = repository.getTaskById(item.gameId)
                if (findTaskData != null) {
                    // Both the package name and the installed state must match, so a task for a
                    // different package under the same gameId is kept.
                    if (findTaskData.pkgName == item.packageName && findTaskData.state == MultiTaskDownloader.INSTALLED){
                        repository.deleteById(findTaskData.id)
                        ApkUtils.deleteFile(findTaskData.localPath)
                    }
                }
            }
            // Logged at error level on every bind of a game that is not installed, after the
            // cleanup coroutine is only scheduled.
            Log.e("updateDownloadState", "Item ID: ${item.name}, State: ${item.state}")
            // Values 2, 3, 5 and 6 show the progress bar, with a centre image only for 2. Value 0
            // shows download and 4 shows install. Any other value, such as 1, leaves the views as
            // they were.
            // Marked 9 (installed) but the app is gone: the game offers the download again.
            if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
            when (item.state) {
                MultiTaskDownloader.IDLE -> {
                    binding.tvStart.text = context.getString(R.string.download)
                    binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    if (isFullUpdate || binding.circularProgressBar.visibility == View.VISIBLE) {
                        binding.circularProgressBar.visibility = View.GONE
                        binding.tvStart.visibility = View.VISIBLE
                    }
                }
                MultiTaskDownloader.DOWNLOADING -> {
                    if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                        binding.tvStart.visibility = View.GONE
                        binding.circularProgressBar.visibility = View.VISIBLE
                    }
                    // The centre image is switched on only while downloading; the paused, failed
                    // and cancelled branches turn it off, so a recycled bar never keeps it.
                    binding.circularProgressBar.isCenterImage = true
                    binding.circularProgressBar.setProgress(item.progress)
                }
                MultiTaskDownloader.PAUSED -> {
                    if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                        binding.tvStart.visibility = View.GONE
                        binding.circularProgressBar.visibility = View.VISIBLE
                    }
                    binding.circularProgressBar.isCenterImage = false
                    binding.circularProgressBar.setProgress(item.progress)
                }
                MultiTaskDownloader.COMPLETED -> {
                    binding.tvStart.text = context.getString(R.string.download_install)
                    binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    if (isFullUpdate || binding.circularProgressBar.visibility == View.VISIBLE) {
                        binding.circularProgressBar.visibility = View.GONE
                        binding.tvStart.visibility = View.VISIBLE
                    }
                }
                MultiTaskDownloader.FAILED, MultiTaskDownloader.CANCELLED -> {
                    if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                        binding.tvStart.visibility = View.GONE
                        binding.circularProgressBar.visibility = View.VISIBLE
                    }
                    binding.circularProgressBar.isCenterImage = false
                    binding.circularProgressBar.setProgress(item.progress)
                }
            }
        }

    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels pending lookups and task writes so they cannot touch views or the repository
        // after the adapter is detached.
        scope.cancel()
    }

}
