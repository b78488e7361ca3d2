/*
 * Hosts the Compose settings screen and maps its callbacks to actions. Action codes 1 and 2 open
 * WebActivity with a title and URL for the user agreement or the privacy policy. Back finishes the
 * activity. The extra callback runs fetchLogout on the LoginLogic instance; its completion block
 * shows a toast, posts an ExitBean on "event_login_out" and closes this screen.
 */
package com.norsadex.palm.meow.lib_main.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.base.BaseComposeActivity
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.event.ExitBean
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_base.viewmodel.LoginLogic
import com.norsadex.palm.meow.lib_common.compose.screen.SettingScreen
import com.norsadex.palm.meow.lib_main.web.WebActivity
import com.norsadex.palm.meow.res.R

class SettingActivity : BaseComposeActivity<LoginLogic>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            SettingScreen(
                this,
                logic,
                onBack = {
                    finish()
                },
                onClick = { action ->
                    when (action) {
                        // Only codes 1 and 2 are handled, so any other code from SettingScreen
                        // does nothing.
                        1 -> {
                            //协议
                            startActivityExt(WebActivity::class) {
                                putExtra("name", getString(R.string.string_user_agreement_text))
                                putExtra("url", AppConfig.APP_USER_AGREEMENT)
                            }
                        }

                        2 -> {
                            //隐私
                            startActivityExt(WebActivity::class) {
                                putExtra("name", getString(R.string.string_privacy_policy_text))
                                putExtra("url", AppConfig.APP_PRIVACY_POLICY)
                            }
                        }


                    }
                },
                onExt = {
                    logic.fetchLogout {
                        ToastUtil.showCustomToast(message = BaseApplication.mGlobalContext.getString(R.string.string_login_out_success))
                        // The post is delayed by 500 ms, so finish() on the next line runs before
                        // any observer of "event_login_out" receives the event.
                        LiveEventBus.get<ExitBean>("event_login_out").postDelay(ExitBean(), 500)
                        finish()
                    }
                },
            )
        }

    }

    /**
     * Left empty because the whole UI is built in onCreate through setContent.
     */
    override fun initView(savedInstanceState: Bundle?) {

    }
}
