package com.norsadex.palm.meow.lib_base.utils

import android.content.Context

object AppVersionUtils {
    /** The installed version name, or "" when the package cannot be read. */
    @JvmStatic
    fun getVersionName(context: Context): String = try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    } catch (e: Exception) {
        ""
    }
}
