package com.norsadex.palm.meow.lib_base.db.entity

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask

/**
 * A stored download (table download_task), keyed by the task id, which is the game's id; gameId
 * holds the same value. The columns from pkgName on are the ones MIGRATION_1_2 adds.
 */
@Entity(tableName = "download_task")
class DownLoadEntity(
    @PrimaryKey
    var id: String = "",
    var gameId: String? = null,
    var url: String? = null,
    var name: String? = null,
    var iconUrl: String? = null,
    var state: Int = 0,
    var progress: Float = 0f,
    var speed: Long = 0,
    var totalSize: Long = 0,
    var currentSize: Long = 0,
    var localPath: String? = null,
    var pkgName: String? = null,
    var onPlayNum: Int? = null,
    var remainingTime: String = "",
    var type: Int? = null,
    var openServerName: String? = null,
    var createTime: Long? = null,
    var updateTime: Long? = null,
    var completeTime: Long? = null,
    var errorMessage: String? = null,
    var retryCount: Int? = null
) {
    @Ignore
    constructor(task: GameDownloadTask) : this(
        // Gson-built game beans skip GameDownloadTask's initialisers, so these may be null at run time.
        id = (task.id as String?) ?: "",
        gameId = task.id,
        url = task.url,
        name = task.name,
        iconUrl = task.iconUrl,
        state = task.state,
        progress = task.progress,
        speed = task.speed,
        totalSize = task.totalSize,
        currentSize = task.currentSize,
        localPath = task.localPath,
        pkgName = task.pkgName,
        onPlayNum = task.onPlayNum,
        remainingTime = (task.remainingTime as String?) ?: "",
        type = task.type,
        openServerName = task.openServerName
    )
}
