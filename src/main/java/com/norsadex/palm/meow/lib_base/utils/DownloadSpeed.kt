/*
 * Turns a byte-per-second speed and byte sizes into display strings, using DecimalFormat patterns
 * for one decimal place or whole numbers.
 */
package com.norsadex.palm.meow.lib_base.utils

import java.text.DecimalFormat

object DownloadSpeed {

    /**
     * 下载速度
     * @param speed 实时下载速度
     */
    fun speedDownload(speed: Long): String {
        val result = speed / 1048576f

        // MB/s is used when bytes / 1048576 does not format as "0", otherwise KB/s. For example,
        // 1572864 gives 1.5MB/s, and 40000 gives 39.1KB/s.
        return if (result > 0 && DecimalFormat("#.#").format(result) != "0") {
            "${DecimalFormat("#.#").format(result)}MB/s"
        } else {
            "${DecimalFormat("#.#").format(speed / 1024f)}KB/s"
        }
    }

    /**
     * 剩余时间
     */
    fun surplusTime(speed: Long, totalSize: Long, currentSize: Long): String {
        // Remaining bytes divided by speed, in minutes. Under one minute it prints seconds, so 30
        // MB left at 1 MB/s gives 30s. When both are zero, 0/0 is NaN, which fails number < 1,
        // takes the minutes branch and is then rewritten to 0分钟.
        val number =
            (totalSize - currentSize) / 1048576f / (speed / 1048576f) / 60f
        var time: String = if (number < 1) {
            "${DecimalFormat("#").format(number * 60)}s"
        } else {
            "${DecimalFormat("#").format(number)}分钟"
        }
        if (time == "NaN分钟") time = "0分钟"
        return time
    }

}
