/*
 * Shows a Compose web screen for the "url" extra and logs a page-display event named from the
 * "name" extra. On back, whether from the system or from the screen's callback, it returns the
 * title under "result" with RESULT_OK and finishes.
 */
package com.norsadex.palm.meow.lib_main.web

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.norsadex.palm.meow.lib_base.base.BaseComposeActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_common.compose.ComposeWebScreen

class WebActivity : BaseComposeActivity<BaseViewModel>() {
    var title = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // The back lambda reads the title property when it runs, so it sees the value assigned
            // just below.
            ComposeWebScreen({ onBack(title) }, title, intent.getStringExtra("url") ?: "")
        }
        title = intent.getStringExtra("name") ?: ""
        EventCollector.onPageDisPlay("设置","设置-${title}")
        EventCollector.flushAndClose()
    }

    override fun onBackPressed() {
        // Sets the result before the default back handling.
        onBack(title)
        super.onBackPressed()
    }

    /**
     * The parameter shadows the title property; both callers pass that property.
     */
    fun onBack(title:String) {
        Intent().apply {
            putExtra("result", title)
            setResult(RESULT_OK, this)
            finish()
        }

    }


}
