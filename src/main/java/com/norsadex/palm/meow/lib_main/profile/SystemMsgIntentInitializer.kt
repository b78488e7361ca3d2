/*
 * Adds the fixed activity_source extra, not source_page_name, to an Intent.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.content.Intent

internal object SystemMsgIntentInitializer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("activity_source", "我的")
    }
}
