/*
 * Shows the user's stored download tasks and lets them start, pause, install, launch or delete
 * each one. Tasks are read from `repository` on an IO coroutine, copied into fresh
 * `GameDownloadTask` objects, and handed to `DownloadAdapter` on the UI side. When the list is
 * empty, the empty view is shown instead of the list. Row taps are routed by task state to
 * `MultiTaskDownloader`, `ApkUtils` or an app launch, and a long press opens a delete confirmation
 * that reloads the list afterwards. Progress pushed through `MultiTaskDownloader.liveTask` is
 * matched to rows by id and redrawn in place, while `scope` lives until `onDestroy` cancels it.
 */
package com.norsadex.palm.meow.lib_main.download

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.SimpleItemAnimator
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.UiExecutor
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.adapter.DownloadAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityDownloadBinding
import com.norsadex.palm.meow.lib_main.download.logic.DownloadLogic
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import rxhttp.wrapper.utils.GsonUtil
import java.io.File

class DownloadActivity : BaseActivity<DownloadLogic, ActivityDownloadBinding>() {

    /**
     * Every click listener resolves its row through this adapter, so positions always refer to the
     * list most recently passed to `submitList`.
     */
    val multiAdapter: DownloadAdapter = DownloadAdapter()
    /**
     * Runs on the main dispatcher and is cancelled in `onDestroy`, so a delete launched from the
     * dialog stops with the activity.
     */
    val scope = CoroutineScope(Dispatchers.Main)


    /**
     * A reusable buffer that `getDownloadEntity` clears and refills under its own lock; callers
     * only ever receive a copy of it.
     */
    private val mlist: ArrayList<GameDownloadTask> = arrayListOf()

    override fun initView(savedInstanceState: Bundle?) {
        BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        val layoutParams: ViewGroup.LayoutParams = mBinding.included.viewBar.layoutParams
        // The bar height is 40 converted through `toPx`, not 40 raw pixels.
        layoutParams.height = 40.toPx()
        mBinding.included.viewBar.layoutParams = layoutParams
        val layoutManager = LinearLayoutManager(this)
        mBinding.recyclerview.layoutManager = layoutManager

        // Loading starts before the adapter is attached; the result reaches the adapter later
        // through `submitList`.
        selectAll()

        multiAdapter.setOnItemClickListener { adapter, view, position ->
            startActivityExt(GameDetailsActivity::class) {
                // `getItem` can return null here, in which case the extra is put with a null id.
                putExtra(GameDetailsActivity.GAME_ID, multiAdapter.getItem(position)?.id)
                putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "我的下载")
            }
        }

        // Unlike the row click above, this one only navigates when the item and its id are
        // non-null.
        multiAdapter.clickHeadChildListener = { view, position ->
            val item = multiAdapter.getItem(position)
            if (item?.id != null)
                startActivityExt(GameDetailsActivity::class) {
                    putExtra(GameDetailsActivity.GAME_ID, multiAdapter.getItem(position)?.id)
                    putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "我的下载")
                }
        }

        mBinding.recyclerview.adapter = multiAdapter
        (mBinding.recyclerview.itemAnimator as SimpleItemAnimator)
            .supportsChangeAnimations = false
        //条目点击事件
        multiAdapter.clickChildListener = { view, position ->
            val task = multiAdapter.getItem(position)!!
            Logger.e("下载前数据===========" + GsonUtil.toJson(task))
            when (task.state) {
                // IDLE and PAUSED both start or resume the task through the same `download` call
                // that FAILED and CANCELLED use below.
                MultiTaskDownloader.IDLE, MultiTaskDownloader.PAUSED -> {
                    MultiTaskDownloader.download(task) // 开始下载
                }

                MultiTaskDownloader.WAITING -> {
                    MultiTaskDownloader.removeWaitTask(task) // 取消等待
                }

                MultiTaskDownloader.DOWNLOADING -> {
                    MultiTaskDownloader.pauseTask(task) // 暂停下载
                }

                MultiTaskDownloader.COMPLETED -> {
                    ApkUtils.installApk(this, File(task.localPath)) // 下载完成操作
                }

                MultiTaskDownloader.FAILED, MultiTaskDownloader.CANCELLED -> {
                    MultiTaskDownloader.download(task) // 继续下载
                }

                MultiTaskDownloader.INSTALLED -> {
                    // `startApp` does not use the id directly; it reads the stored record to
                    // obtain the package name.
                    startApp(task.id) // 启动已安装应用
                }
            }
        }

        multiAdapter.clickLongListener = { view, position ->
            showOutLogin(position)
        }
        // 监听公共下载 LiveData
        val liveTask = MultiTaskDownloader.liveTask
        // The observer is bound to this activity's lifecycle, so updates arrive only while it is
        // active.
        liveTask.observe(this) { entity ->
            // 查找当前列表中是否已有该任务
            val currentList = multiAdapter.items
            // When no row has the entity's id, `target` is null and `indexOf(null)` returns -1, so
            // updates for tasks not shown are ignored.
            val target = currentList.filter { it.id ==  entity.id  }.firstOrNull()
            val index = currentList.indexOf(target)
            Logger.e("正在更新===========" + entity.id)
            if (index != -1) {
                // For example, an update for the task in row 3 redraws only row 3, passing the
                // "payloads" marker so the adapter can rebind partially.
                Logger.e("正在更新===========" + index)
                // 更新已存在项;
                multiAdapter.notifyItemChanged(index, "payloads")
            }
        }
    }

    fun selectAll() {
        // Each call creates a new IO scope, which is separate from `scope` and not cancelled in
        // `onDestroy`.
        CoroutineScope(Dispatchers.IO).launch {
            //本地数据库查询
            val list = getDownloadEntity()

            //切回主线程
            UiExecutor.executeSyncRunnable {
                // An empty result shows `noNetworkView` and hides the list; any other result does
                // the reverse.
                if (list.isEmpty()) {
                    mBinding.noNetworkView.visibility = View.VISIBLE
                    mBinding.recyclerview.visibility = View.GONE
                } else {
                    mBinding.noNetworkView.visibility = View.GONE
                    mBinding.recyclerview.visibility = View.VISIBLE
                }
                multiAdapter.submitList(list)
            }

        }

    }

    private fun startApp(id: String) {
        //查表拿包名
        CoroutineScope(Dispatchers.IO).launch {
            // A missing record (null) leaves the tap without effect.
            val entity = repository.getTaskById(id)
            UiExecutor.executeSyncRunnable {
                if (entity != null) {
                    Logger.v("是否点击" + entity.pkgName)
                    ApkUtils.startApp(entity.pkgName)
                }
            }
        }


    }

    // 删除下载条目确认弹窗
    private fun showOutLogin(position: Int) {
        val dialog = MaterialDialog(this).apply {
            // The dialog cannot be dismissed from outside, so only the two buttons close it.
            cancelable(false)
            cornerRadius(8f)
        }
        val customView = dialog.customView(
            viewRes = R.layout.dialog_download_clean, dialogWrapContent = false,
            horizontalPadding = false, noVerticalPadding = true, scrollable = false
        )
        // Each dialog starts with a time of 0, so the first tap always passes the 500 ms check.
        var lastClickTime = 0L
        val btnConfirm = customView.findViewById<View>(R.id.btnConfirm)
        btnConfirm.setOnClickListener {
            //按钮点击事件
            val currentTime = System.currentTimeMillis()
            // For example, taps at t and t+300 ms run only once; a tap at t+500 ms would pass
            // again.
            if (currentTime - lastClickTime >= 500) { // 防抖时间设为500毫秒
                // `position` is the one captured at the long press, so the task is read by that
                // index at confirm time.
                val task = multiAdapter.getItem(position)!!
                scope.launch {
                    // The order is: remove the record, delete the local file, then reload, so the
                    // refreshed list no longer holds the task.
                    repository.deleteById(task.id)
                    ApkUtils.deleteFile(task.localPath)
                    selectAll()
                }
                dialog.dismiss()
                lastClickTime = currentTime
            }
        }
        var lastClickTimeCancel = 0L
        val btnCancel = customView.findViewById<View>(R.id.btnCancel)
        btnCancel.setOnClickListener {
            //按钮点击事件
            val currentTime = System.currentTimeMillis()
            if (currentTime - lastClickTimeCancel >= 500) { // 防抖时间设为500毫秒
                dialog.dismiss()
                lastClickTimeCancel = currentTime
            }
        }
        dialog.show()
    }

    override fun initListener() {
        super.initListener()
        mBinding.included.tvTitle.text = "我的下载"
        mBinding.included.ivBack.setOnClickListener {
            finish()
        }
    }

    override fun initObserve() {
        super.initObserve()
        logic.oneClickLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling here stops any delete coroutine still pending from the dialog.
        scope.cancel()
    }

    // 获取下载条目
    suspend fun getDownloadEntity(): List<GameDownloadTask> {
        // The repository read happens outside the lock; only the clear, fill and copy of `mlist`
        // are serialized between concurrent loads.
        val entities = repository.getAllTasks()
        return synchronized(mlist) {
        mlist.clear()
        entities.forEach { entity ->
            val task = GameDownloadTask().apply {
                id = entity.id
                name = entity.name
                Logger.e("aeraerw"+entity.pkgName)
                pkgName = entity.pkgName
                iconUrl = entity.iconUrl
                url = entity.url
                onPlayNum = entity.onPlayNum
                state = entity.state
                progress = entity.progress
                speed = entity.speed
                totalSize = entity.totalSize
                currentSize = entity.currentSize
                // A null `localPath` becomes an empty string, so the field is never null on the
                // copied task.
                localPath = entity.localPath ?: ""
            }
            Logger.e("getAllTasks----------\n" + GsonUtil.toJson(task))
            mlist.add(task)
        }
        mlist.toList() // a copy: the adapter keeps it while the next load refills mlist
        }
    }


}
