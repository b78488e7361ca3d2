/*
 * Calls fragment.startMyGiftBagActivity() when target, a LinearLayout, is clicked more than time
 * milliseconds after the last accepted click.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import android.widget.Checkable
import android.widget.LinearLayout
import com.norsadex.palm.meow.lib_base.ext.lastClickTime

class ProfileSingleClickListener9(
    private val target: View,
    private val time: Long,
    private val fragment: ProfileFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // With time 800 and a last click at 10000, a click at 10800 is dropped and one at 10801
        // passes.
        if (now - target.lastClickTime > time || target is Checkable) {
            target.lastClickTime = now
            // 处理点击事件
            val tv = target as LinearLayout
            fragment.startMyGiftBagActivity()
            return
        }
    }
}
