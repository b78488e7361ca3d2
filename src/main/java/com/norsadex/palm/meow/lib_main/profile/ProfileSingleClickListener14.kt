/*
 * Calls fragment.startSVIPActivity() for clicks on target, a DynamicIconRightImageView, ignoring
 * clicks within time milliseconds of the last accepted one.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import android.widget.Checkable
import com.norsadex.palm.meow.lib_base.ext.lastClickTime
import com.norsadex.palm.meow.lib_base.widget.DynamicIconRightImageView

class ProfileSingleClickListener14(
    private val target: View,
    private val time: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            // 处理点击事件
            val tv = target as DynamicIconRightImageView
            fragment.startSVIPActivity()
            return
        }
    }
}
