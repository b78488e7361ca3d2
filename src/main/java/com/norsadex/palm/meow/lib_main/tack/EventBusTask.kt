/*
 * Sets up two app-wide LiveEventBus listeners: "event_to_login" clears stored data and sends the
 * top activity to MainActivity with a "login" extra, and "event_to_web" opens WebActivity with the
 * payload's name and url. Both use observeForever, so they need no lifecycle owner and stay
 * registered for the life of the process. Each call to run() adds another pair of observers. The
 * "login_out" flag in SPUtils is shared state: once it is true, later logout events are ignored.
 */
package com.norsadex.palm.meow.lib_main.tack

import android.text.TextUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.event.LoginOutBean
import com.norsadex.palm.meow.lib_base.event.WebBean
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.launcher.task.Task
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.ActivityUtil
import com.norsadex.palm.meow.lib_base.utils.MMkvUtils
import com.norsadex.palm.meow.lib_base.utils.SPUtils
import com.norsadex.palm.meow.lib_main.MainActivity
import com.norsadex.palm.meow.lib_main.web.WebActivity

class EventBusTask : Task() {

    override fun run() {

        // This global setting also lets lifecycle-bound observers elsewhere receive events while
        // their owner is not active.
        LiveEventBus.config()
            .lifecycleObserverAlwaysActive(true)
            .enableLogger(false)

        LiveEventBus.get("event_to_login", LoginOutBean::class.java)
            .observeForever {
                it?.let {
                    // Only handle the first logout while a session token is still present
                    if (!SPUtils.getInstance()
                            .getBoolean("login_out", false) && !TextUtils.isEmpty(
                            UserManager.getAccessToken()
                        )
                    ) {
                        // If no activity is on top, the event is dropped and the flag stays false,
                        // so a later event can still trigger the logout.
                        ActivityUtil.getTopActivity()?.let { it1 ->
                            SPUtils.getInstance().put("login_out", true)
                            val all = arrayListOf<String>(UserManager.firstInKey)
                            MMkvUtils.clearAllExcept(all)
                            it1.startActivityExt(MainActivity::class) {
                                putExtra("login", "login")
                            }
                        }
                    }
                }

            }
        LiveEventBus.get(
            "event_to_web", WebBean::class.java
        )
            .observeForever {
                // Null payloads are ignored.
                if (it != null) {
                    ActivityUtil.getTopActivity()?.let { activity ->
                        activity.startActivityExt(WebActivity::class) {
                            putExtra("name", it.name)
                            putExtra("url", it.url)
                        }
                    }
                }

            }
    }


}
