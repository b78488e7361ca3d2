/*
 * Calls fragment.startSetUpActivity() on clicks of target, an AppCompatImageView, dropping any
 * click within time milliseconds of the last accepted one.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import android.widget.Checkable
import androidx.appcompat.widget.AppCompatImageView
import com.norsadex.palm.meow.lib_base.ext.lastClickTime

class ProfileSingleClickListener4(
    private val target: View,
    private val time: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // The accepted click's time is saved before the fragment is called, so a second tap within
        // time milliseconds is dropped.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            // 处理点击事件
            val tv = target as AppCompatImageView
            fragment.startSetUpActivity()
            return
        }
    }
}
