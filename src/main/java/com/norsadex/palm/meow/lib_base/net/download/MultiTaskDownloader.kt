/*
 * Keeps a process-wide registry of game download tasks and runs at most three transfers at a time,
 * queueing the rest. Tasks enter allTask through addTasks, which restores size, progress and state
 * from a saved length and the partial file on disk. download then either queues a task in waitTask
 * or starts an RxHttp download flow tagged with the task's URL, which pauseTask and cancelAllTask
 * cancel through that tag. Every state change and progress tick goes through updateTask, which
 * saves the task via AppRepository and posts it to liveTask. When a transfer ends, the finally
 * block frees its slot and starts the oldest waiting task.
 */
package com.norsadex.palm.meow.lib_base.net.download

import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.norsadex.palm.meow.lib_base.base.AppRepository
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask
import com.norsadex.palm.meow.lib_base.utils.FileTools
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.ToastUtil

import java.io.File
import java.util.LinkedList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okio.ByteString.Companion.encodeUtf8

import rxhttp.RxHttpPlugins
import rxhttp.toDownloadFlow
import rxhttp.wrapper.param.RxHttp

object MultiTaskDownloader {
    /**
     * Holds the most recently updated task, one task per update; observers must match it against
     * their own list, and an inactive observer only receives the latest task.
     */
    @JvmStatic
    val liveTask = MutableLiveData<GameDownloadTask>()
    @JvmStatic
    val allTask = mutableListOf<GameDownloadTask>()
    /**
     * FIFO queue of tasks waiting for a free slot: download offers at the tail and a finished
     * transfer polls from the head.
     */
    private val waitTask = LinkedList<GameDownloadTask>()
    /**
     * Tasks with a running request; download adds a task only while fewer than MAX_TASK_COUNT are
     * listed.
     */
    private val downloadingTask = LinkedList<GameDownloadTask>()
    /**
     * Saved total length per URL, filled by addTasks when a length is on record.
     */
    private val lengthMap: HashMap<String, Long> = HashMap()
    /**
     * Last state updateTask saw for each task id, used only to log transitions.
     */
    private val lastStates: HashMap<String, Int?> = HashMap()

    /** Where a listed game downloads to: its known task's file, else the cache file its URL names. */
    @JvmStatic
    fun localPathOf(gameId: String, url: String) = allTask.find { it.id == gameId }?.localPath ?: FileTools.getCacheDir(url)

    @JvmStatic
    fun addTasks(tasks: List<GameDownloadTask>) {
        for (task in tasks) {
            // Duplicates are found by GameDownloadTask equality here, whereas download matches
            // tasks by id.
            if (allTask.contains(task)) {
                continue
            }

            // The saved length is looked up under the MD5 hex of the URL's UTF-8 bytes.
            val key = task.url?.encodeUtf8()?.md5()?.hex() ?: ""

            val size = FileTools.getFileLength(key)
            // -1 means no length was saved, so the task keeps the sizes, progress and state it
            // arrived with.
            if (size != -1L) {
                task.totalSize = size
                task.currentSize = File(task.localPath).length()
                // Percent done, 0..100, the scale onProgress stores. This is float division, so a
                // saved length of 0 gives NaN or infinity rather than throwing.
                task.progress = task.currentSize * 100f / task.totalSize
                lengthMap[task.url ?: ""] = size
                // PAUSED is set first and COMPLETED second, so a full file wins: with 1000 saved,
                // 400 bytes on disk gives progress 40 and PAUSED, 1000 gives COMPLETED, and 0
                // leaves the incoming state.
                if (task.currentSize > 0) {
                    task.state = MultiTaskDownloader.PAUSED
                }
                if (task.totalSize == task.currentSize) {
                    task.state = MultiTaskDownloader.COMPLETED
                }
            }
            allTask += task
        }
    }
    @JvmStatic
    fun addTasks(it: GameDownloadTask) {
        if (allTask.contains(it)) {
            return
        }

        val key = it.url?.encodeUtf8()?.md5()?.hex() ?: ""

        val size = FileTools.getFileLength(key)
        if (size != -1L) {
            it.totalSize = size
            it.currentSize = File(it.localPath).length()
            it.progress = it.currentSize * 100f / it.totalSize
            lengthMap[it.url ?: ""] = size
            if (it.currentSize > 0) {
                it.state = MultiTaskDownloader.PAUSED
            }
            if (it.totalSize == it.currentSize) {
                it.state = MultiTaskDownloader.COMPLETED
            }
        }
        allTask += it
    }

    @JvmStatic
    fun startAllRecommendFindMoreGameBeanData() {
        for (it in allTask) {
            if (it.state == COMPLETED || it.state == DOWNLOADING || waitTask.contains(it)) {
                continue
            }
            download(it)
        }
    }

    /**
     * Registers or refreshes the task, returns early if it is COMPLETED, queues it when
     * MAX_TASK_COUNT transfers are running, and otherwise marks it DOWNLOADING and launches the
     * transfer on the main dispatcher.
     */
    @JvmStatic
    fun download(task: GameDownloadTask) {
        Logger.e("开始下载任务: ${task.pkgName}, ID: ${task.id},")
        val existingTask = allTask.find { it.id == task.id }

        // 检查任务是否已存在
        if (existingTask == null) {
            // This block runs after the synchronous addTasks below, so its own addTasks finds the
            // task already present and returns; if downloadGameUp throws, that second call is
            // skipped.
            CoroutineScope(Dispatchers.Main).launch {
                try { DownLoadLog.downloadGameUp(task.id) } catch (e: Exception) { return@launch }
                try {MultiTaskDownloader.addTasks(task)}catch (e: Exception){}
            }
            addTasks(task)
        } else {
            // A known task takes the caller's display fields, but the checks, queueing and
            // transfer below act on the passed task object.
            existingTask.apply {
                url = task.url
                name = task.name
                iconUrl = task.iconUrl
                pkgName = task.pkgName
            }
            existingTask.onPlayNum = task.onPlayNum
            existingTask.type = task.type
            existingTask.openServerName = task.openServerName
        }
        // 任务已完成，直接返回
        if (task.state == COMPLETED) {
            updateTask(task)
            return
        }

        // With three running, the task waits; it starts only when a finished transfer polls it
        // from waitTask.
        if (downloadingTask.size >= MAX_TASK_COUNT) {

            task.state = WAITING
            updateTask(task)
            waitTask.offer(task)
            return
        }

        task.state = DOWNLOADING
        updateTask(task)
        downloadingTask += task

        CoroutineScope(Dispatchers.Main).launch {
            try {
                RxHttp.get(task.url ?: "")
                    .writeTimeout(60000)
                    .tag(task.url ?: "")
                    .toDownloadFlow(task.localPath, true)
                    .onProgress { progress ->
                        task.apply {
                            // Each progress event updates the task in place, posts it through
                            // updateTask and writes the figures to the database in the background.
                            this.progress = progress.progress
                            currentSize = progress.currentSize
                            totalSize = progress.totalSize
                            speed = progress.speed
                            remainingTime = calculateRemainingTime(
                                progress.speed, progress.totalSize, progress.currentSize
                            )
                        }
                        updateTask(task)
                        // 更新数据库中的下载进度
                        updateDatabaseProgress(task)
                    }
                    .collect {
                        // Reached when the flow emits after the whole file is written.
                        task.state = COMPLETED
                        updateTask(task)
                        // 更新数据库中的下载完成状态
                        updateDatabase(task)
                        ToastUtil.showCentreText("下载成功")
                    }
            } catch (e: Exception) {  // 下载失败（手动暂停或网络异常）
                // A cancel through pauseTask or cancelAllTask also lands here; a task already
                // marked CANCELLED keeps that state, and any other becomes PAUSED.
                if (task.state != CANCELLED) task.state = PAUSED
                updateTask(task)
                updateDatabase(task)
                Log.e("下载失败",e.message.toString())
                ToastUtil.showCentreText("下载暂停")

            } finally {
                updateTask(task)
                // Removing the task and polling the queue here runs on success, failure and cancel
                // alike, so each ended transfer hands its slot to the oldest waiting task.
                downloadingTask.remove(task)
                waitTask.poll()?.let { download(it) }
            }
        }

    }

    /**
     * Same flow as download(task), but the given name, icon and package are stamped on the task
     * first, so every branch saves and posts them.
     */
    @JvmStatic
    fun download(task: GameDownloadTask,gameName:String,icon:String,packName:String) {
        Logger.e("开始下载任务: $gameName, ID: ${task.id},")
        task.name = gameName
        task.pkgName = packName
        task.iconUrl = icon
        val existingTask = allTask.find { it.id == task.id }

        // 检查任务是否已存在
        if (existingTask == null) {
            // As in the other overload, addTasks below runs first, so a new task joins allTask
            // even if downloadGameUp throws.
            CoroutineScope(Dispatchers.Main).launch {
                try { DownLoadLog.downloadGameUp(task.id) } catch (e: Exception) { return@launch }
                try {MultiTaskDownloader.addTasks(task)}catch (e: Exception){}
            }
            addTasks(task)
        } else {
            existingTask.apply {
                url = task.url
                name = gameName
                pkgName = packName
                iconUrl = icon
                pkgName = task.pkgName
            }
            existingTask.onPlayNum = task.onPlayNum
            existingTask.type = task.type
            existingTask.openServerName = task.openServerName
        }
        // 任务已完成，直接返回
        if (task.state == COMPLETED) {
            updateTask(task)
            return
        }

        if (downloadingTask.size >= MAX_TASK_COUNT) {

            task.state = WAITING
            task.iconUrl = icon
            task.name = gameName
            task.pkgName = packName
            updateTask(task)
            waitTask.offer(task)
            return
        }

        task.state = DOWNLOADING
        updateTask(task)
        downloadingTask += task

        CoroutineScope(Dispatchers.Main).launch {
            try {
                RxHttp.get(task.url ?: "")
                    .writeTimeout(60000)
                    .tag(task.url ?: "")
                    .toDownloadFlow(task.localPath, true)
                    .onProgress { progress ->
                        task.apply {
                            this.progress = progress.progress
                            currentSize = progress.currentSize
                            totalSize = progress.totalSize
                            speed = progress.speed
                            remainingTime = calculateRemainingTime(
                                progress.speed, progress.totalSize, progress.currentSize
                            )
                        }
                        updateTask(task)
                        // 更新数据库中的下载进度
                        updateDatabaseProgress(task)
                    }
                    .collect {
                        task.state = COMPLETED
                        updateTask(task)
                        // 更新数据库中的下载完成状态
                        updateDatabase(task)
                        ToastUtil.showCentreText("下载成功")
                    }
            } catch (e: Exception) {  // 下载失败（手动暂停或网络异常）
                if (task.state != CANCELLED) task.state = PAUSED
                updateTask(task)
                updateDatabase(task)
                Log.e("下载失败",e.message.toString())
                ToastUtil.showCentreText("下载暂停")

            } finally {
                updateTask(task)
                downloadingTask.remove(task)
                waitTask.poll()?.let { download(it) }
            }
        }

    }

    /**
     * 更新数据库中的下载进度
     */
    private fun updateDatabaseProgress(task: GameDownloadTask) {
        // 使用协程更新数据库
        BaseApplication.coroutineScope.launch {
            // Failures are only logged, so a database error never interrupts the progress
            // callback.
            try {
                val repository = AppRepository.get()
                repository.updateTaskProgress(
                    taskId = task.id ?: "",
                    progress = task.progress,
                    currentSize = task.currentSize,
                    totalSize = task.totalSize,
                    speed = task.speed,
                    remainingTime = task.remainingTime
                )
            } catch (e: Exception) {
                Logger.e("更新下载进度失败: ${e.message}")
            }
        }
    }

    /**
     * 更新数据库中的下载状态
     */
    private fun updateDatabase(task: GameDownloadTask) {
        // Saves the whole task synchronously on the calling thread.
        AppRepository.get().saveDownloadTask(task)
    }

    /**
     * 计算预计剩余时间
     * @param speed 当前下载速度（字节/秒）
     * @param totalSize 文件总大小（字节）
     * @param currentSize 已下载大小（字节）
     * @return 由时、分、秒数字依次拼接成的剩余时间字符串，无法计算时返回 "未知"
     */
    private fun calculateRemainingTime(speed: Long, totalSize: Long, currentSize: Long): String {
        if (speed <= 0 || totalSize <= 0) return "未知"

        val remainingBytes = totalSize - currentSize
        // Integer division truncates: 8,000,000 bytes left at 100,000 bytes per second gives 80 s,
        // so hours 0, minutes 1, seconds 20, returned as "120".
        val remainingSeconds = remainingBytes / speed

        val hours = remainingSeconds / 3600
        val minutes = (remainingSeconds % 3600) / 60
        val seconds = remainingSeconds % 60

        return when {
            hours > 0 -> "$hours$minutes$seconds"
            minutes > 0 -> "$minutes$seconds"
            else -> "$seconds"
        }
    }


    /**
     * 取消所有任务
     */
    @JvmStatic
    fun cancelAllTask() {
        // 处理等待中的任务
        val waitIterator = waitTask.iterator()
        // Waiting tasks are cleared first, so the finally blocks of the cancelled transfers find
        // waitTask empty and start nothing new.
        while (waitIterator.hasNext()) {
            val task = waitIterator.next()
            task.state = CANCELLED
            waitIterator.remove()
            updateTask(task)
        }

        // 处理下载中的任务
        val downloadingIterator = downloadingTask.iterator()
        while (downloadingIterator.hasNext()) {
            val task = downloadingIterator.next()
            downloadingIterator.remove()
            RxHttpPlugins.cancelAll(task.url)
            // When this is called on the main thread, CANCELLED is set before the download
            // coroutine's catch can run, so that catch keeps CANCELLED instead of switching to
            // PAUSED.
            task.state = CANCELLED
            updateTask(task)
        }
    }

    /***
     * 移除等待任务
     */
    @JvmStatic
    fun removeWaitTask(task: GameDownloadTask) {
        // Removed by id, as lists pass their own copy of a queued task. If the task is not queued,
        // nothing is removed, but it is still marked CANCELLED.
        waitTask.removeAll { it.id == task.id }
        task.state = CANCELLED
        updateTask(task)
    }
    @JvmStatic
    fun removeWaitTask(task: GameDownloadTask,name:String,icon: String,packName: String) {
        task.name = name
        task.iconUrl = icon
        task.pkgName = packName
        removeWaitTask(task)
    }

    /**
     * 暂停任务
     */
    @JvmStatic
    fun pauseTask(task: GameDownloadTask) {
        // Cancelling the URL tag makes the running flow throw; download's catch keeps PAUSED and
        // its finally frees the slot for the next waiting task. Speed and remaining time are reset
        // so the paused task shows no rate.
        RxHttpPlugins.cancelAll(task.url)
        task.state = PAUSED
        task.speed = 0
        task.remainingTime = ""
        updateTask(task)
    }
    @JvmStatic
    fun pauseTask(task: GameDownloadTask,name:String,icon: String,packName: String) {
        task.name = name
        task.iconUrl = icon
        task.pkgName = packName

        RxHttpPlugins.cancelAll(task.url)
        task.state = PAUSED
        task.speed = 0
        task.remainingTime = ""
        updateTask(task)
    }
    /**
     * 检查是否有正在执行的任务
     * @return 如果有正在执行的任务返回 true，否则返回 false
     */
    @JvmStatic
    fun haveTaskExecuting(): Boolean {
        // True while any task is queued or transferring.
        return (waitTask.size > 0 || downloadingTask.size > 0)
    }

    /**
     * 更新数据库中的下载状态
     */
    private fun updateTask(task: GameDownloadTask) {
        val newState = task.state
        // put returns the previous state; for an id seen for the first time it returns null, so
        // oldState equals newState and nothing is logged.
        val oldState = lastStates.put(task.id ?: "", newState) ?: newState

        if (oldState != newState) {
            Logger.e("任务状态变更: ID=${task.id}, 名称=${task.name}, 从$oldState 变为$newState")
        }

        AppRepository.get().saveDownloadTask(task)

        // LiveData's setValue is allowed only on the main thread, so callers must be on it.
        liveTask.value = task
    }

    /**
     * Upper bound on concurrent transfers that download checks before starting one.
     */
    private const val MAX_TASK_COUNT = 3

    /**
     * Task state codes stored in GameDownloadTask.state; this object assigns WAITING, DOWNLOADING,
     * PAUSED, COMPLETED and CANCELLED.
     */
    const val IDLE = 0
    const val WAITING = 1
    const val DOWNLOADING = 2
    const val PAUSED = 3
    const val COMPLETED = 4
    const val FAILED = 5
    const val CANCELLED = 6
    const val ERROR = 7
    const val INSTALLING = 8
    const val INSTALLED = 9

    const val TYPE_NORMAL = 0

}
