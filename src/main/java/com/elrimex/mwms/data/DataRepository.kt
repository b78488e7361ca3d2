/*
 * Keeps download tasks in a local database through its download DAO, and runs every read and write
 * on one single-threaded IO dispatcher. The suspend methods switch onto that dispatcher and return
 * or write straight through the DAO. saveDownloadTask is fire-and-forget: it converts a
 * GameDownloadTask to an entity on a scope bound to the same dispatcher, then inserts or updates
 * it. convertToGameDownloadTask maps a stored entity back to the task type.
 */
package com.elrimex.mwms.data

import android.app.Application
import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask
import com.norsadex.palm.meow.lib_base.db.DBDataBase
import com.norsadex.palm.meow.lib_base.db.entity.DownLoadEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DataRepository(
    private val application: Application,
    private val dbDataBase: DBDataBase
) {
    /**
     * One database thread for every read and write here, so saves land in the order they were made
     * and a read or delete comes after every save made before it.
     */
    private val taskThread = Dispatchers.IO.limitedParallelism(1)

    /**
     * Scope for saveDownloadTask, bound to the same single thread; nothing here cancels it, so a
     * launched save keeps running after its caller is gone.
     */
    private val ioScope = CoroutineScope(taskThread)
    suspend fun getTaskById(taskId: String): DownLoadEntity? {
        return withContext(taskThread) {
            dbDataBase.downloadDao().getTaskById(taskId)
        }
    }

    // 插入任务
    suspend fun insertTask(task: DownLoadEntity) {
        withContext(taskThread) {
            // The timestamp is written onto the caller's own entity object before it is stored, so
            // the caller sees the new updateTime too.
            task.updateTime = System.currentTimeMillis()
            dbDataBase.downloadDao().insertTask(task)
        }
    }

    // 更新任务
    suspend fun updateTask(task: DownLoadEntity) {
        withContext(taskThread) {
            task.updateTime = System.currentTimeMillis()
            dbDataBase.downloadDao().updateTask(task)
        }
    }


    suspend fun getAllTasks(): List<DownLoadEntity> {
        return withContext(taskThread) {
            dbDataBase.downloadDao().getAllTasks()
        }
    }
    // 根据状态获取任务列表
    suspend fun getTasksByStates(states: IntArray):List<DownLoadEntity> {
        return withContext(taskThread) {
            dbDataBase.downloadDao().getTasksByStates(states.toList())
        }
    }

    // 更新任务状态
    suspend fun updateTaskState(taskId: String, state: Int) {
        withContext(taskThread) {
            // Only the state column changes by id; unlike insertTask and updateTask, updateTime is
            // not stamped here.
            dbDataBase.downloadDao().updateTaskState(taskId, state)
        }
    }

    // 删除任务 (by the row's id, the key every task is stored under)
    suspend fun deleteById(taskId: String) {
        withContext(taskThread) {
            dbDataBase.downloadDao().deleteTask(taskId)
        }
    }

    // 更新任务进度
    suspend fun updateTaskProgress(taskId: String, progress: Float, currentSize: Long, totalSize: Long, speed: Long, remainingTime: String) {
        withContext(taskThread) {
            // Progress fields are written directly by id, leaving updateTime as it was.
            dbDataBase.downloadDao().updateTaskProgress(taskId, progress, currentSize, totalSize, speed, remainingTime)
        }
    }


    fun saveDownloadTask(task: GameDownloadTask) {
        ioScope.launch {
            val downLoadEntity = DownLoadEntity(task)
            // A null id is looked up as an empty string. With no row found the entity is inserted;
            // otherwise updateTask overwrites the stored row with every field of the freshly built
            // entity.
            if (getTaskById(downLoadEntity.id?:"")==null) {
                insertTask(downLoadEntity)
            }else{
                updateTask(downLoadEntity)
            }
        }
    }


    // 将 DownLoadEntity 转换为 GameDownloadTask
    fun convertToGameDownloadTask(entity: DownLoadEntity): GameDownloadTask {

        val gameDownloadTask = GameDownloadTask()
        gameDownloadTask.id = entity.id.toString()
        gameDownloadTask.url = entity.url
        gameDownloadTask.name = entity.name
        gameDownloadTask.iconUrl = entity.iconUrl
        gameDownloadTask.pkgName = entity.pkgName
        gameDownloadTask.onPlayNum = entity.onPlayNum
        gameDownloadTask.state = entity.state
        gameDownloadTask.progress = entity.progress
        gameDownloadTask.speed = entity.speed
        gameDownloadTask.totalSize = entity.totalSize
        gameDownloadTask.currentSize = entity.currentSize
        gameDownloadTask.remainingTime = entity.remainingTime
        // A null localPath becomes an empty string, so the returned task never carries a null
        // path.
        gameDownloadTask.localPath = entity.localPath ?: ""
        gameDownloadTask.type = entity.type
        gameDownloadTask.openServerName = entity.openServerName
        return gameDownloadTask
    }
}
