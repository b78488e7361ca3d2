package com.norsadex.palm.meow.lib_base.utils

import android.content.Context
import android.content.SharedPreferences
import com.norsadex.palm.meow.lib_base.base.BaseApplication

/**
 * Flags kept in the app's SharedPreferences file "spUtils" (outside MMKV, so clearing MMKV leaves
 * them).
 */
class SPUtils private constructor(private val sp: SharedPreferences) {

    fun put(key: String, value: Boolean) {
        sp.edit().putBoolean(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean = sp.getBoolean(key, defValue)

    companion object {
        @JvmStatic
        fun getInstance(): SPUtils = SPUtils(
            BaseApplication.mGlobalContext.getSharedPreferences("spUtils", Context.MODE_PRIVATE)
        )
    }
}
