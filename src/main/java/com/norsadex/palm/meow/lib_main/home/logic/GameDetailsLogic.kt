/*
 * Loads one game's details through Api, hands the result to a callback and to a single-delivery
 * live event, and also supports the download flow for that game. fetchApkSize issues a network
 * request off the main thread only to read Content-Length and turn it into a size label.
 * convertToGameDownloadTask copies a GameDetails into a GameDownloadTask. executeDownload uses the
 * game's current state to choose what MultiTaskDownloader or ApkUtils should do next.
 */
package com.norsadex.palm.meow.lib_main.home.logic

import androidx.lifecycle.viewModelScope
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.GameDetails
import com.norsadex.palm.meow.lib_base.bean.GameDetailsBean
import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask
import com.norsadex.palm.meow.lib_base.event.SingleLiveEvent
import com.norsadex.palm.meow.lib_base.net.Api
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import com.norsadex.palm.meow.lib_base.request.GameIdRequest
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.FileTools
import com.norsadex.palm.meow.lib_base.utils.Logger
import java.io.File
import java.text.DecimalFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.utils.GsonUtil

class GameDetailsLogic : BaseViewModel(){

    private val _gameDetailsData = SingleLiveEvent<GameDetailsBean>()
    val gameDetailsData : SingleLiveEvent<GameDetailsBean> = _gameDetailsData

     /**
      * The game id is serialised to a JSON body before the API call, all inside launchUI.
      * onSuccess runs before the live event is set, so the callback always sees the result first.
      */
     fun getGameDetails(gameId: String,onSuccess:(GameDetailsBean)->Unit) {
        launchUI({
            val json = GsonUtil.toJson(GameIdRequest(gameId))
            val result = Api.getGameDetails(json)
             onSuccess(result)
             Logger.e("CoroutineScope11111111")
            _gameDetailsData.value = result
        })
    }

    // 获取 APK 安装包大小
    suspend fun fetchApkSize(downloadUrl: String): String = suspendCancellableCoroutine { continuation ->
        viewModelScope.launch(Dispatchers.IO) {
            // Any exception from the request becomes null, which later produces the zero-size
            // label rather than an error.
            val contentLen = try {
                // use closes the response once the header is read. A response without
                // Content-Length also yields null.
                RxHttp.get(downloadUrl).newCall().execute().use { it.header("Content-Length") }
            } catch (e: Exception) {
                null
            }
            // The continuation is resumed on the main dispatcher, so the caller continues there.
            withContext(Dispatchers.Main) {
                // A non-numeric header gives null. For example, 3670016 bytes / 1048576 = 3.5,
                // which formats as "3.5", and 5242880 bytes gives 5.0, which "#.##" prints as "5".
                val size = contentLen?.toFloatOrNull()?.div((1024 * 1024))
                if (size == null) {
                    continuation.resume("下载（0MB）")
                } else {
                    val dec = DecimalFormat("#.##")
                    continuation.resume("下载（${dec.format(size)}MB）")
                }
            }
        }
    }

    // 转换实体类
    fun convertToGameDownloadTask(entity: GameDetails): GameDownloadTask {
        return GameDownloadTask().apply {
            id = entity.gameId
            name = entity.gameName
            url = entity.downloadUrl
            iconUrl = entity.headImg
            pkgName = entity.packageName
            // A blank localPath falls back to FileTools.getCacheDir keyed by the URL plus the
            // current time in milliseconds, so each such conversion passes a different key.
            localPath = entity.localPath.takeIf { it.isNotBlank() }
                ?: FileTools.getCacheDir(entity.downloadUrl + System.currentTimeMillis())
            // toIntOrNull maps non-integer text such as "1.5k" to 0 instead of throwing.
            onPlayNum = try {
                entity.onlineNum.toIntOrNull() ?: 0
            } catch (e: Exception) {
                Logger.e("convertError", "onlineNum conversion failed: ${entity.onlineNum}")
                0
            }
            // 其他字段同步
            state = entity.state
            progress = entity.progress
            speed = entity.speed
            totalSize = entity.totalSize
            currentSize = entity.currentSize
            type = entity.type
        }
    }

    /**
     * The GameDetails object is passed to MultiTaskDownloader as the task itself. A state outside
     * the listed constants matches no branch and nothing happens.
     */
    fun executeDownload(task: GameDetails) {
            Logger.e("详情下地址JSON"+ GsonUtil.toJson(task))
            when (task.state) {
                MultiTaskDownloader.IDLE,
                MultiTaskDownloader.PAUSED,
                MultiTaskDownloader.FAILED,
                MultiTaskDownloader.CANCELLED -> {
                    // type is set to 2 before the task reaches the downloader, so the downloader
                    // receives it already changed.
                    task.type = 2
                    MultiTaskDownloader.download(
                        task,
                        task.gameName,
                        task.headImg,
                        task.packageName
                    )
                }

                MultiTaskDownloader.DOWNLOADING -> {
                    MultiTaskDownloader.pauseTask(
                        task,
                        task.gameName,
                        task.headImg,
                        task.packageName
                    )
                }

                // Installation reads the file at localPath as it stands. No check is made here
                // that the file exists.
                MultiTaskDownloader.COMPLETED -> {
                    ApkUtils.installApk(
                        BaseApplication.mGlobalContext,
                        File(task.localPath)
                    )
                }

                // A queued task is removed from the wait queue rather than started or paused.
                MultiTaskDownloader.WAITING -> {
                    MultiTaskDownloader.removeWaitTask(
                        task,
                        task.gameName,
                        task.headImg,
                        task.packageName
                    )
                }
            }


    }
}
