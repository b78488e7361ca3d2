/*
 * Shows the money-saving card rule page: initView sets an immersive status bar, pads the root for
 * the navigation bar, reads the source page name from the intent extra and reports a page-display
 * event built from it. The title back button and the system back press both call onBack with the
 * same label.
 */
package com.norsadex.palm.meow.lib_main.profile.child.activity

import android.os.Bundle
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.databinding.ActivityMoneySavingCardRuleBinding
import com.norsadex.palm.meow.lib_main.profile.logic.ProfileLogic

/**
 * 省钱卡规则页
 */
class MoneySavingCardRuleActivity :
    BaseActivity<ProfileLogic, ActivityMoneySavingCardRuleBinding>() {

    companion object {
        /**
         * Key for the intent extra that carries the caller's page name.
         */
        var pageName: String = "source_page_name"
    }

    /**埋点页面名称*/
    private var mSourcePageName = ""

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        // If the extra is absent, toString on the null value gives the text "null", and the event
        // names below start with it.
        mSourcePageName = (intent.getStringExtra(pageName) as String?).toString()
        mBinding.clTitle.listenerBack { onBack("省钱卡规则") }.setTitleName("省钱卡规则")
        EventCollector.onPageDisPlay(
            "$mSourcePageName-省钱卡-省钱卡规则",
            "$mSourcePageName-省钱卡"
        )
    }

    override fun onBackPressed() {
        onBack("省钱卡规则")
        super.onBackPressed()
    }
}
