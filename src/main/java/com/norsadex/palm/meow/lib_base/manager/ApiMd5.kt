/*
 * Derives a 16-character signing value from a timestamp by salting it, hashing it with MD5 and
 * uppercasing the result.
 */
package com.norsadex.palm.meow.lib_base.manager

import com.norsadex.palm.meow.lib_base.utils.MD5
import java.util.Locale

/**
 * 获取加密Md5值：时间戳加盐后取大写MD5的第1到16位
 */
object ApiMd5 {
    fun getMd5Value(time: Long): String {
        val md5 = MD5.md5(time.toString() + "API_SIGN_SALT_PLACEHOLDER")
        val toUpperCase = md5.uppercase(Locale.CHINESE)
        // substring(1, 17) skips index 0 and keeps indexes 1 through 16, so it throws if the
        // digest is shorter than 17 characters.
        return toUpperCase.substring(1, 17)
    }
}
