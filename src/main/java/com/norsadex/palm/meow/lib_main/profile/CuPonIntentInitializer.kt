/*
 * Adds the fixed source_page_name extra to an Intent before it is launched.
 */
package com.norsadex.palm.meow.lib_main.profile

import android.content.Intent

internal object CuPonIntentInitializer : (Intent) -> Unit {
    override fun invoke(intent: Intent) {
        intent.putExtra("source_page_name", "我的")
    }
}
