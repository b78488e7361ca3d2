package com.norsadex.palm.meow.lib_base.utils

import android.os.Handler
import android.os.Looper

/**
 * Brings work back to the main thread: run at once when already there, otherwise posted.
 */
object UiExecutor {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun executeSyncRunnable(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else handler.post(runnable)
    }
}
