/*
 * Holds one lazily created DataRepository backed by the Room database file zm.db. init builds it
 * on the first call, then restores the saved download tasks into MultiTaskDownloader on an IO
 * coroutine. get hands the repository out and throws if init never ran.
 */
package com.norsadex.palm.meow.lib_base.base

import android.content.Context
import androidx.room.Room
import com.elrimex.mwms.data.DataRepository
import com.norsadex.palm.meow.lib_base.db.DBDataBase
import com.norsadex.palm.meow.lib_base.net.download.MultiTaskDownloader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppRepository {

    private var dataRepository: DataRepository? = null

    // 初始化数据库与 Repository（仅首次调用生效）
    fun init(context: Context) {
        if (dataRepository == null) {
            // Throws ClassCastException unless the application context is a BaseApplication.
            val application = context.applicationContext as BaseApplication
            val db = Room.databaseBuilder(
                application,
                DBDataBase::class.java,
                "zm.db"
            ).build()
            dataRepository = DataRepository(application, db)

            // 加载所有任务并添加到下载器
            CoroutineScope(Dispatchers.IO).launch {
                val tasks = dataRepository!!.getAllTasks()
                tasks.forEach { entity ->
                    // 转成 GameDownloadTask
                    val task = dataRepository!!.convertToGameDownloadTask(entity)
                    MultiTaskDownloader.addTasks(task)
                }
            }
        }
    }

    // 外部调用获取 Repository
    fun get(): DataRepository =
        dataRepository ?: throw IllegalStateException("AppRepository 未初始化，请先调用 init(context)")
}
