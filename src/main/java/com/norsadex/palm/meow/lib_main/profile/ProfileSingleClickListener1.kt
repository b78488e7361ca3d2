/*
 * Calls fragment.startCoinRechargeActivity() when target is clicked, dropping any click that comes
 * within time milliseconds of the previous accepted one.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import android.widget.Checkable
import com.norsadex.palm.meow.lib_base.ext.lastClickTime
import com.norsadex.palm.meow.lib_base.widget.ColorChangingTextView

class ProfileSingleClickListener1(
    private val target: View,
    private val time: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // With time 500 and a last click at 1000, a click at 1400 is dropped and one at 1600
        // passes.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            // 处理点击事件
            val tv = target as ColorChangingTextView
            fragment.startCoinRechargeActivity()
            return
        }
    }
}
