/*
 * Decides at launch whether to show the privacy consent dialog. When UserManager reports this is
 * not the first run, it opens MainActivity and finishes. Otherwise it shows a non-cancelable
 * MaterialDialog whose body text is set up by AppUtils.initPrivacy, with links that report code 1
 * or 2 back to initView to open WebActivity. Agreeing sets the first-run flag to false, so later
 * launches skip the dialog, then opens MainActivity. Disagreeing keeps the flag true and calls
 * ActivityUtil.exit(). Each button ignores taps that come within VIEW_CLICK_INTERVAL_TIME of its
 * last accepted tap.
 */
package com.norsadex.palm.meow.lib_main.splash

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.ext.VIEW_CLICK_INTERVAL_TIME
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.logic.SplashLogic
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.ActivityUtil
import com.norsadex.palm.meow.lib_base.utils.AppUtils
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.MainActivity
import com.norsadex.palm.meow.lib_main.databinding.ActivitySplashscreenBinding
import com.norsadex.palm.meow.lib_main.web.WebActivity
import com.norsadex.palm.meow.res.R

class SplashScreenActivity : BaseActivity<SplashLogic, ActivitySplashscreenBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        Logger.e("SplashScreenActivity执行启动页")
        // In this activity only the agree button sets the flag to false, so closing the app before
        // choosing brings the dialog back on the next launch.
        if (!UserManager.isFirstIn()) {
            //跳转
            startActivityExt(MainActivity::class)
            finish()
        } else {
            //隐私弹窗
            showDialog(this) { action ->
                when (action) {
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
            }
        }

    }

    override fun onResume() {
        super.onResume()

    }

    // 隐私弹窗
    private fun showDialog(activity: Activity, onWeb: (Int) -> Unit) {
        val dialog = MaterialDialog(activity)

        // Back presses and taps outside cannot close the dialog, so the user has to pick one of
        // the two buttons.
        dialog.cancelable(false)
        dialog.cornerRadius(8f)

        val privacyDialog = dialog.customView(
            com.norsadex.palm.meow.lib_common.R.layout.dialod_privacy1,
            noVerticalPadding = true
        )

        // This is captured per dialog and starts at 0, so the first tap passes because the current
        // epoch time is far larger than the click interval. A later tap passes only once the
        // interval has elapsed since the last accepted tap.
        var lastAgreeClickTime: Long = 0
        privacyDialog.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnAgree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                //每隔500ms触发一次
                if (time - lastAgreeClickTime >= VIEW_CLICK_INTERVAL_TIME) {
                    UserManager.setFirstIn(false)
                    startActivityExt(MainActivity::class)
                    finish()
                    privacyDialog.dismiss()
                    lastAgreeClickTime = time
                }
            }
        })
        val tvContent = privacyDialog.findViewById<TextView>(com.norsadex.palm.meow.lib_common.R.id.tvContent)
        val content = activity.getString(R.string.string_privacy_content_1)
        val word = activity.getString(R.string.string_click_agree)
        val chrIndex = 2
        val userArgHtml = activity.getString(R.string.string_user_agreement)
        val privacyHtml = activity.getString(R.string.string_privacy_policy)
        // The callback forwards the code of the tapped link to onWeb, which initView maps: 1 to
        // the user agreement and 2 to the privacy policy.
        AppUtils.initPrivacy(
            tvContent,
            privacyContent = content,
            boldContent = word,
            index = chrIndex,
            userAgreement = userArgHtml,
            privacyPolicy = privacyHtml
        ) { action -> onWeb(action) }

        var lastDisagreeClickTime: Long = 0
        privacyDialog.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnDisAgree).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val time = System.currentTimeMillis()
                if (time - lastDisagreeClickTime >= VIEW_CLICK_INTERVAL_TIME) {
                    privacyDialog.dismiss()
                    // Setting the flag to true here means initView shows this dialog again the
                    // next time the splash screen starts.
                    UserManager.setFirstIn(true)
                    ActivityUtil.exit()
                    lastDisagreeClickTime = time
                }
            }
        })

        dialog.show()
    }
}
