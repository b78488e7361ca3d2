/*
 * Shows recent games as RecyclerView rows, each with a cover, a title and an action area that is
 * either a text button or a circular progress ring. Each bind first cancels any pending state
 * query for the reused row binding, then fills in the image, title and click handlers. If the
 * package is installed, the row gets a launch button and INSTALLED is saved. Otherwise the stored
 * download task is read on the IO dispatcher, and its integer state is mapped to a DownloadState
 * that selects one of the setup layouts. All coroutines run in one main-dispatcher scope, which is
 * cancelled when the adapter leaves its RecyclerView.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBeanData
import com.norsadex.palm.meow.lib_base.ext.clickExt
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_main.databinding.ItemRecentBinding
import com.norsadex.palm.meow.lib_main.listener.OnItemDownLoadClickListener
import com.norsadex.palm.meow.res.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 最近游戏列表适配器
 * 支持下载状态显示、启动应用等功能
 */
class MyRecentAdapter : BaseQuickAdapter<RecommendFindMoreGameBeanData, MyRecentAdapter.VH>() {
    
    // 协程作用域，主线程分发
    private val scope = CoroutineScope(Dispatchers.Main)
    
    // 每个条目当前的任务状态查询
    private val stateJobs = HashMap<ItemRecentBinding, Job>()
    
    // 项点击事件监听器
    private var onItemClickListener: OnItemDownLoadClickListener<RecommendFindMoreGameBeanData>? =
        null
    
    /**
     * Creates one holder per row and wraps the inflated view binding. Later binds reuse that same
     * binding object, which is why stateJobs can be keyed by binding.
     */
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): VH {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemRecentBinding.inflate(LayoutInflater.from(context), parent, false)
        return VH(binding)
    }
    
    /**
     * 绑定ViewHolder，处理游戏数据展示和交互逻辑
     */
    override fun onBindViewHolder(holder: VH, position: Int, item: RecommendFindMoreGameBeanData?) {
        // A null item returns early, so the row keeps whatever it showed from its last bind.
        item ?: return
        val binding = holder.binding
        // Cancels the query started by an earlier bind of this recycled row. Without this, a slow
        // database read for the previous game could finish later and overwrite this game's button.
        stateJobs.remove(binding)?.cancel()
        
        bindGameData(binding, item)
        setupClickListeners(binding, item, position)
        // The installed check comes before any stored download state, so installed games never
        // start the database query.
        if (ApkUtils.isInstalled(item.packageNameGame)){
            holder.binding.tvStart.text="启动"
            binding.circularProgressBar.isVisible = false
            binding.tvStart.isVisible = true
            binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.white))
            binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
            // 已安装的游戏标记为状态 9
            item.state=MultiTaskDownloader.INSTALLED
            // Registered after setupClickListeners, so a tap on the button starts the game's app.
            binding.tvStart.clickExt {
                ApkUtils.startApp(item.packageNameGame)
            }
            // Not stored in stateJobs, so a later rebind does not cancel this write.
            scope.launch {
                AppRepository.get().updateTaskState(item.gameId,item.state)
            }
        } else {
            updateDownloadState(binding, item)
        }
    }
    
    /**
     * 绑定游戏基本数据到视图
     */
    private fun bindGameData(binding: ItemRecentBinding, game: RecommendFindMoreGameBeanData) {
        // 加载游戏封面图
        binding.ivCover.coilExt(game.headImg, cornerRadius = 12.toPx())
        // 设置游戏标题
        binding.tvTitle.text = game.gameName
    }
    
    /**
     * 设置点击事件监听器
     */
    private fun setupClickListeners(
        binding: ItemRecentBinding,
        game: RecommendFindMoreGameBeanData,
        position: Int,
    ) {
        // 开始按钮点击事件
        binding.tvStart.clickExt {
            onItemClickListener?.onItemClick(game,position)
        }
        
        // 进度按钮点击事件
        binding.circularProgressBar.clickExt {
            onItemClickListener?.onItemClick(game,position)
        }
    }
    
    /**
     * 更新下载状态
     */
    private fun updateDownloadState(binding: ItemRecentBinding, game: RecommendFindMoreGameBeanData) {
        // Stores the job so that the next bind of this binding, or a detach, can cancel it.
        stateJobs[binding] = scope.launch {
            // 从本地数据库获取任务状态
            val downloadEntity = withContext(Dispatchers.IO) {
                // The lookup runs on the IO dispatcher; the result comes back on the main thread
                // for the view updates.
                AppRepository.get().getTaskById(game.gameId)
            }
            // If no task row exists, nothing below runs. The button keeps whatever visibility and
            // text an earlier bind left.
            downloadEntity?.let {
                // 更新游戏实体中的状态信息
                game.state = it.state
                // Writes the values into the same item object that the click listener later
                // receives.
                game.progress = it.progress
                
                // 映射状态并更新UI
                updateUiForState(binding, mapToDownloadState(it.state, it.progress.toInt()), game)
            }
        }
    }
    
    /**
     * 将后台状态映射为前端 UI 状态
     */
    private fun mapToDownloadState(state: Int, progress: Int): DownloadState {
        // Progress arrives already converted with toInt. For example, a DOWNLOADING row with
        // progress 42 becomes Downloading(42). WAITING maps to Startup, and any state missing from
        // this list falls back to Idle.
        return when (state) {
            MultiTaskDownloader.IDLE -> DownloadState.Idle
            MultiTaskDownloader.WAITING -> DownloadState.Startup
            MultiTaskDownloader.DOWNLOADING -> DownloadState.Downloading(progress)
            MultiTaskDownloader.PAUSED -> DownloadState.Paused(progress)
            MultiTaskDownloader.COMPLETED -> DownloadState.Completed
            MultiTaskDownloader.FAILED -> DownloadState.Failed(progress)
            MultiTaskDownloader.CANCELLED -> DownloadState.Cancelled(progress)
            else -> DownloadState.Idle
        }
    }
    
    /**
     * 根据下载状态更新UI
     */
    private fun updateUiForState(
        binding: ItemRecentBinding,
        state: DownloadState,
        game: RecommendFindMoreGameBeanData,
    ) {
        // Paused, Failed and Cancelled all show the progress ring without its center image. Only
        // Downloading passes true.
        when (state) {
            is DownloadState.Idle -> setupIdleState(binding, game)
            is DownloadState.Completed -> setupCompletedState(binding)
            is DownloadState.Startup -> setupStartupState(binding)
            is DownloadState.Paused -> setupProgressState(binding, false, state.progress)
            is DownloadState.Downloading -> setupProgressState(binding, true, state.progress)
            is DownloadState.Failed -> setupProgressState(binding, false, state.progress)
            is DownloadState.Cancelled -> setupProgressState(binding, false, state.progress)
        }
    }
    
    /**
     * 设置空闲状态的UI
     */
    private fun setupIdleState(binding: ItemRecentBinding, game: RecommendFindMoreGameBeanData) {
            // The idle row shows the download label in orange text, with the ring hidden.
            binding.tvStart.text = context.getString(R.string.download)
            binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.color_fa6500))
            binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
        binding.circularProgressBar.isVisible = false
        binding.tvStart.isVisible = true
        val repository = AppRepository.get()
        // If a task row exists for this game, its stored state is overwritten with INSTALLED. If
        // no row exists, the coroutine returns without writing.
        scope.launch {
            repository.getTaskById(game.gameId)?:return@launch
            repository.updateTaskState(game.gameId, MultiTaskDownloader.INSTALLED)
        }
    }
    
    /**
     * 设置完成状态的UI
     */
    private fun setupCompletedState(binding: ItemRecentBinding) {
            // Completed rows show the install label in white text.
            binding.tvStart.text = context.getString(R.string.download_install)
        binding.tvStart.setTextColor(ContextCompat.getColor(context, R.color.white))
        binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
        binding.circularProgressBar.isVisible = false
        binding.tvStart.isVisible = true
    }
    
    /**
     * 设置启动状态的UI
     */
    private fun setupStartupState(binding: ItemRecentBinding) {
            // Startup is reached from the WAITING state. It shows the startup label instead of the
            // ring.
            binding.tvStart.text = context.getString(R.string.download_start_up)
        binding.tvStart.setTextColor(ContextCompat.getColor(context, android.R.color.white))
        binding.tvStart.setBackgroundResource(R.drawable.bg_orange_gradient_solid_36)
        binding.circularProgressBar.isVisible = false
        binding.tvStart.isVisible = true
    }
    
    /**
     * 设置进度状态的UI
     */
    private fun setupProgressState(
        binding: ItemRecentBinding,
        showCenterImage: Boolean,
        progress: Int,
    ) {
        // isGone takes the button out of the layout while the ring shows, so the two never appear
        // together.
        binding.tvStart.isGone = true
        binding.circularProgressBar.isVisible = true
        binding.circularProgressBar.setCenterImage(showCenterImage)
        // Receives the same integer progress that was carried in the DownloadState, converted to
        // float.
        binding.circularProgressBar.setProgress(progress.toFloat())
    }
    
    /**
     * 下载状态密封类，定义不同的下载状态
     */
    sealed class DownloadState {
        /**
         * States without progress are singleton objects. The states that keep a progress value are
         * data classes, so updateUiForState can read state.progress.
         */
        object Idle : DownloadState()           // 空闲状态
        object Startup : DownloadState()        // 启动状态
        data class Downloading(val progress: Int) : DownloadState()  // 下载中状态
        data class Paused(val progress: Int) : DownloadState()       // 暂停状态
        object Completed : DownloadState()       // 完成状态
        data class Failed(val progress: Int) : DownloadState()       // 失败状态
        data class Cancelled(val progress: Int) : DownloadState()    // 取消状态
    }
    
    /**
     * 设置项点击事件监听器
     */
    fun setOnItemClickListener(listener: OnItemDownLoadClickListener<RecommendFindMoreGameBeanData>) {
        // Only one listener is kept; each call replaces the previous one. Both the button and the
        // ring call it with the bound game and position.
        this.onItemClickListener = listener
    }
    
    /**
     * ViewHolder类，用于持有item视图的引用
     */
    class VH(val binding: ItemRecentBinding) : RecyclerView.ViewHolder(binding.root)
    
    /**
     * 适配器从RecyclerView分离时取消协程作用域
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        /**
         * Cancels every coroutine launched here, including the tracked state queries. The scope is
         * never recreated, so later launches from this adapter do not run.
         */
        scope.cancel()
    }
}
