/*
 * Follows the same flow as the introduction page, but for a game's rights HTML and as page 1.
 * onResume posts 1, and the load-complete listener posts 1 when this page is resumed and 0
 * otherwise, so the page being shown is the one fitted. HTML that arrives before the view exists
 * waits in pendingHtml until initView.
 */
package com.norsadex.palm.meow.lib_main.home.child.details

import android.os.Bundle

import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.utils.HtmlFromUtils
import com.norsadex.palm.meow.lib_main.databinding.FragmentGameRightsBinding
import com.norsadex.palm.meow.lib_main.home.logic.HomeLogic
import com.norsadex.palm.meow.lib_main.widget.html.Html

class GameRightsFragment : BaseFragment<HomeLogic, FragmentGameRightsBinding>() {

    /** HTML that arrived before this page had its view; shown once it has. */
    private var pendingHtml: String? = null

    override fun initView(savedInstanceState: Bundle?) {
        pendingHtml?.let(::setHtml)
    }

    override fun onResume() {
        super.onResume()
        LiveEventBus.get<Int>("event_to_update_vp_height").post(1)
    }

    fun setHtml(introduce: String) {
        if (introduce.isEmpty()) return
        if (view == null) return run { pendingHtml = introduce }
        mBinding.tvHtml.text = Html.fromHtml(introduce)

        // Every piece after the first gets "<br/><img" in front, so each image starts on its own
        // line. The joined result replaces the text set just above.
        val list = introduce.split("<img")
        var content = ""
        list.onEachIndexed { index, item ->
            val htmlContent = if (index == 0) item else "<br/><img$item"
            content = "$content$htmlContent"
        }

        HtmlFromUtils.setListenerLoadComplete { // 加载完成回调
            // One static listener serves both pages: fit the page on screen.
            LiveEventBus.get<Int>("event_to_update_vp_height").post(if (isResumed) 1 else 0)
        }
        HtmlFromUtils.setTextFromHtml(requireActivity(), mBinding.tvHtml, content)

    }

}
