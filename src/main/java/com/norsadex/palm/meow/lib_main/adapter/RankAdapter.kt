/*
 * Binds ranked game entries into rows that show a logo, a rank badge or number, the name, the
 * online count, tags and a start/download button. A full bind draws the fixed content. It then
 * uses the shared main-thread scope to fetch the game's stored download task, copy its state and
 * progress into the item and redraw the button. A payload bind redraws only the button from the
 * item as it stands. downloadState also reconciles stored tasks with whether the package is
 * installed. Taps on the button or progress ring reach clickChildListener, and the scope is
 * cancelled when the adapter leaves its RecyclerView.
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
import com.norsadex.palm.meow.lib_base.ext.linesFlexManager
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.ToolsSpan
import com.norsadex.palm.meow.lib_base.utils.UnitTools
import com.norsadex.palm.meow.lib_main.databinding.ItemRankBinding
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class RankAdapter : BaseQuickAdapter<RankBean, RankAdapter.VH>() {

    /**
     * Set by the host; it gets tvStart or circularProgressBar plus the position captured when the
     * row was last fully bound.
     */
    var clickChildListener: ((view: View, position: Int) -> Unit)? = null
    /**
     * One scope for every row and every bind; its coroutines run on the main thread until
     * onDetachedFromRecyclerView cancels it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH =
        VH(parent)

    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?) {
        // Passing an empty payload list sends a plain bind down the full-draw path.
        onBindViewHolder(holder, position, item, emptyList())
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: RankBean?, payloads: List<Any>) {
        val binding = holder.binding
        // A null item leaves the holder showing whatever it was last bound to.
        item ?: return
        if (payloads.isEmpty()) {
            //游戏logo
            binding.ivGameLogo.coilExt(item.headImg, cornerRadius = 12.toPx())
            //排名图片
            binding.ivGameRank.setImageResource(
                when (position) {
                    // Only the first three positions get a medal image; the rest get resource 0
                    // and a text number instead, e.g. position 5 shows "6".
                    0 -> R.mipmap.ic_rank_1
                    1 -> R.mipmap.ic_rank_2
                    2 -> R.mipmap.ic_rank_3
                    else -> 0
                }
            )
            //排名数字
            binding.tvRankNum.text = if (position > 2) (position + 1).toString() else ""
            //游戏名称
            binding.tvGameName.text = item.gameName
            //游戏在线人数
            val content = "${UnitTools.playingNumFormat(item.onlineNum)}人在玩"
            // The same formatted count is passed as the part to colour, so only the number inside
            // "…人在玩" turns orange.
            ToolsSpan.spanColorClick(
                content, mutableListOf(UnitTools.playingNumFormat(item.onlineNum)),
                Color.parseColor("#FA6500"), binding.tvGameOnline, false
            )
            //标签
            binding.rvTag.linesFlexManager()
            // A new label adapter is built on every full bind instead of reusing the previous one.
            val rankLabelAdapter = RankLabelAdapter()
            rankLabelAdapter.submitList(item.labels)
            binding.rvTag.adapter = rankLabelAdapter

            // Listeners are reattached on each full bind so they report this bind's position.
            binding.tvStart.singleClick {
                clickChildListener?.invoke(binding.tvStart, position)
            }
            binding.circularProgressBar.singleClick {
                clickChildListener?.invoke(binding.circularProgressBar, position)
            }
            //更新下载状态
            scope.launch {
                // A stored task's state and progress overwrite the item's before redrawing. With
                // no task, the item keeps its own values. A row rebound to another game meanwhile
                // is left to that bind.
                val taskById = AppRepository.get().getTaskById(item.gameId)
                taskById?.let {
                    item.state = it.state
                    item.progress = it.progress
                }
                // The check compares object identity, so if the list now holds a different
                // RankBean object at this position, even an equal one, this stale coroutine skips
                // the redraw.
                if (holder.bindingAdapterPosition != position || items.getOrNull(position) !== item) return@launch
                downloadState(holder.binding, item)
            }
        } else {
            // There is no task lookup here, so the caller must update item.state and item.progress
            // before notifying with a payload.
            downloadState(holder.binding, item)
        }
    }

    /**
     * Installation takes precedence over any stored download state. Both branches may write
     * item.state and start background updates to the stored task.
     */
    fun downloadState(binding: ItemRankBinding, item: RankBean){
        val context = binding.root.context
        //检查APP是否已安装
        if (ApkUtils.isInstalled(packageName = item.packageName)) {
            //已安装
            item.state = 1
            binding.tvStart.text = context.getString(R.string.string_start)
            binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
            binding.circularProgressBar.visibility = View.GONE
            binding.tvStart.visibility = View.VISIBLE
            //点击事件
            binding.tvStart.singleClick {
                ApkUtils.startApp(item.packageName)
            }
            //更新已安装
            val appRepository = AppRepository.get()
            // This only updates an existing task to INSTALLED; a game with no stored task records
            // nothing.
            scope.launch {
                val taskById = appRepository.getTaskById(item.gameId)
                taskById ?: return@launch
                appRepository.updateTaskState(item.gameId,MultiTaskDownloader.INSTALLED)
            }
        }else{
            //未安装
            //更新未安装
            scope.launch {
                val appRepository = AppRepository.get()
                val taskById = appRepository.getTaskById(item.gameId)
                taskById ?: return@launch
                // Only a task recorded as INSTALLED for this same package is removed, together
                // with its APK at localPath, once the app is found to be absent.
                if(taskById.pkgName == item.packageName && taskById.state == MultiTaskDownloader.INSTALLED){
                    appRepository.deleteById(taskById.id)
                    //删除本地文件
                    ApkUtils.deleteFile(taskById.localPath)
                }
            }
            // Marked 9 (installed) but the app is gone: the game offers the download again.
            if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
            // A state that matches none of these branches leaves the button and ring as they were.
            when (item.state) {
                //未下载
                MultiTaskDownloader.IDLE -> {
                    binding.tvStart.text = context.getString(R.string.download)
                    binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    binding.circularProgressBar.visibility = View.GONE
                    binding.tvStart.visibility = View.VISIBLE
                }
                MultiTaskDownloader.COMPLETED -> {
                    binding.tvStart.text = context.getString(R.string.download_install)
                    binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    binding.circularProgressBar.visibility = View.GONE
                    binding.tvStart.visibility = View.VISIBLE
                }
                // Failed and cancelled draw like paused: the ring shows the saved progress with no
                // centre image. Only DOWNLOADING turns the centre image on.
                MultiTaskDownloader.FAILED,MultiTaskDownloader.CANCELLED -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(false)
                    binding.circularProgressBar.setProgress(item.progress)
                }

                MultiTaskDownloader.PAUSED -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(false)
                    binding.circularProgressBar.setProgress(item.progress)
                }
                MultiTaskDownloader.DOWNLOADING -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(true)
                    binding.circularProgressBar.setProgress(item.progress)
                }
            }
        }
    }

    /**
     * This stops any task lookups and task updates that are still pending for every row.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }

    /**
     * The binding is inflated against the parent for layout params but not attached; the bind
     * methods reach the row's views through it.
     */
    class VH(
        parent: ViewGroup,
        val binding: ItemRankBinding = ItemRankBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    ) : RecyclerView.ViewHolder(binding.root)
}
