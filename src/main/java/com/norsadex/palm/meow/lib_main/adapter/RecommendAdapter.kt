/*
 * Binds RankBean game rows into a RecyclerView list. Each row gets a card shape that depends on
 * its position, the logo, the name, an online-player count, label tags, and a button that follows
 * the game's download task in AppRepository. A bind with no payloads redraws the whole row, while
 * a bind with payloads only refreshes the button through updateDownloadState. Repository lookups
 * run in one main-thread coroutine scope, which is cancelled when the adapter is detached from its
 * RecyclerView. Taps on the button or the progress ring go to clickChildListener.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.graphics.Color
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
import com.norsadex.palm.meow.lib_base.utils.ToolsSpan
import com.norsadex.palm.meow.lib_base.utils.UnitTools
import com.norsadex.palm.meow.lib_base.widget.ExposureHelper
import com.norsadex.palm.meow.lib_main.databinding.ItemRecommendBinding
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RecommendAdapter : BaseQuickAdapter<RankBean, RecommendAdapter.VH>() {
    /**
     * Receives either tvStart or circularProgressBar, plus the position captured when the row was
     * last fully bound.
     */
    var clickChildListener: ((view: View, position: Int) -> Unit)? = null
    /**
     * Runs on Main so code can touch views right after the repository calls suspend; every row
     * shares this one scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * The default argument inflates with attachToParent false, because RecyclerView attaches the
     * root view itself.
     */
    class VH(parent: ViewGroup, val binding:
        ItemRecommendBinding = ItemRecommendBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?) {
        // An empty payload list forces the full bind. Exposure tags are then set with the id as a
        // string, so a null item passes "null".
        onBindViewHolder(holder, position, item, listOf())
        ExposureHelper.bindViewHolderTags(holder, position, item?.id.toString(), item)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?, payloads: List<Any>) {
        val binding = holder.binding
        item ?: return
        // Non-empty payloads skip layout and content and only redraw the download button.
        if (payloads.isEmpty()) {
            // With a single item, position 0 is also the last, so this when picks the top-corner
            // background. The margin branch below checks the last position first, so that row
            // still gets the 23dp bottom margin and the 18dp bottom padding.
            binding.root.setBackgroundResource(
                when {
                    position == 0 -> R.drawable.bg_white_solid_top_corner_12
                    position == items.size - 1 -> R.drawable.bg_white_solid_bottom_corner_12
                    else -> R.drawable.bg_white_solid_0
                }
            )
            if (position == items.size - 1) {
                binding.root.layoutParams.run {
                    // This cast requires the item's layout params to be MarginLayoutParams; any
                    // other type throws ClassCastException.
                    this as ViewGroup.MarginLayoutParams
                    bottomMargin = 23F.dp
                }
                binding.root.setPadding(12F.dp, 12F.dp, 12F.dp, 18F.dp)
            } else if (position == 0) {
                binding.root.layoutParams.run {
                    this as ViewGroup.MarginLayoutParams
                    // Recycled holders keep their old params, so the margin must be reset here or
                    // a former last row would keep its 23dp gap.
                    bottomMargin = 0F.dp
                }
                binding.root.setPadding(12F.dp, 18F.dp, 12F.dp, 12F.dp)
            } else {
                binding.root.layoutParams.run {
                    this as ViewGroup.MarginLayoutParams
                    bottomMargin = 0F.dp
                }
                binding.root.setPadding(12F.dp, 12F.dp, 12F.dp, 12F.dp)
            }
            binding.ivGameLogo.coilExt(item.headImg, cornerRadius = 12.toPx())
            binding.tvGameName.text = item.gameName
            // The formatted count is followed by a fixed suffix. The same formatted count is
            // passed as the part to colour #FA6500.
            val onlineText = "${UnitTools.playingNumFormat(item.onlineNum)}人在玩"
            ToolsSpan.spanColorClick(
                onlineText,
                mutableListOf(UnitTools.playingNumFormat(item.onlineNum)),
                Color.parseColor("#FA6500"), binding.tvGameOnline, false
            )
            binding.rvTag.linesFlexManager()
            // Each full bind creates a new label adapter filled from item.labels.
            binding.rvTag.adapter = RankLabelAdapter().apply { submitList(item.labels) }
            binding.tvStart.singleClick {
                clickChildListener?.invoke(binding.tvStart, position)
            }
            binding.circularProgressBar.singleClick {
                clickChildListener?.invoke(binding.circularProgressBar, position)
            }
            val repository = AppRepository.get()
            // The stored task's state and progress are copied onto the list item itself, so later
            // payload binds see them.
            scope.launch {
                repository.getTaskById(item.gameId)?.let { task ->
                    item.state = task.state
                    item.progress = task.progress
                }
                // The holder may have been rebound to another item before the lookup returns. A
                // holder with no position yields -1, which getOrNull turns into null, so a stale
                // result is dropped.
                if (items.getOrNull(holder.bindingAdapterPosition) === item) {
                    updateDownloadState(item, holder.binding)
                }
            }
        } else {
            updateDownloadState(item, holder.binding)
        }
    }

    /**
     * Whether the app is installed takes precedence over any task state. This method can also be
     * called directly to refresh one row's button.
     */
    fun updateDownloadState(item: RankBean, binding: ItemRecommendBinding) {
        val context = binding.root.context
        if (ApkUtils.isInstalled(item.packageName)) {
            // The item gets state 1, while the repository task is marked
            // MultiTaskDownloader.INSTALLED in the coroutine below.
            item.state = 1
            binding.tvStart.text = context.getString(R.string.string_start)
            binding.tvStart.setTextColor(
                ContextCompat.getColor(context, R.color.white)
            )
            binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
            binding.circularProgressBar.visibility = View.GONE
            binding.tvStart.visibility = View.VISIBLE
            // While the app is installed, tapping the button launches it by package name.
            binding.tvStart.singleClick {
                ApkUtils.startApp(item.packageName)
            }
            // App is installed: flag its download task with state 9
            val repository = AppRepository.get()
            // Only an existing task is updated; no task is created here.
            scope.launch {
                repository.getTaskById(item.gameId)?.let {
                    repository.updateTaskState(item.gameId, MultiTaskDownloader.INSTALLED)
                }
            }
        } else {
            // App is not installed: drop a task left in state 9 and its file
            scope.launch {
                val repository = AppRepository.get()
                repository.getTaskById(item.gameId)?.let {
                    // A task is deleted only if its package name matches and its state is
                    // INSTALLED. This runs asynchronously, while the when below works on the
                    // item's state as it stands now.
                    if (it.pkgName == item.packageName && it.state == MultiTaskDownloader.INSTALLED) {
                        repository.deleteById(it.id)
                        ApkUtils.deleteFile(it.localPath)
                    }
                }
            }
            // Codes 3, 5 and 6 look the same: the ring without its centre image. Codes not listed
            // here, such as 1, leave the views as they were last bound.
            // Marked 9 (installed) but the app is gone: the game offers the download again.
            if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
            when (item.state) {
                MultiTaskDownloader.IDLE -> {
                    binding.tvStart.text = context.getString(R.string.download)
                    binding.tvStart.setTextColor(
                        ContextCompat.getColor(context, R.color.color_fa6500)
                    )
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    binding.circularProgressBar.visibility = View.GONE
                    binding.tvStart.visibility = View.VISIBLE
                }

                MultiTaskDownloader.DOWNLOADING -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    // Only DOWNLOADING passes true to setCenterImage; the other progress states
                    // pass false.
                    binding.circularProgressBar.setCenterImage(true)
                    binding.circularProgressBar.setProgress(item.progress)
                }

                MultiTaskDownloader.PAUSED -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(false)
                    binding.circularProgressBar.setProgress(item.progress)
                }

                // COMPLETED uses the same pill style as IDLE but shows the install text.
                MultiTaskDownloader.COMPLETED -> {
                    binding.tvStart.text = context.getString(R.string.download_install)
                    binding.tvStart.setTextColor(
                        ContextCompat.getColor(context, R.color.color_fa6500)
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

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels every pending task lookup, state update and cleanup launched for any row.
        scope.cancel()
    }


}
