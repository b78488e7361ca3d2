/*
 * Shows one game's gift list page by page and lets the user claim a gift. Each request goes
 * through logic.moreMyGiftList with gameId and recentPage, and the results come back through
 * logic.recentData. recentPage is the shared state: refresh and a successful claim reset it to 1,
 * load-more raises it, and the observer reads it to decide whether to replace the list or append
 * to it. Scroll position sets the host WelfareGiftActivity's tab background, and onResume applies
 * it again.
 */
package com.norsadex.palm.meow.lib_main.welfare.child

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.base.BaseFragment
import com.norsadex.palm.meow.lib_base.bean.MyGifListBean
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_base.utils.ToastUtil
import com.norsadex.palm.meow.lib_main.adapter.GameWelfareAdapter
import com.norsadex.palm.meow.lib_main.databinding.FragmentGameGiftGotBinding
import com.norsadex.palm.meow.lib_main.dialog.DialogManager
import com.norsadex.palm.meow.lib_main.listener.WelfareGifClickInterface
import com.norsadex.palm.meow.lib_main.welfare.logic.WelfareLogic

class GameWelafreGiftGotFragment :
  BaseFragment<WelfareLogic, FragmentGameGiftGotBinding>() {

  /**
   * Kept in a field so that onResume can apply it again when the user comes back: transparent at
   * the top of the list, white once scrolled.
   */
  var tabBackground = Color.TRANSPARENT

  /**
   * The page of the latest request, which the observer reads, so it must be set before each
   * moreMyGiftList call.
   */
  var recentPage = 1
  /**
   * Makes only the first onResume load data, so returning from another screen does not reload the
   * list.
   */
  private var isFirst = true
  /**
   * This is an empty string when no arguments were set; newInstance is the only code here that
   * sets them.
   */
  internal val gameId by lazy { arguments?.getString(ARG_GAME_ID) ?: "" }
  private val gameName by lazy { arguments?.getString(ARG_GAME_NAME) ?: "" }

  companion object {
    private const val ARG_GAME_ID = "game_id"
    private const val ARG_GAME_NAME = "gameName"

    fun newInstance(gameId: String, gameName: String) = GameWelafreGiftGotFragment().apply {
      arguments = Bundle().apply {
        putString(ARG_GAME_ID, gameId)
        putString(ARG_GAME_NAME, gameName)
      }
    }
  }

  private val gameWelfareAdapter by lazy {
    GameWelfareAdapter()
  }

  override fun initView(savedInstanceState: Bundle?) {
    mBinding.rvGift.adapter = gameWelfareAdapter
  }

  override fun onResume() {
    super.onResume()
    if (isFirst) {
      isFirst = false
      logic.moreMyGiftList(1, recentPage, gameId)
    }
    (requireActivity() as WelfareGiftActivity).viewWhiteBg.setBackgroundColor(tabBackground)
  }

  override fun initListener() {
    mBinding.swipeRefreshLayout.setOnRefreshListener {
      recentPage = 1
      // This clears the load-more state, so a list that earlier reached loadMoreEnd can page
      // again.
      mBinding.rvGift.loadMoreComplete()
      logic.moreMyGiftList(1, recentPage, gameId)
    }
    mBinding.rvGift.setOnLoadMoreListener {
      // Load-more is skipped during a refresh so that recentPage is not raised past 1 while page 1
      // is still loading.
      if (!mBinding.swipeRefreshLayout.isRefreshing) {
        // The pre-increment inside this log call is what advances the page, so removing the log
        // line would stop paging.
        Logger.e("${++recentPage}")
        logic.moreMyGiftList(1, recentPage, gameId)
      }
    }
    mBinding.rvGift.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // canScrollVertically(-1) is false only when the list is at its top.
        tabBackground = if (!recyclerView.canScrollVertically(-1)) {
          //到顶了
          Color.TRANSPARENT
        } else {
          Color.WHITE
        }
        (requireActivity() as WelfareGiftActivity).viewWhiteBg.setBackgroundColor(tabBackground)
      }
    })
    gameWelfareAdapter.onItemGifClick(object : WelfareGifClickInterface<MyGifListBean> {
      override fun onCLick(data: MyGifListBean) {
        EventCollector.onButtonClick("福利中心-礼包_待领取", "领取")
        DialogManager.showExchange(requireActivity(), gameName, data.titleName, 0) {
          logic.welfareReCeCode(data.id, {
            ToastUtil.showCentreText(it.code)
            // After a successful claim, the list reloads from page 1 so that it shows the claimed
            // state.
            recentPage = 1
            mBinding.rvGift.loadMoreComplete()
            logic.moreMyGiftList(1, recentPage, gameId)
          }, {
            ToastUtil.showCentreText(it)
          })
        }
      }

    })
  }

  override fun initObserve() {
    super.initObserve()
    logic.recentData.observe(this, Observer {
      mBinding.noNetworkView.visibility = View.GONE
      mBinding.swipeRefreshLayout.isRefreshing = false
      // An empty result ends paging. On page 1 it also swaps the list for the empty image; on page
      // 3, for example, the items already shown are kept.
      if (it.isEmpty()) {
        mBinding.rvGift.loadMoreEnd()
        if (recentPage == 1) {
          mBinding.rvGift.visibility = View.GONE
          mBinding.noNetworkView.setImage(com.norsadex.palm.meow.res.R.mipmap.ic_gif_no)
          mBinding.noNetworkView.visibility = View.VISIBLE
        }
      } else {
        mBinding.rvGift.visibility = View.VISIBLE
        if (recentPage == 1) {
          // Page 1 replaces the contents; later pages are appended and load-more is released.
          gameWelfareAdapter.submitList(it)
        } else {
          gameWelfareAdapter.addAll(it)
          mBinding.rvGift.loadMoreComplete()
        }
      }
    })
  }


}
