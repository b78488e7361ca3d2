package com.norsadex.palm.meow.lib_base.utils

import java.security.MessageDigest

object MD5 {
    /** The 32-character lowercase hex MD5 of the text's UTF-8 bytes. */
    @JvmStatic
    fun md5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02x".format(it) }
}
