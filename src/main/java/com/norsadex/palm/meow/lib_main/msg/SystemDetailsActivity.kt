/*
 * Shows a system message's HTML body on a details screen. initView makes the status bar
 * transparent, sets the title bar height to 40.toPx(), reads the "text" and "sourName" extras,
 * logs the page display, then renders the text through setHtml. The title back icon and the system
 * back both report the same page name through onBack.
 */
package com.norsadex.palm.meow.lib_main.msg

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.HtmlFromUtils
import com.norsadex.palm.meow.lib_main.databinding.ActivitySystemMsgDetailsBinding

/**
 * 系统消息详情
 */
class SystemDetailsActivity : BaseActivity<BaseViewModel, ActivitySystemMsgDetailsBinding>() {
    lateinit var mText: String
    private var pageName: String = ""
    override fun initView(savedInstanceState: Bundle?) {
        BarUtil.setStatusBarColor(this,Color.TRANSPARENT)
        val layoutParams = mBinding.includedTitle.viewBar.layoutParams
        layoutParams.height = 40.toPx()
        mBinding.includedTitle.viewBar.layoutParams=layoutParams
        mBinding.includedTitle.tvTitle.text = "消息详情"
        mBinding.includedTitle.ivBack.singleClick {
            onBack(pageName+"-消息详情")
        }
        intent.getStringExtra("text").also { mText = it ?: "" }
        // If the "sourName" extra is absent, pageName becomes the string "null", because toString
        // on a null String? returns "null".
        pageName= (intent.getStringExtra("sourName") as String?).toString()
        EventCollector.onPageDisPlay(pageName+"-消息详情",pageName)
        setHtml(this@SystemDetailsActivity, mBinding.tvText, mText)
    }
    override fun onBackPressed() {
        onBack(pageName+"-消息详情")
        super.onBackPressed()
    }
    fun setHtml(context: Context, tvHtml: TextView, introduce: String) {
        if (introduce.isEmpty()) return
        // Put a line break in front of every image after the first part
        var strHtml = ""
        // For example, "a<img x><img y>" splits into "a", " x>" and " y>". Each part after the
        // first gets "<br/><img" back, giving "a<br/><img x><br/><img y>".
        introduce.split("<img").forEachIndexed { index, s ->
            var strTemp = s
            if (index != 0) strTemp = "<br/><img$strTemp"
            strHtml += strTemp
        }

        // When loading completes, 1 is posted on the "event_to_update_vp_height" channel for its
        // subscribers.
        HtmlFromUtils.setListenerLoadComplete { LiveEventBus.get<Int>("event_to_update_vp_height").post(1) }
        // A context that is not an Activity throws ClassCastException here.
        HtmlFromUtils.setTextFromHtml(context as Activity, tvHtml, strHtml)
    }
}
