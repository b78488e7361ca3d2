/*
 * Hides the middle digits of a phone number for display.
 */
package com.norsadex.palm.meow.lib_base.utils

private fun maskString(str: String?, start: Int, end: Int): String? {
    return str?.let {
        if (it.length >= end) {
            val stringBuilder = StringBuilder(it)
            for (i in start until end) {
                stringBuilder.setCharAt(i, '*')
            }
            stringBuilder.toString()
        } else {
            it
        }
    }
}

fun maskPhoneNumber(phoneNumber: String?): String? {
    // Masks indexes 3 to 6, so "13812345678" becomes "138****5678". Strings shorter than 7
    // characters and null come back unchanged.
    return maskString(phoneNumber, 3, 7)
}
