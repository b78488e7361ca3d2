package com.norsadex.palm.meow.lib_base.utils

import android.util.Log

/**
 * App log: each level with or without a tag (a null tag is allowed); without one, TAG is used.
 * Info goes through LogUtils, which splits long messages.
 */
object Logger {
    private const val TAG = "applog"

    @JvmStatic fun d(msg: String) = d(TAG, msg)
    @JvmStatic fun d(tag: String?, msg: String) { Log.d(tag, msg) }
    @JvmStatic fun e(msg: String) = e(TAG, msg)
    @JvmStatic fun e(tag: String?, msg: String) { Log.e(tag, msg) }
    @JvmStatic fun i(msg: String) = i(TAG, msg)
    @JvmStatic fun i(tag: String?, msg: String) = LogUtils.i(tag, msg)
    @JvmStatic fun v(msg: String) = v(TAG, msg)
    @JvmStatic fun v(tag: String?, msg: String) { Log.v(tag, msg) }
    @JvmStatic fun w(msg: String) = w(TAG, msg)
    @JvmStatic fun w(tag: String?, msg: String) { Log.w(tag, msg) }
}
