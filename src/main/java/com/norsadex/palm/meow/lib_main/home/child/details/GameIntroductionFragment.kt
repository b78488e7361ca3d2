/*
 * Shows a game's introduction HTML in a text view and asks, through the
 * "event_to_update_vp_height" bus event, that the pager height be fitted to page 0. HTML set
 * before the view exists is kept in pendingHtml and replayed by initView.
 */
package com.norsadex.palm.meow.lib_main.home.child.details

import android.os.Bundle

import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.utils.HtmlFromUtils
import com.norsadex.palm.meow.lib_main.databinding.FragmentGameIntroductionBinding
import com.norsadex.palm.meow.lib_main.home.logic.HomeLogic

class GameIntroductionFragment : BaseFragment<HomeLogic, FragmentGameIntroductionBinding>() {

    /** HTML that arrived before this page had its view; shown once it has. */
    private var pendingHtml: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        pendingHtml?.let(::setHtml)
    }

    override fun onResume() {
        super.onResume()
        LiveEventBus.get<Int>("event_to_update_vp_height").post(0)
    }

    /**
     * Puts "<br/>" before each "<img" so every image starts on a new line. For example, "a<img
     * x>b<img y>" splits into "a", " x>b" and " y>", which are joined back as "a<br/><img
     * x>b<br/><img y>".
     */
    fun setHtml(introduce: String) {
        if (introduce.isEmpty()) return
        if (view == null) return run { pendingHtml = introduce }
        val list = introduce.split("<img")
        var content = ""
        list.onEachIndexed { index, item ->
            val htmlContent = if (index == 0) item else "<br/><img$item"
            content = "$content$htmlContent"
        }

        HtmlFromUtils.setListenerLoadComplete { // 加载完成回调
            // One static listener serves both pages: fit the page on screen.
            LiveEventBus.get<Int>("event_to_update_vp_height").post(if (isResumed) 0 else 1)
        }
        HtmlFromUtils.setTextFromHtml(requireActivity(), mBinding.tvHtml, content)
    }

}
