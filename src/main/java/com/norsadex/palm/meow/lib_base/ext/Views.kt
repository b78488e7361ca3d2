/*
 * Provides View extensions that throttle clicks, plus shorthands for setting visibility. The time
 * of the last accepted click is stored in the view's tag under one fixed key, which every overload
 * shares. A click passes only when more than `time` milliseconds have passed since that stored
 * time, or always when the view is Checkable.
 */
package com.norsadex.palm.meow.lib_base.ext

import android.view.View
import android.widget.Checkable

// View tag key under which the last click timestamp is stored
private const val TAG = 1766613352

/**
 * An unset tag reads as 0, so the first click always passes.
 */
var <T : View> T.lastClickTime: Long
    get() = this.getTag(TAG) as? Long ?: 0L
    set(value) { this.setTag(TAG, value) }

fun <T : View> T.singleClick(time: Long = 500, block: (T) -> Unit) {
    this.setOnClickListener(object : View.OnClickListener {
        override fun onClick(v: View) {
            val currentTimeMillis = System.currentTimeMillis()
            // The test is strictly greater. With time 500 and a last click at 1000, a click at
            // 1500 is dropped and one at 1501 runs. Checkable views skip the throttle so each
            // toggle reaches block.
            if (currentTimeMillis - lastClickTime > time || this@singleClick is Checkable) {
                lastClickTime = currentTimeMillis
                block(this@singleClick)
            }
        }
    })
}

fun <T : View> T.checkSingle(time: Long = 500, block: (T) -> Unit) {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - lastClickTime > time || this is Checkable) {
        lastClickTime = currentTimeMillis
        block(this)
    }
}

fun <T : View> T.singleClick(time: Long = 500, listener: View.OnClickListener) {
    setOnClickListener {
        // Goes through checkSingle, so direct calls and listener clicks share one throttle.
        checkSingle(time, listener)
    }
}

fun <T : View> T.checkSingle(time: Long = 500, listener: View.OnClickListener) {
    val currentTimeMillis = System.currentTimeMillis()
    if (currentTimeMillis - lastClickTime > time || this is Checkable) {
        lastClickTime = currentTimeMillis
        listener.onClick(this)
    }
}


fun View.visible(){
    visibility = View.VISIBLE
}

fun View.setVisible(visible:Boolean){
    // false hides with GONE, not INVISIBLE.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun View.invisible(){
    visibility = View.INVISIBLE
}

fun View.gone(){
    visibility = View.GONE
}
