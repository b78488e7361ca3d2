/*
 * Binds recommended-game rows in a RecyclerView, each showing a logo, a name, an online-player
 * count with the number highlighted, label chips, and a download/start control. A full bind resets
 * the row, styles its background and spacing by position, and fills the static content. A
 * main-thread coroutine then reads the stored download task, copies its state and progress into
 * the item, and calls updateDownloadState if the holder still shows that item. Payload binds skip
 * the reset and static content and only refresh the download control. Taps go to the host through
 * two listener properties, and the shared coroutine scope is cancelled when the adapter detaches.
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
import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBeanData
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.getDp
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

class GameMoreNewAdapter :
    BaseQuickAdapter<RecommendFindMoreGameBeanData, GameMoreNewAdapter.VH>() {

    /**
     * One main-thread scope shared by every bind. Its jobs are not tied to a holder, so each job
     * checks that its holder is still current before touching views.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Receives the tapped view, either tvStart or circularProgressBar, with the adapter position
     * captured when the row was bound.
     */
    var clickChildListener: ((View, Int) -> Unit)? = null
    /**
     * Receives taps on the game logo, with the position captured at bind time.
     */
    var clickHeadListener: ((View, Int) -> Unit)? = null

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int
    ): VH = VH(parent)

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: RecommendFindMoreGameBeanData?
    ) {
        // A full bind runs the payload overload with empty payloads, so the reset and static
        // content run. It then tags the holder for exposure tracking, keyed by the id as a string;
        // a null item gives the key "null".
        onBindViewHolder(holder, position, item, emptyList())
        ExposureHelper.bindViewHolderTags(
            holder,
            position,
            item?.id.toString(),
            item
        )
    }

    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: RecommendFindMoreGameBeanData?,
        payloads: List<Any>
    ) {
        val binding = holder.binding
        // Only full binds reset the row. Payload binds keep the control that is already visible
        // and only refresh the download state.
        if (payloads.isEmpty()) {
            resetViewState(binding)  // 重置视图状态
        }

        item?.let {
            if (payloads.isEmpty()) {
                // 设置背景
                binding.root.setBackgroundResource(
                    when (position) {
                        // The first matching branch wins. With 5 items, row 0 has rounded top
                        // corners, row 4 rounded bottom corners, and rows 1 to 3 are flat. A
                        // single-item list matches 0 first, so only its top corners are rounded.
                        0 -> R.drawable.bg_white_solid_top_corner_12
                        items.size - 1 -> R.drawable.bg_white_solid_bottom_corner_12
                        else -> R.drawable.bg_white_solid_0
                    }
                )
                // 设置间隔
                if (items.size - 1 == position) {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        getDp(23f)
                    // The last row gets a 23dp bottom margin and 18dp bottom padding, against 12dp
                    // on the other sides.
                    binding.root.setPadding(
                        getDp(12f),
                        getDp(12f),
                        getDp(12f),
                        getDp(18f)
                    )
                } else {
                    // Holders are recycled, so rows other than the last set the bottom margin back
                    // to 0 and reset padding in case the holder last showed the first or final row.
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin =
                        getDp(0f)
                    // The first row gets 18dp of top padding so the card's rounded top has room.
                    if (position == 0) {
                        binding.root.setPadding(
                            getDp(12f),
                            getDp(18f),
                            getDp(12f),
                            getDp(12f)
                        )
                    } else {
                        binding.root.setPadding(
                            getDp(12f),
                            getDp(12f),
                            getDp(12f),
                            getDp(12f)
                        )
                    }
                }
                binding.ivGameLogo.coilExt(item.headImg, null, null, 12.toPx())
                binding.tvGameName.text = item.gameName
                // The formatted count appears in the text and as the only entry in listName, so
                // ToolsSpan colours just that substring in #FA6500.
                val fmt = "${UnitTools.playingNumFormat(item.onlineNum)}人在玩"
                val listName = mutableListOf(
                    UnitTools.playingNumFormat(item.onlineNum)
                )
                ToolsSpan.spanColorClick(
                    fmt,
                    listName,
                    Color.parseColor("#FA6500"),
                    binding.tvGameOnline,
                    false
                )
                // A new label adapter and layout setup are made on every full bind, fed with the
                // item's labels.
                binding.rvTag.linesFlexManager()
                binding.rvTag.adapter = RankLabelAdapter().apply {
                    submitList(item.labels)
                }
            }
            // Runs on full and payload binds alike. If no task is stored for the id, the item
            // keeps its current state and progress.
            scope.launch {
                val task = AppRepository.get().getTaskById(item.id)
                task?.let { dbTask ->
                    item.state = dbTask.state
                    item.progress = dbTask.progress
                }
                // The lookup can finish after the holder was recycled. The job stops unless the
                // holder is still at this position and the list still holds this same instance,
                // checked by reference.
                if (holder.bindingAdapterPosition != position || items.getOrNull(position) !== item) {
                    return@launch
                }
                // The full-bind flag decides whether updateDownloadState may force visibility or
                // must keep what is already shown.
                updateDownloadState(position, item, holder.binding, payloads.isEmpty())
            }
        }
        // 绑定点击监听
        binding.tvStart.singleClick {
            // Reports the position captured at this bind, not the holder's current position.
            clickChildListener?.invoke(binding.tvStart, position)
        }
        // 绑定点击监听
        binding.circularProgressBar.singleClick {
            clickChildListener?.invoke(binding.circularProgressBar, position)
        }
        binding.ivGameLogo.singleClick {
            clickHeadListener?.invoke(binding.ivGameLogo, position)
        }
    }

    /**
     * Clears both click listeners, restores the default label and zero progress, and hides both
     * controls. updateDownloadState then decides which control appears.
     */
    private fun resetViewState(binding: ItemRecommendBinding) {
        // 重置点击监听器
        binding.tvStart.setOnClickListener(null)
        binding.circularProgressBar.setOnClickListener(null)
        // 重置文本和背景
        binding.tvStart.text = "下载"
        binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
        binding.tvStart.setBackgroundResource(android.R.color.transparent)
        binding.circularProgressBar.setProgress(0f)
        binding.circularProgressBar.visibility = View.GONE
        binding.tvStart.visibility = View.GONE
    }

    /**
     * Picks the control for the item's state. An installed package wins over any stored state.
     * Otherwise a stale installed task is cleaned up and the state is mapped to a button or the
     * progress bar.
     */
    private fun updateDownloadState(
        position: Int,
        item: RecommendFindMoreGameBeanData,
        binding: ItemRecommendBinding,
        isFullUpdate: Boolean
    ) {
        val context = binding.root.context
        // When this package is detected, the item is forced to state 9 and shows the start button,
        // whatever state the stored task has.
        if (ApkUtils.isInstalled(item.packageNameGame)) {
            item.state = MultiTaskDownloader.INSTALLED
            binding.tvStart.apply {
                text = context.getString(R.string.string_start)
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
            }
            // Visibility is switched only on a full bind, or when the progress bar is still
            // showing. A payload bind that already shows tvStart only restyles it.
            if (isFullUpdate || binding.circularProgressBar.visibility == View.VISIBLE) {
                binding.circularProgressBar.visibility = View.GONE
                binding.tvStart.visibility = View.VISIBLE
            }

            // This runs from the coroutine after the bind has set its own tvStart handler. It logs
            // a resource-position click and launches the game.
            binding.tvStart.singleClick {
                EventCollector.onResourcePositionClick(
                    "我的游戏", "我的游戏", "2", position.toString(), "3", item.gameId, item.gameName)
                ApkUtils.startApp(item.packageNameGame)
            }
            val repo = AppRepository.get()
            // The stored task, looked up by gameId, is marked installed only if one exists.
            // Nothing is created when there is no task.
            scope.launch {
                repo.run {
                    getTaskById(item.gameId)?.let {
                        updateTaskState(item.gameId, MultiTaskDownloader.INSTALLED)
                    }
                }
            }
        } else {
            // The package is not installed, so a stored task for this game still marked installed
            // with the same package name is deleted together with its local file.
            scope.launch {
                AppRepository.get().run {
                    getTaskById(item.gameId)?.let { task ->
                        if (task.pkgName == item.packageNameGame && task.state == MultiTaskDownloader.INSTALLED) {
                            deleteById(task.id)
                            ApkUtils.deleteFile(task.localPath)
                        }
                    }
                }
            }
            // 状态改变，更新UI
            Log.e("updateDownloadState", "Item ID: ${item.name}, State: ${item.state}")
            // Marked 9 (installed) but the app is gone: the game offers the download again.
            if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
            // IDLE shows the download button, the four in-progress or stopped states show the
            // progress bar, and COMPLETED shows the install button. Any other state leaves the
            // views as they are.
            val state = item.state
            when (state) {
                MultiTaskDownloader.IDLE -> {
                    binding.tvStart.apply {
                        text = context.getString(R.string.download)
                        setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                        setBackgroundResource(R.drawable.bg_fef4ea_solid_36)  // 设置背景为默认
                    }
                    if (isFullUpdate || binding.circularProgressBar.visibility == View.VISIBLE) {
                        binding.circularProgressBar.visibility = View.GONE
                        binding.tvStart.visibility = View.VISIBLE
                    }
                }

                MultiTaskDownloader.DOWNLOADING, MultiTaskDownloader.FAILED, MultiTaskDownloader.CANCELLED, MultiTaskDownloader.PAUSED -> {
                    // The mirror of the button cases: on payload binds the swap happens only while
                    // tvStart is still visible.
                    if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                        binding.tvStart.visibility = View.GONE
                        binding.circularProgressBar.visibility = View.VISIBLE
                    }
                    // The centre image flag is true only while downloading. Failed, cancelled and
                    // paused rows pass false.
                    val pauseTab = state == MultiTaskDownloader.DOWNLOADING
                    binding.circularProgressBar.setCenterImage(pauseTab)
                    binding.circularProgressBar.setProgress(item.progress)
                }

                MultiTaskDownloader.COMPLETED -> {
                    binding.tvStart.apply {
                        text = context.getString(R.string.download_install)
                        setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                        setBackgroundResource(R.drawable.bg_fef4ea_solid_36) // 安装按钮背景
                    }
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
        // Cancels all pending task lookups and state-sync jobs launched on the shared scope.
        scope.cancel()
    }

    /**
     * Inflates the row layout against the parent without attaching it, so the RecyclerView adds
     * the view itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemRecommendBinding = ItemRecommendBinding.inflate(
            LayoutInflater.from(
                parent.context
            ), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)
}
