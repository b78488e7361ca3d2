package com.norsadex.palm.meow.lib_base.utils

import android.content.Context

object DensityUtil {
    /** dp to px, rounded to the nearest pixel. */
    @JvmStatic
    fun dip2px(context: Context, dpValue: Float): Int =
        (dpValue * context.resources.displayMetrics.density + 0.5f).toInt()
}
