/*
 * Calls fragment.startCuPonActivity() when target, a LinearLayout, is clicked more than time
 * milliseconds after the last accepted click.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.norsadex.palm.meow.lib_base.ext.lastClickTime

class ProfileSingleClickListener10(
    private val target: View,
    private val time: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // A Checkable target skips the time check, so every click on it goes through.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            // 处理点击事件
            val tv = target as LinearLayout
            fragment.startCuPonActivity()
            return
        }
    }
}
