/*
 * Binds a list of MyGameData games to rows that show a cover, a name and one action area, which is
 * either a text button or a circular progress bar driven by the game's download task and install
 * status. Every bind, full or payload-only, launches a coroutine on the adapter's single
 * main-thread scope. That coroutine reads the task from AppRepository, copies its progress and
 * state onto the item, and calls updateDownloadState to draw the button or bar. Child clicks go to
 * clickChildListener with the tapped view and the position captured at bind time, and all rows
 * share the scope until the adapter detaches.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.bean.MyGameData
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.databinding.ItemRecentBinding
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import rxhttp.wrapper.utils.GsonUtil

class RecentAdapter : BaseQuickAdapter<MyGameData, RecentAdapter.VH>() {

    //子控件点击回调
    var clickChildListener: ((View, Int) -> Unit)? = null

    // 创建协程作用域
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Plain binds go through the payload overload with an empty list, so they always take the
     * full-bind path.
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: MyGameData?) {
        onBindViewHolder(holder, position, item, emptyList())
    }

    /**
     * A non-empty payloads list only refreshes the download state and skips cover, title,
     * background and click setup; any payload triggers this, and its content is never read.
     */
    override fun onBindViewHolder(
        holder: VH,
        position: Int,
        item: MyGameData?,
        payloads: List<Any>,
    ) {
        // A null item returns before anything is drawn, so the recycled row keeps whatever it
        // showed before.
        if (item == null) return
        //先判断是刷新所有的还是刷新某个状态的
        val binding = holder.binding

        if (payloads.isEmpty()) {
            // Corners follow list position: the first row is rounded on top, the last on the
            // bottom, and the rest are square. With a single item, position 0 equals items.size -
            // 1 and the first branch wins, so that row gets only top corners.
            binding.root.setBackgroundResource(
                when (position) {
                    0 -> R.drawable.bg_white_solid_top_corner_12
                    items.size - 1 -> R.drawable.bg_white_solid_bottom_corner_12
                    else -> R.drawable.bg_white_solid_0
                }
            )

            //1.封面信息
            binding.ivCover.coilExt(item.headImg, cornerRadius = 12.toPx())
            //2.游戏名称
            binding.tvTitle.text = item.gameName
            // Both handlers capture position at bind time, so a row moved without a rebind reports
            // its old position.
            binding.tvStart.singleClick {
                clickChildListener?.invoke(binding.tvStart, position)
            }
            binding.circularProgressBar.singleClick {
                clickChildListener?.invoke(binding.circularProgressBar, position)
            }

            val repository = AppRepository.get()
            // The scope uses Dispatchers.Main, so the writes to item and the view updates after
            // the lookup run on the main thread.
            scope.launch {
                val downLoadEntity = repository.getTaskById(item.gameId)
                // The holder may have been rebound to another game while the lookup ran.
                if (items.getOrNull(holder.bindingAdapterPosition) !== item) return@launch

                Logger.e("downLoadEntity" + GsonUtil.toJson(downLoadEntity))

                // 在主线程更新 UI
                if (downLoadEntity != null) {
                    // Repository values overwrite the item's own progress and state. With no
                    // stored task, the item keeps what it had, and updateDownloadState still runs
                    // with those values.
                    item.progress = downLoadEntity.progress
                    item.state = downLoadEntity.state
                    Logger.e("执行刷新的是3333"+downLoadEntity.state)
                }
                //刷新状态
                updateDownloadState(position, item, holder.binding)

            }
        } else {
            // The payload refresh reads the task again, but unlike the full bind it draws nothing
            // when no task is found, so the row keeps its current look.
            scope.launch {
                val repository = AppRepository.get()
                Logger.e("游戏ID"+item.gameId)
                val downLoadEntity = repository.getTaskById(item.gameId)
                Logger.e("执行刷新的是2"+ downLoadEntity?.state.toString())
                // getOrNull returns null for NO_POSITION (-1) or an out-of-range index, so a
                // detached holder or one rebound to another game is skipped.
                if (items.getOrNull(holder.bindingAdapterPosition) !== item) return@launch

                // 在主线程更新 UI
                if (downLoadEntity != null) {
                    item.progress = downLoadEntity.progress
                    item.state = downLoadEntity.state
                    Logger.e("执行刷新的是aaaaa2"+downLoadEntity.state)
                    //刷新状态
                    updateDownloadState(position, item, holder.binding)
                }

            }
        }

    }

    /**
     * The binding defaults to inflating against parent without attaching, so RecyclerView adds the
     * root itself; onCreateViewHolder passes only parent.
     */
    class VH(parent: ViewGroup, val binding: ItemRecentBinding = ItemRecentBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }


    /**
     * An installed package always wins over the stored state; otherwise item.state picks the
     * button text and colours or the progress bar. The method also writes item.state, so later
     * binds of the same item read the corrected value.
     */
    fun updateDownloadState(
        position: Int,
        item: MyGameData,
        binding: ItemRecentBinding
    ) {

        // 获取当前上下文，用于获取资源
        val context = binding.root.context

        Logger.e("shabiaaaaa0000" +item.packageName)
        // Install status is checked on every call, so a game installed or removed outside the app
        // is picked up at its next bind.
        if ( ApkUtils.isInstalled(packageName = item.packageName)) {
            // 已安装，更新 state 为 9 并展示启动按钮
            Logger.e("shabiaaaaa0000")
            item.state = MultiTaskDownloader.INSTALLED

            binding.tvStart.text = context.getString(R.string.string_start)
            binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)

            // 隐藏进度条，显示按钮
            binding.circularProgressBar.visibility = View.GONE
            binding.tvStart.visibility = View.VISIBLE

            //加个防抖
            binding.tvStart.singleClick {
                Logger.e("alitiao===启动包名"+item.packageName)
                // Tapping start logs a resource-position click with the row position, game id and
                // name (empty if null), then launches the package.
                EventCollector.onResourcePositionClick(
                    "我的",
                    "我的游戏",
                    "1",
                    position.toString(),
                    "3",
                    item.gameId.toString(),
                    item.gameName?:"",
                )
                ApkUtils.startApp(pkgName = item.packageName)
            }

            // 更新数据库：标记为状态 9
            val repository = AppRepository.get()
            // The stored task is marked installed only when a task exists for this game; the ?.run
            // skips games with no task. This launch has no rebind check because it touches only
            // the database.
            scope.launch {
                repository.getTaskById(item.gameId)?.run {
                    repository.updateTaskState(item.gameId, MultiTaskDownloader.INSTALLED)
                }
            }

        } else {
            // 未安装：按下载状态展示
            // Marked 9 (installed) but the app is gone: the game offers the download again.
            if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
            // DOWNLOADING shows the bar with setCenterImage(true), while PAUSED, FAILED and
            // CANCELLED show it with false. IDLE and COMPLETED show the text button with different
            // labels, and any state matching no branch leaves both views as they were.
            when (item.state) {
                MultiTaskDownloader.IDLE -> {
                    // 默认状态：未下载
                    binding.tvStart.text = context.getString(R.string.download)
                    binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    binding.circularProgressBar.visibility = View.GONE
                    binding.tvStart.visibility = View.VISIBLE
                }
                MultiTaskDownloader.DOWNLOADING -> {
                    // 下载暂停
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(true)
                    binding.circularProgressBar.setProgress(item.progress)
                }
                MultiTaskDownloader.PAUSED -> {
                    // 下载失败
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(false)
                    binding.circularProgressBar.setProgress(item.progress)
                }
                MultiTaskDownloader.COMPLETED -> {
                    // 下载完成（未安装）：待安装
                    binding.tvStart.text = context.getString(R.string.download_install)
                    binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    binding.circularProgressBar.visibility = View.GONE
                    binding.tvStart.visibility = View.VISIBLE
                }
                MultiTaskDownloader.FAILED -> {
                    // 下载中
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(false)
                    binding.circularProgressBar.setProgress(item.progress)
                }
                MultiTaskDownloader.CANCELLED -> {
                    // 等待下载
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
        // Cancelling the shared scope stops every pending task lookup and state write from all
        // rows at once.
        scope.cancel()
    }

}
