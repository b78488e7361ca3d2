/*
 * Binds a list of the user's games to rows, each showing a cover, title, role, last-login server
 * and a button or progress ring for the game's download. A bind with no payloads fills the whole
 * row. A bind with payloads only refreshes the download views. Both paths read the stored download
 * task on the shared main-thread scope and then call updateDownloadState. That method checks
 * whether the app is installed, which takes precedence over any stored state, and then picks the
 * button or ring to show for the state. Each row carries its gameId in its tag, so a lookup that
 * finishes after the holder has been rebound is dropped.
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
import com.norsadex.palm.meow.lib_main.databinding.ItemGameBinding
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class GameAdapter : BaseQuickAdapter<MyGameData, GameAdapter.VH>() {
    /**
     * Shared by every database lookup started from binding and from updateDownloadState, and
     * cancelled in onDetachedFromRecyclerView, so pending lookups stop when the adapter leaves the
     * RecyclerView.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Receives either tvStart or circularProgressBar, so the caller tells them apart by the view,
     * together with the position captured when the row was bound.
     */
    var clickChildListener: ((view: View, position: Int) -> Unit)? = null
    /**
     * Invoked when the cover image is tapped, with the same bind-time position.
     */
    var clickHeadListener: ((view: View, position: Int) -> Unit)? = null

    class VH(
        parent: ViewGroup,
        val binding: ItemGameBinding = ItemGameBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }

    override fun onBindViewHolder(holder: VH, position: Int, item: MyGameData?) {
        // An empty payload list sends a plain bind down the full-rebind branch.
        onBindViewHolder(holder, position, item, emptyList())
    }

    override fun onBindViewHolder(
        holder: VH, position: Int, item: MyGameData?, payloads: List<Any>
    ) {
        // Set before any coroutine starts, so a later lookup can tell whether this holder still
        // shows the same game. For example, if the holder is recycled from game A to game B before
        // A's query returns, the tag is B and A's result is discarded.
        holder.itemView.tag = item?.gameId
        val itemBinding = holder.binding
        item?.let { itemData ->

            if (payloads.isNullOrEmpty()) {
                //修复背景
                itemBinding.root.setBackgroundResource(
                    if (position == 0) {
                        R.drawable.bg_white_solid_top_corner_12 // 第一个 Item 的背景
                    } else if (position == items.size - 1) {
                        R.drawable.bg_white_solid_bottom_corner_12 // 最后一个 Item 的背景
                    } else {
                        R.drawable.bg_white_solid_0 // 中间 Item 的背景
                    }
                )

                itemBinding.ivCover.coilExt(itemData.headImg, cornerRadius = 12.toPx())
                itemBinding.ivCover.singleClick {
                    clickHeadListener?.invoke(itemBinding.ivCover, position)
                }
                itemBinding.tvTitle.text = itemData.gameName
                itemBinding.tvRole.text = itemData.roleName
                itemBinding.tvUpTime.text = itemData.lastLoginServer

                itemBinding.tvStart.singleClick {
                    clickChildListener?.invoke(itemBinding.tvStart, position)
                }

                itemBinding.circularProgressBar.singleClick {
                    clickChildListener?.invoke(itemBinding.circularProgressBar, position)
                }


                val repository = AppRepository.get()
                scope.launch {
                    // 从数据库查询最新的下载状态后刷新
                    val gameFileEntity = repository.getTaskById(itemData.gameId)
                    Logger.e("执行刷新的是" + gameFileEntity?.state.toString())
                    // This check runs after the query, because the holder may have been rebound
                    // while the query was running.
                    if (holder.itemView.tag != itemData.gameId) return@launch
                    // With no stored task, the item keeps its current state and progress and the
                    // views are refreshed from it.
                    if (gameFileEntity != null) {
                        itemData.progress = gameFileEntity.progress
                        itemData.state = gameFileEntity.state
                    }
                    updateDownloadState(position, itemData, itemBinding)
                }
            }else {

                // 先去数据库重新进行一个状态的查询
                scope.launch {
                    val repository = AppRepository.get()
                    Logger.e("游戏ID" + itemData.gameId)
                    // The payload path changes only the download views. If there is no stored
                    // task, the row is left exactly as it was, unlike the full bind, which still
                    // refreshes from the item's own state.
                    val gameFileEntity = repository.getTaskById(itemData.gameId)
                    Logger.e("执行刷新的是2" + gameFileEntity?.state.toString())
                    gameFileEntity ?: return@launch
                    if (holder.itemView.tag != itemData.gameId) return@launch
                    itemData.progress = gameFileEntity.progress
                    itemData.state = gameFileEntity.state
                    updateDownloadState(position, itemData, itemBinding)
                }
            }
        }
    }


    /**
     * 刷新
     */
    fun updateDownloadState(position: Int, item: MyGameData, binding: ItemGameBinding) {
        // The installed check comes first and overrides whatever state the database or item holds.
        // The item's state is changed in place, so later binds of the same item see the new value.
        val context = binding.root.context

        //先判断当前手机中是否存在这个应用, 且包名是否相同
        if (ApkUtils.isInstalled(item.packageName)) {
            //当前手机中存在这个应用，且包名相同
            item.state = MultiTaskDownloader.INSTALLED
            binding.tvStart.text = context.getString(R.string.string_start)
            binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
            binding.circularProgressBar.visibility = View.GONE
            binding.tvStart.visibility = View.VISIBLE
            // While the game is installed, tapping the start button launches the app by package
            // name and records the tap as a resource-position click for this row.
            binding.tvStart.singleClick {
                ApkUtils.startApp(item.packageName)
                EventCollector.onResourcePositionClick(
                    pageName = "我的游戏",
                    columnName = "我的游戏",
                    columnPosition = "1",
                    resourcePosition = position.toString(),
                    jumpType = "3",
                    jumpToId = item.gameId,
                    jumpToName = item.gameName
                )
            }

            // 将下载状态改为9
            val repository = AppRepository.get()
            // The installed state is written back only for a task row that already exists. If the
            // game has no row, nothing is created and the database keeps no record of it.
            scope.launch {
                val downloadInfo = repository.getTaskById(item.gameId)
                downloadInfo ?: return@launch
                repository.updateTaskState(item.gameId, MultiTaskDownloader.INSTALLED)
            }

        } else {
            // Any state not listed here, including 1, leaves the button and progress views as they
            // were.
            // Marked 9 (installed) but the app is gone: the game offers the download again.
            if (item.state == MultiTaskDownloader.INSTALLED) item.state = MultiTaskDownloader.IDLE
            // The item's state chooses between showing the text button and showing the progress
            // ring, which never appear together in the branches below.
            when (item.state) {

                MultiTaskDownloader.IDLE -> {
                    binding.tvStart.text = context.getString(R.string.download)
                    binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    binding.circularProgressBar.visibility = View.GONE
                    binding.tvStart.visibility = View.VISIBLE

                }

                // The downloading ring shows its center image, and that image is the only visible
                // difference from the paused and failed states.
                MultiTaskDownloader.DOWNLOADING -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(true)
                    binding.circularProgressBar.setProgress(item.progress)
                }

                // The label switches to install. Taps still reach clickChildListener, which was
                // registered on tvStart during the full bind.
                MultiTaskDownloader.COMPLETED -> {
                    binding.tvStart.text = context.getString(R.string.download_install)
                    binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
                    binding.tvStart.setBackgroundResource(R.drawable.bg_fef4ea_solid_36)
                    binding.circularProgressBar.visibility = View.GONE
                    binding.tvStart.visibility = View.VISIBLE
                }

                // Paused and failed downloads show the ring at the last stored progress with no
                // center image.
                MultiTaskDownloader.PAUSED, MultiTaskDownloader.FAILED -> {
                    binding.tvStart.visibility = View.GONE
                    binding.circularProgressBar.visibility = View.VISIBLE
                    binding.circularProgressBar.setCenterImage(false)
                    binding.circularProgressBar.setProgress(item.progress)
                }

                // Cancelled is drawn the same way as paused and failed, at the progress the item
                // holds.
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
        // Stops all lookups still running on the shared scope, including those launched by
        // updateDownloadState.
        scope.cancel()
    }

}
