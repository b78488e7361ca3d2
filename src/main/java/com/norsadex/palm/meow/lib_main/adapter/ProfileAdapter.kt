/*
 * Shows at most four recommended games in a RecyclerView. Each row has a cover, a title, and
 * either a start/download button or a circular progress bar. A full bind resets the row, loads the
 * cover and title, then launches a main-thread coroutine. That coroutine copies state and progress
 * from the stored AppRepository task onto the item before updateDownloadState picks the visible
 * control; payload binds skip the reset and the cover and title work. updateDownloadState also
 * keeps the repository in step with whether the package is installed. Child clicks go to
 * clickChildListener with the bound position, and the shared scope's jobs are cancelled when the
 * adapter is detached.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBeanData
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.widget.ExposureHelper
import com.norsadex.palm.meow.lib_main.databinding.ItemRecentBinding
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The adapter writes the state and progress fields of the items as well as reading them, so the
 * list objects carry the last known download state.
 */
class ProfileAdapter : BaseQuickAdapter<RecommendFindMoreGameBeanData, ProfileAdapter.VH>() {

    /**
     * Receives the clicked view (tvStart or circularProgressBar) and the position it was bound at;
     * clicks do nothing while it is null.
     */
    var clickChildListener: ((View, Int) -> Unit)? = null
    /**
     * Shared by every bind and state refresh; its jobs run on the main thread, so they can touch
     * views directly, and they are cancelled as a group in onDetachedFromRecyclerView.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    class VH(
        parent: ViewGroup,
        val binding: ItemRecentBinding = ItemRecentBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * Cap used by getItemCount; items past the fourth stay in the list but are never bound.
     */
    private val MAX_DISPLAY_COUNT = 4

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun getItemCount(items: List<RecommendFindMoreGameBeanData>): Int {
        // Example: 6 items give a count of 4, 3 items give 3, and an empty list gives 0.
        return if (items.size <= MAX_DISPLAY_COUNT) items.size else MAX_DISPLAY_COUNT
    }


    override fun onBindViewHolder(holder: VH, position: Int, item: RecommendFindMoreGameBeanData?) {
        // Rejects positions outside the capped count, so items beyond MAX_DISPLAY_COUNT are never
        // bound.
        if (position < 0 || position >= itemCount) return

        // Delegates to the payload overload with an empty list, which that overload treats as a
        // full bind.
        onBindViewHolder(holder, position, item, emptyList())
        // Tags the holder for exposure tracking with the item id as a string; a null item gives
        // the string "null".
        ExposureHelper.bindViewHolderTags(holder, position, item?.id.toString(), item)
    }

    override fun onBindViewHolder(
        holder: VH, position: Int, item: RecommendFindMoreGameBeanData?, payloads: List<Any>
    ) {
        if (position < 0 || position >= itemCount) return

        val binding: ItemRecentBinding = holder.binding
        // An empty payload list means the holder may still show another item's state, so clicks,
        // text and visibility are cleared first; a payload bind keeps the current views and only
        // refreshes the download state.
        if (payloads.isEmpty()) {
            resetViewState(binding)
        }
        item?.let {
            if (payloads.isEmpty()) {
                binding.ivCover.coilExt(it.headImg, cornerRadius = 12.toPx())
                binding.tvTitle.text = it.gameName
            }
            // The repository lookup runs in a coroutine, so the download state is drawn after this
            // method has returned.
            scope.launch {
                val appDownLoadEntity =
                    AppRepository.get().getTaskById(it.id)
                if (appDownLoadEntity != null) {
                    // Writes onto the item object itself, so the values persist in the list; with
                    // no stored task the item keeps whatever state it already had.
                    it.state = appDownLoadEntity.state
                    it.progress = appDownLoadEntity.progress
                }
                // By the time the lookup finishes, the holder may have been recycled for another
                // item. Comparing by identity with the item now at its adapter position stops a
                // stale result from overwriting the new row. A holder with no position gives -1,
                // getOrNull returns null, and the update is skipped.
                if (items.getOrNull(holder.bindingAdapterPosition) !== it) return@launch
                updateDownloadState(position, it, holder.binding, payloads.isEmpty())
            }
        }
        // Registered on every bind, full or payload; for an installed game, updateDownloadState
        // later sets its own tvStart click handler once the lookup has finished.
        binding.tvStart.singleClick {
            clickChildListener?.invoke(binding.tvStart, position)
        }

        binding.circularProgressBar.singleClick {
            clickChildListener?.invoke(binding.circularProgressBar, position)
        }
    }


    /**
     * Returns the row to a hidden, idle look before a full bind, so no button text, progress value
     * or listener from a previously bound item survives.
     */
    private fun resetViewState(binding: ItemRecentBinding) {
        binding.tvStart.setOnClickListener(null)
        binding.circularProgressBar.setOnClickListener(null)
        binding.tvStart.text = "下载"
        binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
        binding.tvStart.setBackgroundResource(android.R.color.transparent)
        binding.circularProgressBar.progress = 0f
        binding.circularProgressBar.visibility = View.GONE
        // Both controls stay hidden until updateDownloadState reveals one of them.
        binding.tvStart.visibility = View.GONE
    }


    /**
     * Chooses which control a row shows from the installed check and item.state, and keeps the
     * repository task in step. A full update always swaps visibility. A payload update swaps only
     * when the other control is visible, so a row showing neither control stays hidden.
     */
    internal fun updateDownloadState(
        position: Int, item: RecommendFindMoreGameBeanData, binding: ItemRecentBinding,  isFullUpdate: Boolean
    ) {
        val context = binding.root.context
        // When isInstalled matches the package, the row always shows the start button,
        // whatever the stored task says.
        if (ApkUtils.isInstalled(item.packageNameGame)) {
            item.state = 1
            binding.tvStart.text = context.getString(R.string.string_start)
            binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
            if (isFullUpdate || binding.circularProgressBar.visibility == View.VISIBLE) {
                binding.circularProgressBar.visibility = View.GONE
                binding.tvStart.visibility = View.VISIBLE
            }
            // Records a click event with the row position and game id, then launches the installed
            // app.
            binding.tvStart.singleClick {
                EventCollector.onResourcePositionClick(
                    "我的",
                    "推荐游戏",
                    "2",
                    "${position.toString()}",
                    "3",
                    "${item.id}",
                    item.gameName ?: ""
                )
                ApkUtils.startApp(item.packageNameGame)
            }
            // Marks a stored task as INSTALLED; when no task exists for the id, nothing is
            // written.
            AppRepository.get().let { repository ->
                scope.launch {
                    repository.getTaskById(item.gameId) ?: return@launch
                    repository.updateTaskState(item.gameId, MultiTaskDownloader.INSTALLED)
                }
            }
        } else {
            // For a game that is not installed, a stored task that matches the package and is
            // marked INSTALLED is deleted together with its local file. This runs asynchronously,
            // while the state check below uses the item's current value.
            scope.launch {
                AppRepository.get().let { repository ->
                    val findTask = repository.getTaskById(item.gameId) ?: return@launch
                    if (findTask.pkgName == item.packageNameGame && findTask.state == MultiTaskDownloader.INSTALLED) {
                        repository.deleteById(findTask.id)
                        ApkUtils.deleteFile(findTask.localPath)
                    }

                }
            }

            Log.e("updateDownloadState", "Item ID: ${item.name}, State: ${item.state}")
            // Codes 2, 3, 5 and 6 show the progress bar, with the centre image only for 2; codes 0
            // and 4 show the button; any other code leaves the views as they are.
            // Marked 9 (installed) but the app is gone: the game offers the download again.
            if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
            // Example: a task at DOWNLOADING with progress 40 hides the button, shows the bar with
            // the centre image and sets it to 40f; PAUSED at 40 shows the same bar without the
            // image.
            when (item.state) {
                MultiTaskDownloader.IDLE -> {
                    binding.tvStart.text = context.getString(R.string.download)
                    binding.tvStart.setTextColor(
                        ContextCompat.getColor(
                            context, R.color.color_fa6500
                        )
                    )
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
                    binding.circularProgressBar.isCenterImage = true
                    binding.circularProgressBar.progress = item.progress.toFloat()
                }

                MultiTaskDownloader.PAUSED -> {
                    if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                        binding.tvStart.visibility = View.GONE
                        binding.circularProgressBar.visibility = View.VISIBLE
                    }
                    binding.circularProgressBar.isCenterImage = false
                    binding.circularProgressBar.progress = item.progress.toFloat()
                }

                MultiTaskDownloader.FAILED -> {
                    if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                        binding.tvStart.visibility = View.GONE
                        binding.circularProgressBar.visibility = View.VISIBLE
                    }
                    binding.circularProgressBar.isCenterImage = false
                    binding.circularProgressBar.progress = item.progress.toFloat()
                }

                MultiTaskDownloader.CANCELLED -> {
                    if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                        binding.tvStart.visibility = View.GONE
                        binding.circularProgressBar.visibility = View.VISIBLE
                    }
                    binding.circularProgressBar.isCenterImage = false
                    binding.circularProgressBar.progress = item.progress.toFloat()
                }

                // A finished download offers the install action, styled the same way as IDLE.
                MultiTaskDownloader.COMPLETED -> {
                    binding.tvStart.text = context.getString(R.string.download_install)
                    binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    if (isFullUpdate || binding.circularProgressBar.visibility == View.VISIBLE) {
                        binding.circularProgressBar.visibility = View.GONE
                        binding.tvStart.visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Cancels the running binds only, so the adapter still works when attached again.
        scope.coroutineContext.cancelChildren()
    }
}
