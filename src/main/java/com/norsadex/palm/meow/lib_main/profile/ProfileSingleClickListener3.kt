/*
 * Calls fragment.startUserSettingActivity() on clicks of target, an AppCompatImageView, throttled
 * by time milliseconds.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.norsadex.palm.meow.lib_base.ext.lastClickTime

class ProfileSingleClickListener3(
    private val target: View,
    private val time: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // A click passes when now minus target.lastClickTime exceeds time, or when target is
        // Checkable, which is never throttled.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            // 处理点击事件
            val tv = target as AppCompatImageView
            fragment.startUserSettingActivity()
            return
        }
    }
}
