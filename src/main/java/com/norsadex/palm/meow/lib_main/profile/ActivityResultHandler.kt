/*
 * Runs when a launched page returns. It reads the "result" param from the Intent, passing "我的" as
 * the third argument to getParam, reports a page display of "我的" with that value as the source,
 * and logs the value.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.content.Intent
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger

/**
 * 页面返回后上报页面展示
 */
internal object ActivityResultHandler : Function2<String, Intent, Unit> {
    override fun invoke(sourceTag: String, data: Intent) {
        val pageFrom = FragmentActivityNavigator.getParam(data, "result", "我的")

        EventCollector.onPageDisPlay("我的", pageFrom)

        Logger.d("activityLauncher", pageFrom)
    }
}
