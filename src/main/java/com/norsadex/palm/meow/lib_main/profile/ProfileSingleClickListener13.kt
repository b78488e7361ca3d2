/*
 * Calls fragment.startSVIPActivity() for clicks on target, a RelativeLayout, throttled by time
 * milliseconds against target.lastClickTime.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import android.widget.Checkable
import android.widget.RelativeLayout
import com.norsadex.palm.meow.lib_base.ext.lastClickTime

class ProfileSingleClickListener13(
    private val target: View,
    private val time: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // When a click passes, now replaces the stored time, so later clicks are measured from
        // this one and not from the first.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            // 处理点击事件
            val tv = target as RelativeLayout
            fragment.startSVIPActivity()
            return
        }
    }
}
