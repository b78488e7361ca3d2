package com.norsadex.palm.meow.lib_base.utils

import android.app.Activity

object BarUtil {
    /** Colours the status bar; Color.TRANSPARENT (0) lets the content behind it show. */
    @JvmStatic
    fun setStatusBarColor(activity: Activity, color: Int) {
        activity.window.statusBarColor = color
    }
}
