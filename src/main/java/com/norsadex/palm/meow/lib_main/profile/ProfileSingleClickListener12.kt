/*
 * Calls fragment.startSVIPActivity() when target, a ColorChangingTextView, is clicked more than
 * time milliseconds after the last accepted click.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import android.widget.Checkable
import com.norsadex.palm.meow.lib_base.ext.lastClickTime
import com.norsadex.palm.meow.lib_base.widget.ColorChangingTextView

class ProfileSingleClickListener12(
    private val target: View,
    private val time: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // The test is strict: with time 500, a click exactly 500 ms after the last one is dropped.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            // 处理点击事件
            val tv = target as ColorChangingTextView
            fragment.startSVIPActivity()
            return
        }
    }
}
