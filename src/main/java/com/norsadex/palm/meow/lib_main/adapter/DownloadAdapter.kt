/*
 * Shows a list of game download tasks, each row with a cover, a title, a start or install button
 * and a circular progress bar. A full bind loads the image and text and wires the click handlers.
 * Both full and payload binds then call downloadState. It launches a coroutine on the main
 * dispatcher that reads the task's stored record from AppRepository, copies its state and progress
 * onto the item and switches the row's views by that state. One scope serves every row and is
 * cancelled when the adapter leaves its RecyclerView, while stateJobs keeps one pending read per
 * binding.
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
import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.DownloadSpeed
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.databinding.ItemDownloadBinding
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import rxhttp.wrapper.utils.GsonUtil
import java.util.WeakHashMap

class DownloadAdapter : BaseQuickAdapter<GameDownloadTask, DownloadAdapter.VH>() {

    /**
     * Callbacks set by the host; each receives the clicked view and the position captured when the
     * row was bound.
     */
    var clickChildListener: ((view: View, position: Int) -> Unit)? = null
    var clickHeadChildListener: ((view: View, position: Int) -> Unit)? = null
    var clickLongListener: ((view: View, position: Int) -> Unit)? = null

    /**
     * The launched coroutines change views directly, which is why they run on the main dispatcher.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /** Latest state read per row, so a newer bind replaces an older pending read. */
    private val stateJobs = WeakHashMap<ItemDownloadBinding, Job>()

    /**
     * The binding is inflated with attachToParent false because RecyclerView attaches the row
     * itself.
     */
    class VH(parent: ViewGroup, val binding: ItemDownloadBinding = ItemDownloadBinding.inflate(LayoutInflater.from(parent.context), parent, false)) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int) = VH(parent)

    /**
     * A plain bind forwards an empty payload list, so it takes the full-bind branch of the
     * overload below.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: GameDownloadTask?) {
        onBindViewHolder(holder, position, item, emptyList())
    }

    override fun onBindViewHolder(
        holder: VH, position: Int, item: GameDownloadTask?, payloads: List<Any>
    ): Unit = holder.binding.run {
        // A null item leaves the recycled row untouched.
        if (item == null) return@run
        Logger.e("更新数据状态============" + GsonUtil.toJson(item))
        // An empty payload list means a full rebind. A non-empty one only refreshes the download
        // state and keeps the image and listeners already set.
        if (payloads.isEmpty()) {
            ivCover.coilExt(item.iconUrl, cornerRadius = 12.toPx())
            ivCover.setOnClickListener {
                clickHeadChildListener?.invoke(ivCover, position)
            }
            tvTitle.text = item.name

            // Launch the installed app, otherwise hand the click to the listener
            tvStart.singleClick {
                if (ApkUtils.isInstalled(item.pkgName)) {
                    ApkUtils.startApp(item.pkgName)
                } else {
                    clickChildListener?.invoke(tvStart, position)
                }
            }

            // The whole-row click goes to clickLongListener, and here singleClick is given 2000
            // instead of its default.
            relayout.singleClick(2000) {
                clickLongListener?.invoke(relayout, position)
            }

            circularProgressBar.setOnClickListener {
                clickChildListener?.invoke(circularProgressBar, position)
            }
            // downloadState copies the stored state and progress onto the item, so later clicks see current values.
            downloadState(holder.binding, item)

        } else {
            downloadState(holder.binding, item)
        }
    }

    /**
     * Cancels any earlier read for the same binding before storing the new job. A stale read from
     * a previous bind therefore cannot overwrite this one. Weak keys let bindings of discarded
     * rows be collected.
     */
    internal fun downloadState(view: ItemDownloadBinding, task: GameDownloadTask) {
        val repo = AppRepository.get()
        // Example: a row is bound to task A, then rebound to task B before A's lookup returns. A's
        // job is cancelled here, so only B's state reaches the views.
        stateJobs[view]?.cancel()
        stateJobs[view] = scope.launch {
            val entity = repo.getTaskById(task.id)

            Logger.e("adapter----进度${entity?.state}")
            val progress = entity?.progress
            val state = entity?.state
            // The row's task takes the stored state and progress for its clicks (full and payload binds alike).
            if (entity != null) {
                task.state = entity.state
                task.progress = entity.progress
            }

            // Seven states are handled, and any other value leaves the row unchanged. DOWNLOADING,
            // PAUSED, FAILED and CANCELLED show the progress bar. COMPLETED, INSTALLED and IDLE
            // hide it and show tvStart instead.
            when (state) {
                MultiTaskDownloader.DOWNLOADING -> {
                    Logger.e("adapter----progress$progress")
                    // The label joins the formatted speed with the remaining time, which
                    // DownloadSpeed derives from the speed, total size and current size.
                    view.tvStop.text = "${DownloadSpeed.speedDownload(entity.speed)}还剩余${
                        DownloadSpeed.surplusTime(
                            entity.speed,
                            entity.totalSize,
                            entity.currentSize
                        )
                    }"
                    view.tvStart.visibility = View.GONE
                    view.circularProgressBar.visibility = View.VISIBLE
                    // isCenterImage is set true only while downloading; the paused, failed and
                    // cancelled branches set it false.
                    view.circularProgressBar.isCenterImage = true
                    view.circularProgressBar.setProgress(progress!!)
                }
                MultiTaskDownloader.PAUSED -> {
                    view.tvStart.visibility = View.GONE
                    view.tvStop.text = "已暂停"
                    view.circularProgressBar.visibility = View.VISIBLE
                    view.circularProgressBar.isCenterImage = false
                    view.circularProgressBar.setProgress(progress!!)
                }
                // COMPLETED and IDLE share the orange-text, light-background button, while
                // INSTALLED uses white text on a gradient. The tvStart click handler checks
                // installation itself, so the label does not decide the action.
                MultiTaskDownloader.COMPLETED -> {
                    Logger.e("adapter----下载完成")
                    view.tvStop.text = "已下载"
                    view.tvStart.text = context.getString(R.string.download_install)
                    view.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    view.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    view.circularProgressBar.visibility = View.GONE
                    view.tvStart.visibility = View.VISIBLE
                }

                MultiTaskDownloader.INSTALLED -> {
                    view.tvStop.text = "已安装"
                    view.tvStart.text = context.getString(R.string.download_start_up)
                    view.tvStart.setTextColor(Color.WHITE)
                    view.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
                    view.circularProgressBar.visibility = View.GONE
                    view.tvStart.visibility = View.VISIBLE
                }

                MultiTaskDownloader.FAILED -> {
                    view.tvStart.visibility = View.GONE
                    view.circularProgressBar.visibility = View.VISIBLE
                    view.circularProgressBar.isCenterImage = false
                    view.circularProgressBar.setProgress(progress!!)
                    view.tvStop.text = "下载失败"
                }
                MultiTaskDownloader.CANCELLED -> {
                    view.tvStart.visibility = View.GONE
                    view.circularProgressBar.visibility = View.VISIBLE
                    view.circularProgressBar.isCenterImage = false
                    view.circularProgressBar.setProgress(progress!!)
                    view.tvStop.text = "已取消"
                }
                MultiTaskDownloader.IDLE -> {
                    view.tvStart.text = context.getString(R.string.download)
                    view.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    view.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    view.circularProgressBar.visibility = View.GONE
                    view.tvStart.visibility = View.VISIBLE
                    view.tvStop.text = "未开始"
                }
            }

        }
    }

    /**
     * Cancelling the shared scope stops all pending state reads, so they do not touch row views
     * after the list is detached.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }
}
