package com.norsadex.palm.meow.lib_base.utils

import android.content.Context
import java.io.File
import java.util.Locale

/**
 * The app's cache: the internal cache folder and the external one (where downloads are kept).
 */
object DataCleanManager {

    /** The size of both cache folders, e.g. "0B", "12.50KB", "3.20MB". */
    @JvmStatic
    fun getTotalCacheSize(context: Context): String =
        formatSize(cacheDirs(context).sumOf { folderSize(it) })

    @JvmStatic
    fun clearAllCache(context: Context) {
        cacheDirs(context).forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }

    private fun cacheDirs(context: Context): List<File> =
        listOfNotNull(context.cacheDir, context.externalCacheDir)

    private fun folderSize(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { folderSize(it) } ?: 0L else file.length()

    private fun formatSize(size: Long): String {
        val kb = size / 1024.0
        return when {
            kb < 1 -> "${size}B"
            kb < 1024 -> String.format(Locale.US, "%.2fKB", kb)
            kb < 1024 * 1024 -> String.format(Locale.US, "%.2fMB", kb / 1024)
            else -> String.format(Locale.US, "%.2fGB", kb / 1024 / 1024)
        }
    }
}
