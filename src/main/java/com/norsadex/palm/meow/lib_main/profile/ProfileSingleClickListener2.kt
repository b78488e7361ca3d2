/*
 * Calls fragment.startCoinRechargeActivity() when target, a LinearLayout, is clicked more than
 * time milliseconds after the last accepted click.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.norsadex.palm.meow.lib_base.ext.lastClickTime

class ProfileSingleClickListener2(
    private val target: View,
    private val time: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // With time 1000 and a last click at 5000, a click at 5800 is ignored; a click at 6200
        // passes and stores 6200.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            // 处理点击事件
            val tv = target as LinearLayout
            fragment.startCoinRechargeActivity()
            return
        }
    }
}
