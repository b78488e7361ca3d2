/*
 * Copies download fields from two game beans into new GameDownloadTask objects, one per call, and
 * assigns nothing back to the source bean.
 */
package com.norsadex.palm.meow.lib_base.utils

import com.norsadex.palm.meow.lib_base.bean.GameDownloadTask
import com.norsadex.palm.meow.lib_base.bean.MyGameData
import com.norsadex.palm.meow.lib_base.bean.RecommendFindMoreGameBeanData

object ConvertToDownload {

    fun convertToGameDownloadTask(entity: RecommendFindMoreGameBeanData): GameDownloadTask {
        return GameDownloadTask().apply {
            id = entity.gameId
            name = entity.gameName
            url = entity.downloadUrl
            iconUrl = entity.headImg
            pkgName = entity.packageNameGame
            // A null or blank localPath is replaced by FileTools.getCacheDir of the download URL
            // plus the current time in milliseconds. Because of the timestamp, two conversions of
            // the same entity can get different paths.
            localPath = entity.localPath?.takeIf { it.isNotBlank() }
                ?: FileTools.getCacheDir(entity.downloadUrl + System.currentTimeMillis())
            state = entity.state
            progress = entity.progress
            speed = entity.speed
            totalSize = entity.totalSize
            currentSize = entity.currentSize
            type = entity.type
            // Non-numeric onlineNum text yields 0 through toIntOrNull. Any exception is logged and
            // also yields 0.
            onPlayNum = try {
                entity.onlineNum.toIntOrNull() ?: 0
            } catch (e:Exception){
                Logger.e("convertError","onlineNum conversion failed: ${entity.onlineNum}")
                0
            }
        }
    }

    /**
     * This is the same mapping, except that pkgName comes from packageName and onPlayNum keeps
     * GameDownloadTask's default.
     */
    fun convertMyGameDataDownloadTask(entity: MyGameData): GameDownloadTask {
        return GameDownloadTask().apply {
            id = entity.gameId
            name = entity.gameName
            url = entity.downloadUrl
            iconUrl = entity.headImg
            pkgName = entity.packageName
            localPath = entity.localPath?.takeIf { it.isNotBlank() }
                ?: FileTools.getCacheDir(entity.downloadUrl + System.currentTimeMillis())
            state = entity.state
            progress = entity.progress
            speed = entity.speed
            totalSize = entity.totalSize
            currentSize = entity.currentSize
            type = entity.type
        }
    }

}
