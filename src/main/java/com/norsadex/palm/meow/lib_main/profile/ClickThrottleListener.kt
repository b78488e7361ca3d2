/*
 * Lets a click through only when at least time milliseconds have passed since the time held in
 * lastClickTime. It then calls UserManager.isLogin() and saves now.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.view.View
import com.norsadex.palm.meow.lib_base.manager.UserManager
import kotlin.jvm.internal.Ref

class ClickThrottleListener(
    private val lastClickTime: Ref.LongRef,
    private val time: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        val now = System.currentTimeMillis()
        // Listeners built with the same Ref.LongRef share one throttle window. Because of >=, a
        // gap of exactly time passes.
        if (now - lastClickTime.element >= time) {
            UserManager.isLogin()
            lastClickTime.element = now
        }
    }
}
