/*
 * Binds ranked game rows in a RecyclerView: each row shows an icon, name, a highlighted player
 * count, tag chips and a start button or circular progress bar that reflects the game's download
 * or install state. A full bind (no payloads) resets the action views, styles the row by its
 * position and fills the static content. Every bind then reads the stored download task on the
 * main-thread coroutine scope and copies its state and progress into the bean. After that it hands
 * over to updateDownloadState, which checks whether the package is installed and picks which
 * action view to show. The scope is shared by all these launches and is cancelled when the adapter
 * leaves its RecyclerView.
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

/**
 * Items are RankBean rows; clicks on the start button or progress bar are forwarded through
 * clickChildListener rather than handled here.
 */
class Rank1Adapter : BaseQuickAdapter<RankBean, Rank1Adapter.VH>() {

    // 添加点击事件接口
    var clickChildListener: ((View, Int) -> Unit)? = null

    // 添加协程作用域
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * The context argument is not used; VH inflates its own binding from the parent.
     */
    protected override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    /**
     * When item is null, item?.id.toString() yields the string "null", so exposure tags are still
     * bound with that id.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?) {
        // 直接调用 payloads 方法，而不是递归调用
        onBindViewHolder(holder, position, item, emptyList())
        // 绑定曝光相关 tag
        ExposureHelper.bindViewHolderTags(holder, position, item?.id.toString(), item)
    }

    /**
     * An empty payloads list means a full rebind; with payloads only the download-state part runs,
     * and visibility changes are limited as described in updateDownloadState.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?, payloads: List<Any>) {
        val binding = holder.binding

        // 如果是完全更新（没有payload），先重置所有状态
        if (payloads.isEmpty()) {
            // Hides both action views and clears their listeners, so a recycled row shows neither
            // until updateDownloadState picks a state.
            resetViewState(binding)
        }

        item?.let {
            // 完全绑定（没有payload的情况）
            if (payloads.isEmpty()) {
                // The when checks 0 before the last index, so with a single item the row gets the
                // top-corner background but, below, the last-row margin and padding.
                binding.root.setBackgroundResource(
                    when (position) {
                        0 -> R.drawable.bg_white_solid_top_corner_12
                        items.size - 1 -> R.drawable.bg_white_solid_bottom_corner_12
                        else -> R.drawable.bg_white_solid_0
                    }
                )
                // Last row: 23dp bottom margin and 18dp bottom padding; first row: 18dp top
                // padding; others: 12dp all round. With items.size == 1, position 0 takes this
                // first branch.
                if (items.size - 1 == position) {
                    val layoutParams: ViewGroup.MarginLayoutParams =
                        binding.root.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = 23F.dp
                    binding.root.setPadding(12F.dp, 12F.dp, 12F.dp, 18F.dp)
                } else if (position == 0) {
                    (binding.root.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = 0F.dp
                    binding.root.setPadding(12F.dp, 18F.dp, 12F.dp, 12F.dp)
                } else {
                    val layoutParams: ViewGroup.MarginLayoutParams =
                        binding.root.layoutParams as ViewGroup.MarginLayoutParams
                    layoutParams.bottomMargin = 0F.dp
                    binding.root.setPadding(12F.dp, 12F.dp, 12F.dp, 12F.dp)
                }
                // The icon is loaded with 12dp rounded corners.
                binding.ivGameLogo.coilExt(it.headImg, cornerRadius = 12.toPx())
                binding.tvGameName.text = it.gameName
                val subText =
                    "${UnitTools.playingNumFormat(it.onlineNum)}人在玩"
                // Only the formatted count inside subText is coloured, e.g. text "<count>人在玩" with
                // "<count>" drawn in #FA6500.
                ToolsSpan.spanColorClick(
                    subText,
                    mutableListOf(UnitTools.playingNumFormat(it.onlineNum)),
                    Color.parseColor("#FA6500"), binding.tvGameOnline, false
                )
                binding.rvTag.linesFlexManager()
                // A fresh RankLabelAdapter is created on every full bind and given this item's
                // labels.
                binding.rvTag.adapter = RankLabelAdapter().apply { submitList(it.labels) }
            }
            //数据库下载状态
            scope.launch {
                val db = AppRepository.get()
                // The lookup runs for every bind, including payload binds, so progress updates
                // also refresh state from the stored task.
                val task = db.getTaskById((it.gameId))
                // The stored task's state and progress are written into the bean itself; when no
                // task exists the bean keeps its own values.
                task?.let { entity ->
                    it.state = entity.state
                    it.progress = entity.progress
                }
                // The holder may have been recycled, or the list replaced, while the lookup ran;
                // the position and reference-identity checks skip updating views that now belong
                // to another item.
                if (holder.bindingAdapterPosition != position || items.getOrNull(position) !== it) return@launch
                updateDownloadState(position, it, holder.binding, payloads.isEmpty())
            }
        }

        // 处理点击事件
        binding.tvStart.singleClick {
            // position is the one captured at bind time, not read when the click happens.
            clickChildListener?.invoke(binding.tvStart, position)
        }
        binding.circularProgressBar.singleClick {
            clickChildListener?.invoke(binding.circularProgressBar, position)
        }
    }

    /**
     * Called only on full binds, before any state-specific styling is applied.
     */
    private fun resetViewState(binding: ItemRecommendBinding) {
        // 重置点击事件
        binding.tvStart.setOnClickListener(null)
        binding.circularProgressBar.setOnClickListener(null)

        // 重置按钮状态
        binding.tvStart.text = "下载"
        binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)

        // 重置背景
        binding.tvStart.setBackgroundResource(android.R.color.transparent)

        // 重置进度条
        binding.circularProgressBar.setProgress(0f)
        binding.circularProgressBar.visibility = View.GONE
        binding.tvStart.visibility = View.GONE
    }

    /**
     * Sets the action views from item.state. An installed package overrides the stored state with
     * 9 (installed) and shows the start button.
     */
    internal fun updateDownloadState(
        position: Int,
        item: RankBean,
        binding: ItemRecommendBinding,
        isFullUpdate: Boolean
    ) {
        // The installed check takes priority over whatever state the stored task or bean holds.
        val context = binding.root.context
        val isInstalled = ApkUtils.isInstalled(item.packageName)
        if (isInstalled) {
            item.state = MultiTaskDownloader.INSTALLED
            binding.tvStart.text = context.getString(R.string.string_start)
            binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
            // On a payload update the views are swapped only when the progress bar is showing, so
            // a row already showing tvStart is not toggled again.
            if (isFullUpdate || binding.circularProgressBar.visibility == View.VISIBLE) {
                binding.circularProgressBar.visibility = View.GONE
                binding.tvStart.visibility = View.VISIBLE
            }
            // 添加 tvStart 点击事件
            binding.tvStart.singleClick {
                // Reports the click with a fixed section label and the bind-time position before
                // launching the app.
                EventCollector.onResourcePositionClick(
                    "首页-排行",
                    "首页-排行", "1", position.toString(), "3", item.gameId, item.gameName
                )
                ApkUtils.startApp(item.packageName)
            }
            // 异步 在协程中操作数据库
            val repository = AppRepository.get()
            // Keeps the stored task in line with the install check; if no task row exists nothing
            // is written.
            scope.launch {
                val appResourceEntity = repository.getTaskById(item.gameId)
                appResourceEntity?.let {
                    repository.updateTaskState(item.gameId, MultiTaskDownloader.INSTALLED)
                }
            }
        } else {
            // 异步 在协程中操作数据库
            scope.launch {
                // When the stored task still says installed for this package but the package is
                // not installed, the task row and its local file are removed.
                val db = AppRepository.get()
                val task = db.getTaskById(item.gameId)
                task?.let {
                    if (it.pkgName == item.packageName && it.state == MultiTaskDownloader.INSTALLED) {
                        db.deleteById(it.id)
                        ApkUtils.deleteFile(it.localPath)
                    }
                }
            }
            Log.e(
                "updateDownloadState",
                "Item ID: ${item.name}, State: ${item.state}"
            )

                    // States not listed here, including 1, leave the views as they are.
                    // Marked 9 (installed) but the app is gone: the game offers the download again.
                    if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
                    // Payload binds only flip visibility when the opposite view is showing, e.g.
                    // DOWNLOADING with the progress bar already visible just updates its progress.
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
                            if (isFullUpdate || binding.circularProgressBar.visibility == View.VISIBLE) {
                                binding.circularProgressBar.visibility = View.GONE
                                binding.tvStart.visibility = View.VISIBLE
                            }
                        }

                        // The progress bar shows the current progress; the centre image flag is
                        // true only in this state.
                        MultiTaskDownloader.DOWNLOADING -> {
                            if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                                binding.tvStart.visibility = View.GONE
                                binding.circularProgressBar.visibility = View.VISIBLE
                            }
                            binding.circularProgressBar.setCenterImage(true)
                            binding.circularProgressBar.setProgress(item.progress)
                        }

                        // Paused, failed and cancelled share the same look: progress bar with the
                        // stored progress and the centre image flag off.
                        MultiTaskDownloader.PAUSED -> {
                            if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                                binding.tvStart.visibility = View.GONE
                                binding.circularProgressBar.visibility = View.VISIBLE
                            }
                            binding.circularProgressBar.setCenterImage(false)
                            binding.circularProgressBar.setProgress(item.progress)
                        }

                        // A finished download shows tvStart with the install text and the same
                        // colours as IDLE.
                        MultiTaskDownloader.COMPLETED -> {
                            binding.tvStart.text =
                                context.getString(R.string.download_install)

                            // 设置对应的背景色
                            binding.tvStart.setTextColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_fa6500
                                )
                            )
                            binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                            if (isFullUpdate || binding.circularProgressBar.visibility == View.VISIBLE) {
                                binding.circularProgressBar.visibility = View.GONE
                                binding.tvStart.visibility = View.VISIBLE
                            }
                        }

                        MultiTaskDownloader.FAILED -> {
                            if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                                binding.tvStart.visibility = View.GONE
                                binding.circularProgressBar.visibility = View.VISIBLE
                            }
                            binding.circularProgressBar.setCenterImage(false)
                            binding.circularProgressBar.setProgress(item.progress)
                        }

                        MultiTaskDownloader.CANCELLED -> {
                            if (isFullUpdate || binding.tvStart.visibility == View.VISIBLE) {
                                binding.tvStart.visibility = View.GONE
                                binding.circularProgressBar.visibility = View.VISIBLE
                            }
                            binding.circularProgressBar.setCenterImage(false)
                            binding.circularProgressBar.setProgress(item.progress)
                        }
                    }
        }
    }

    /**
     * Inflates ItemRecommendBinding with attachToParent false, since RecyclerView attaches the
     * item view itself.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemRecommendBinding = ItemRecommendBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    ) :
        RecyclerView.ViewHolder(binding.root)

    // 在适配器被回收时取消协程
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        /**
         * Stops pending database lookups and state updates launched from binds once no
         * RecyclerView uses this adapter.
         */
        scope.cancel()
    }
}
