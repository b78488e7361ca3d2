/*
 * Calls fragment.startMoneySavingCardActivity() on clicks of target, a TextView, throttled by time
 * milliseconds.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import android.widget.Checkable
import android.widget.TextView
import com.norsadex.palm.meow.lib_base.ext.lastClickTime

class ProfileSingleClickListener6(
    private val target: View,
    private val time: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            // 处理点击事件
            val tv = target as TextView
            fragment.startMoneySavingCardActivity()
            return
        }
    }
}
