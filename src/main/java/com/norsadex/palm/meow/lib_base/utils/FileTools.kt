/*
 * Builds cache file paths from URLs and keeps each file's total length in MMKV under a caller key.
 */
package com.norsadex.palm.meow.lib_base.utils

import com.norsadex.palm.meow.lib_base.base.BaseApplication

import java.io.File

object FileTools {
    /**
     * Keeps only the last path segment, so "media/videos/clip.mp4" becomes the external cache
     * directory followed by "/clip.mp4".
     */
    fun getCacheDir(url: String): String {
        return BaseApplication.mGlobalContext.externalCacheDir.toString() + File.separator + url.split(
            "/"
        ).last()
    }

    //即文件总长度
    fun getFileLength(key: String): Long {
        // Returns -1 when no length was saved for the key.
        return MMkvUtils.decodeLong(key, -1L)!!
    }

    fun saveFileLength(key: String, length: Long) {
        MMkvUtils.mmkv?.encode(key, length)
    }
}
