/*
 * A single app-wide timer on the main thread: startTimer cancels any pending action and schedules
 * the new one 5000 ms later, and stopTimer cancels it.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.os.Handler
import android.os.Looper

object VideoTimer {
    private var hideRunnable: Runnable? = null
    private val handler = Handler(Looper.getMainLooper())

    fun startTimer(action: () -> Unit) {
        stopTimer()
        hideRunnable = Runnable {
            // Clearing this before running means a later stopTimer does nothing, and the action
            // may start a new timer.
            hideRunnable = null
            action()
        }
        handler.postDelayed(hideRunnable!!, 5000)
    }

    fun stopTimer() {
        hideRunnable?.let { handler.removeCallbacks(it) }
        hideRunnable = null
    }
}
