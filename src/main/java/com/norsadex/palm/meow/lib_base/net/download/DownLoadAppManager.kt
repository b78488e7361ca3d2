/*
 * Runs one resumable app download and publishes its state. updateAppDownLoader launches a
 * coroutine on the main dispatcher and writes the file to a cache path derived from the URL. On
 * each progress tick, on completion and on any exception it mutates the same bean and hands it to
 * updateDownLoader. updateDownLoader posts the bean to the shared LiveData and persists it.
 * pauseTask cancels requests by the URL tag that the download sets.
 */
package com.norsadex.palm.meow.lib_base.net.download

import androidx.lifecycle.MutableLiveData
import com.norsadex.palm.meow.lib_base.bean.DownLoaderAppBean
import com.norsadex.palm.meow.lib_base.utils.FileTools
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.MMkvUtils
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import rxhttp.RxHttpPlugins
import rxhttp.wrapper.param.RxHttp
import rxhttp.toDownloadFlow

object DownLoadAppManager {

//未开始
    const val IDLE =0
    //等待中
    const val WAITING = 1
    //正在下载
    const val DOWNLOADING = 2
    //暂停
    const val PAUSED = 3
    //下载完成
    const val COMPLETED = 4
    //下载失败
    const val FAILED = 5
    //取消
    const val CANCELLED = 6
    //出错
    const val ERROR = 7
    //安装中
    const val INSTALLING = 8
    //安装完成
    const val INSTALLED = 9
    /**
     * Shared by every download. Observers receive the same mutated bean instance each time.
     */
    @JvmStatic
    val mLiveDataProgress= MutableLiveData<DownLoaderAppBean>()

    fun updateAppDownLoader(bean:DownLoaderAppBean)
    {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // A null url becomes the empty string for the request, its tag and the cache path
                // alike.
                RxHttp.get(bean.url?:"")
                    .writeTimeout(60*1000.toLong())
                    .tag(bean.url?:"")
                    // 断点续传，追加写入已下载的文件
                    .toDownloadFlow(FileTools.getCacheDir(bean.url?:""), true)
                    .onProgress {
                        bean.progress = it.progress.toInt()
                        bean.state = DOWNLOADING
                        Logger.i("下载更新${it.progress}")
                        updateDownLoader(bean)
                    }
                    .collect {
                        bean.state = COMPLETED
                        updateDownLoader(bean)
                        ToastUtil.showCentreText("下载成功")
                    }
            }catch (e: Exception) {
                bean.state = PAUSED
                updateDownLoader(bean)
                ToastUtil.showCentreText("下载暂停")
            }
            finally {
                // The finally block runs after both paths. It is skipped only when the catch set
                // PAUSED, so a successful download posts COMPLETED twice.
                if (bean.state != PAUSED) {
                    bean.state = COMPLETED
                    updateDownLoader(bean)
                }
            }

        }
    }


    /**
     * This matches the tag set on the request, so it targets any running download of that URL.
     */
    fun pauseTask(url:String) {
        RxHttpPlugins.cancelAll(url)
    }

    fun updateDownLoader(bean:DownLoaderAppBean)
    {
        // Setting value directly requires the main thread, which the launch on Dispatchers.Main
        // provides.
        mLiveDataProgress.value =bean
        // The save uses one fixed key, so each call overwrites the previously saved bean.
        MMkvUtils.saveCache("update_version",bean)
    }
}
