/*
 * Shows the settings screen, with rows for cache size, app version, the privacy and user agreement
 * pages, an upgrade check, logout and account log-off. Row clicks go through singleClick either to
 * MainLogic (upgradeData, fetchUpgrade, oneAuthLogOff) or to one of three MaterialDialog builders.
 * Logout and log-off end the same way: they post a delayed ExitBean, clear MMKV storage except the
 * first-in key, start MainActivity and finish this activity. pageTitle is the label used in every
 * EventCollector report and is also sent to WebActivity as its title.
 */
package com.norsadex.palm.meow.lib_main.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.customview.customView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.bean.UpgradeBean
import com.norsadex.palm.meow.lib_base.config.AppConfig
import com.norsadex.palm.meow.lib_base.event.ExitBean
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.clickExt
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.utils.AppUtils
import com.norsadex.palm.meow.lib_base.utils.AppVersionUtils
import com.norsadex.palm.meow.lib_base.utils.DataCleanManager
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.MMkvUtils
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.MainActivity
import com.norsadex.palm.meow.lib_main.MainLogic
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.databinding.ActivitySetUpBinding
import com.norsadex.palm.meow.lib_main.web.WebActivity

class SetUpActivity: BaseActivity<MainLogic, ActivitySetUpBinding>() {

    /**
     * Holds the most recent upgrade dialog so that showUpgradeDialog can dismiss it before
     * building a new one.
     */
    private var uploadDialog: MaterialDialog? = null

    /**
     * Page label for analytics: it is reported on display and with each click, and onBack receives
     * it.
     */
    private var pageTitle = "我的-设置"

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)

        mBinding.main.navigationBarsPadding()

        mBinding.clTitle.listenerBack {
            onBack(pageTitle)
        }.setTitleName(getString(com.norsadex.palm.meow.res.R.string.set_up))

        // The cache size is read once here and read again only after the clean row clears the
        // cache.
        mBinding.itemClean.setTipTitle(DataCleanManager.getTotalCacheSize(this))
        mBinding.itemVersion.setTipTitle(AppVersionUtils.getVersionName(BaseApplication.mGlobalContext))

        EventCollector.onPageDisPlay(pageTitle, "我的")

    }

    /**
     * The back event is reported with the page label before super closes the activity.
     */
    override fun onBackPressed() {
        onBack(pageTitle)
        super.onBackPressed()
    }

    /**
     * Registered as a field initializer, so the launcher already exists when initListener passes
     * it to ActivityNavigator.launch. The callback reads the "result" param, with pageTitle as the
     * third argument, and reports it as "pageTitle-result".
     */
    val activityLauncher = ActivityNavigator.registerForResult(this) { sourceTag, data ->
        val result = ActivityNavigator.getParam(data, "result", pageTitle)
        EventCollector.onPageDisPlay(pageTitle, "$pageTitle-$result")
        Logger.d("activityLauncher", result)
    }

    override fun initObserve() {
        super.initObserve()
    }

    override fun initListener() {
        super.initListener()

        mBinding.itemClean.singleClick {
            EventCollector.onButtonClick(pageTitle, "清理缓存")
            // The cache is cleared first so the size read on the next line reflects the cleared
            // state.
            DataCleanManager.clearAllCache(this)
            mBinding.itemClean.setTipTitle(DataCleanManager.getTotalCacheSize(this))
        }

        mBinding.itemPri.singleClick {
            // Both agreement rows open WebActivity through activityLauncher, so returning from
            // either page fires the result callback above.
            ActivityNavigator.launch(activityLauncher, WebActivity::class.java, this) {
                putExtra("name", getString(com.norsadex.palm.meow.res.R.string.string_privacy_policy_text))
                putExtra("title", pageTitle)
                putExtra("url", AppConfig.APP_PRIVACY_POLICY)
            }
        }

        mBinding.itemUser.singleClick {
            ActivityNavigator.launch(activityLauncher, WebActivity::class.java, this) {
                putExtra("name", getString(com.norsadex.palm.meow.res.R.string.string_user_agreement_text))
                putExtra("title", pageTitle)
                putExtra("url", AppConfig.APP_USER_AGREEMENT)
            }
        }

        mBinding.itemVersion.singleClick {
            EventCollector.onButtonClick(pageTitle, "版本更新")
            // The observer is registered with this activity as lifecycle owner before fetchUpgrade
            // is called, so the fetched value reaches it.
            logic.upgradeData.observe(this) {
                // Only isShow equal to 1 can show a dialog. For example, isShow 1, updateType 0
                // and a non-empty downUrl show it, while a null bean or a null isShow shows
                // nothing.
                if (it != null && it.isShow != null && 1 == it.isShow) {
                    // updateType 2 never shows the dialog; a download url is required
                    if (it.updateType != 2 && !it.downUrl.isNullOrEmpty()) {
                        showUpgradeDialog(it)
                    }
                }
            }
            logic.fetchUpgrade()
        }

        mBinding.itemCheck.singleClick {
            // With an empty stored phone the click does nothing, so the logout dialog appears only
            // when a phone is stored.
            if (UserManager.getPhone().isNotEmpty()) showOutLogin()
        }

        mBinding.itemRegister.singleClick {
            showLogOffDialog()
        }
    }

    fun showUpgradeDialog(bean: UpgradeBean) {
        // updateType 1 keeps the dialog open until the user upgrades
        val isFinish = bean.updateType == null || 1 != bean.updateType
        // Dismissing the previous dialog keeps at most one upgrade dialog on screen.
        uploadDialog?.dismiss()
        // When updateType is 1, isFinish is false, so neither the back key nor an outside touch
        // can close the dialog.
        val dialog = MaterialDialog(this).cancelOnTouchOutside(isFinish).cancelable(isFinish).cornerRadius(8f)
        val view = dialog.customView(R.layout.dialod_upgrade, scrollable = false, noVerticalPadding = true)

        val btnCancel = view.findViewById<AppCompatTextView>(R.id.btnCancel)
        // The cancel button and the viewo view follow the same rule: they are hidden for
        // updateType 1, which leaves only the upgrade button, and shown for a null or any other
        // type.
        btnCancel.visibility = if (bean.updateType == null || 1 != bean.updateType) View.VISIBLE else View.GONE

        val viewO = view.findViewById<View>(R.id.viewo)
        viewO.visibility = if (bean.updateType == null || 1 != bean.updateType) View.VISIBLE else View.GONE

        btnCancel.setOnClickListener {
            dialog.dismiss()
        }

        // The upgrade button opens downUrl in a browser and does not dismiss the dialog.
        view.findViewById<View>(R.id.btnUpgrade).clickExt {
            if (!bean.downUrl.isNullOrEmpty()) AppUtils.openWeb(this@SetUpActivity, bean.downUrl)
        }

        view.findViewById<View>(R.id.btnUpgrade).clickExt {
            if (!bean.downUrl.isNullOrEmpty()) AppUtils.openWeb(this@SetUpActivity, bean.downUrl)
        }

        view.findViewById<AppCompatTextView>(R.id.tvTitle).text = getString(com.norsadex.palm.meow.res.R.string.string_upgrade_version, bean.version)
        // When the server message is null, a fixed default message is shown.
        view.findViewById<AppCompatTextView>(R.id.tvMsg).text = bean.msg ?: "1.修复已知问题."
        dialog.show()

        // Makes the dialog's own background transparent with a zero radius, so the custom layout
        // provides the visible card.
        dialog.dialogBehavior.setBackgroundColor(dialog.view, Color.parseColor("#00000000"), 0f)

        // The reference is stored only after show, so the next call can dismiss this dialog.
        uploadDialog = dialog
    }

    fun showOutLogin() {
        val dialog = MaterialDialog(this).cancelable(false).cornerRadius(8f)
        val view = dialog.customView(R.layout.dialog_exit, scrollable = false, noVerticalPadding = true)

        view.findViewById<View>(R.id.btnConfirm).clickExt {
            ToastUtil.showCustomToast(
                message = BaseApplication.mGlobalContext.getString(com.norsadex.palm.meow.res.R.string.string_login_out_success))

            // The second argument identifies the dialog (0 for logout, 1 for log-off) and the
            // third the button (1 confirm, 2 cancel).
            EventCollector.dialogClick("设置", 0, 1)
            // Subscribers to "event_login_out" receive the ExitBean 500 ms later, after
            // MainActivity has been started and this activity finished.
            LiveEventBus.get<ExitBean>("event_login_out").postDelay(ExitBean(), 500)

            // Every stored MMKV value except UserManager.firstInKey is removed, so the
            // first-launch flag survives logout.
            MMkvUtils.clearAllExcept(
                arrayListOf(
                    UserManager.firstInKey
                )
            )
            startActivityExt(MainActivity::class)
            finish()
            dialog.dismiss()
        }
        view.findViewById<View>(R.id.btnCancel).clickExt {
            dialog.dismiss()
            EventCollector.dialogClick("设置", 0, 2)
        }
        dialog.show()
    }

    fun showLogOffDialog() {
        val dialog = MaterialDialog(this).cancelable(false).cornerRadius(8f)
        val view = dialog.customView(R.layout.dialod_exit_login_off, scrollable = false, noVerticalPadding = true)

        view.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnConfirm).clickExt {

            // The callback gets a Boolean. Only true runs the teardown, and false leaves the user
            // signed in with no message.
            logic.oneAuthLogOff {
                if (it) {
                    LiveEventBus.get<ExitBean>("event_login_out").postDelay(ExitBean(), 500)
                    MMkvUtils.clearAllExcept(
                        arrayListOf(
                            UserManager.firstInKey
                        )
                    )

                    startActivityExt(MainActivity::class)
                    ToastUtil.showCentreText("注销成功")
                    EventCollector.dialogClick("设置", 1, 1)

                    finish()
                }
            }

            // This dismiss runs as soon as oneAuthLogOff returns, before its callback has reported
            // a result.
            dialog.dismiss()
        }
        view.findViewById<View>(com.norsadex.palm.meow.lib_common.R.id.btnCancel).clickExt {
            dialog.dismiss()
            EventCollector.dialogClick("设置", 1, 2)
        }
        dialog.show()
    }



}
