/*
 * Shows a paged coupon list in a dialog-styled screen and lets the user pick one by scrolling it
 * to the middle. initView asks the logic object for the first page, and initObserve fills
 * couponList and the adapter as pages arrive; each load-more request raises currentPage. When
 * scrolling stops, the item whose centre is nearest the list's centre becomes the adapter's
 * selection. Confirm posts the selected coupon's name and id on the "event_to_coin" bus channel
 * and closes the screen, while cancel only closes it. The selection is looked up by index into
 * couponList, so the list and the adapter positions must stay in step.
 */
package com.norsadex.palm.meow.lib_main.welfare.child

import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.bean.CuPonListData
import com.norsadex.palm.meow.lib_base.event.CoinRechrgeBean
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.adapter.WhellAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityDialogSelectWhellBinding
import com.norsadex.palm.meow.lib_main.profile.logic.CreateOrderLogic
import kotlin.math.abs

class DialogStyleActivity : BaseActivity<CreateOrderLogic, ActivityDialogSelectWhellBinding>() {

    private val coinFlowAdapter by lazy { WhellAdapter() }
    /**
     * Holds every loaded page in order; adapter positions index straight into it.
     */
    private val couponList = mutableListOf<CuPonListData>()

    /**
     * One-based page counter: page 1 replaces the list, and higher pages append to it.
     */
    private var currentPage = 1
    private lateinit var scrollListener: RecyclerView.OnScrollListener

    override fun initView(savedInstanceState: Bundle?) {
        currentPage = 1
        // The counter is reset before the request so the observer treats the reply as a fresh
        // list.
        logic.cuPonList(currentPage)
        // 设置Activity窗口属性
        setupWindowStyle()
        // 初始化RecyclerView
        initRecyclerView()
        // 设置滚动监听
        setupScrollListener()
        // 设置默认选中项
        setupDefaultSelection(1)

    }

    override fun initListener() {
        super.initListener()
        mBinding.tvCancel.singleClick {
            finish()
        }
        mBinding.tvConfirm.singleClick {
            // With no selection, both the name and the id fall back to empty values, and the event
            // is still posted.
            val dialogInfo = getSelectedCoupon()?.name ?: ""
            val dialogInfoId = getSelectedCoupon()?.id ?: ""
            LiveEventBus.get<CoinRechrgeBean>("event_to_coin").post(CoinRechrgeBean(dialogInfo,dialogInfoId))
            finish()
        }
    }


    /**
     * 初始化具备滚动监听的RecyclerView
     */
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        mBinding.recycle.apply {
            this.layoutManager = layoutManager
            adapter = coinFlowAdapter
            itemAnimator = null
            // Each load-more callback advances the page before requesting it, so the observer's
            // currentPage check matches the page being returned.
            setOnLoadMoreListener(true) {
                currentPage += 1
                Logger.e("分页嘉爱$currentPage")
                logic.cuPonList(currentPage)
            }
        }
    }

    /**
     * 设置滚动监听器, 滚动停止时更新选中项
     */
    private fun setupScrollListener() {
        // 添加RecyclerView滚动监听器
        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    // Selection is recomputed only once scrolling settles, not on every scroll
                    // frame.
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        //停止滚动
                        updateSelectedItem()
                    }
                }
            }
        }
        mBinding.recycle.addOnScrollListener(scrollListener)
    }

    override fun onResume() {
        super.onResume()
    }

    private fun setupDefaultSelection(defaultPosition: Int) {
        // Returns at once when the position is outside the loaded list, so position 1 needs at
        // least two coupons. During initView the list is still empty; the effective call comes
        // from initObserve.
        if (couponList.isEmpty() || defaultPosition < 0 || defaultPosition >= couponList.size) {
            return
        }

        // 使用ViewTreeObserver确保布局完成后再滚动
        mBinding.recycle.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // 移除监听器，避免重复调用
                mBinding.recycle.viewTreeObserver.removeOnGlobalLayoutListener(this)

                val layoutManager = mBinding.recycle.layoutManager as LinearLayoutManager
                // 获取目标位置的View
                val targetView = layoutManager.findViewByPosition(defaultPosition)
                // If the target row has not been laid out, nothing is scrolled or selected.
                if (targetView != null) {
                    // 计算需要滚动的偏移量
                    val parentHeight = mBinding.recycle.height
                    val childHeight = targetView.height
                    // Example: a 600 px list and a 100 px row give an offset of 250, leaving 250
                    // px above and below the row.
                    val offset = (parentHeight - childHeight) / 2

                    // 居中选中项
                    layoutManager.scrollToPositionWithOffset(defaultPosition, offset)
                    coinFlowAdapter.setSelectedPosition(defaultPosition)
                }
            }
        })
    }

    internal fun getSelectedCoupon(): CuPonListData? {
        val selectedPosition = coinFlowAdapter.getSelectedPosition()
        // -1 means no selection; the size check also rejects a position beyond the loaded items.
        return if (selectedPosition != -1 && selectedPosition < couponList.size) {
            couponList[selectedPosition]
        } else {
            null
        }
    }

    /**
     * 更新选中项（居中检测）
     */
    private fun updateSelectedItem() {
        val layoutManager = mBinding.recycle.layoutManager
        if (layoutManager !is LinearLayoutManager) return
        // RecyclerView中心点y坐标
        val recyclerViewCenterY = mBinding.recycle.height / 2
        var newSelectedPosition = -1
        var minDistance = Int.MAX_VALUE
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // 无效索引处理
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION ||
            lastVisibleItemPosition == RecyclerView.NO_POSITION
        ) return

        // 遍历所有可见项计算距离
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            if (position < 0 || position >= couponList.size) {
                continue
            }
            val itemView = layoutManager.findViewByPosition(position) ?: continue
            // 防止快速滑动时视图已分离的问题
            if (!itemView.isAttachedToWindow) continue
            // Item垂直中心坐标
            val itemCenterY = itemView.top + (itemView.height / 2)
            // 两个中心点距离绝对值
            val distance = abs(itemCenterY - recyclerViewCenterY)
            // Strict less-than keeps the earlier row on ties. Example: with a list centre of 300,
            // a row at top 250 and height 100 has distance 0 and beats a row at top 350, whose
            // distance is 100.
            if (distance < minDistance) {
                minDistance = distance
                newSelectedPosition = position
            }
        }
        // 更新选中状态
        if (newSelectedPosition != -1 && newSelectedPosition != coinFlowAdapter.getSelectedPosition()) {
            // 确保在主线程更新UI
            mBinding.recycle.post {
                // Queued on the view's message queue rather than applied inside the scroll
                // callback.
                coinFlowAdapter.setSelectedPosition(newSelectedPosition)
            }
        }
    }

    override fun initObserve() {
        super.initObserve()

        logic.mCuPonParams.observe(this) {
            val list = it.data.toMutableList()
            // An empty first page means there are no coupons, so load-more stops and the
            // empty-state image replaces the list.
            if (list.isEmpty() && currentPage == 1) {
                mBinding.recycle.loadMoreEnd()
                mBinding.recycle.visibility = View.GONE
                mBinding.noNetworkView.visibility = View.VISIBLE
                mBinding.noNetworkView.setImage(com.norsadex.palm.meow.res.R.mipmap.ic_no_djq)
                return@observe
            }
            if (currentPage == 1) {
                couponList.clear()
                couponList.addAll(list)
                coinFlowAdapter.submitList(couponList)
            } else {
                // Later pages are appended, and only the inserted range is announced, starting at
                // the old size.
                val positionStart = couponList.size
                couponList.addAll(list)
                coinFlowAdapter.notifyItemRangeInserted(positionStart, list.size)
                // An empty later page ends paging; otherwise load-more is reopened.
                if (list.isEmpty()) {
                    mBinding.recycle.loadMoreEnd()
                } else {
                    mBinding.recycle.loadMoreComplete()
                }
            }
            // The default pick is applied only after the first page, so appended pages don't move
            // the user's selection.
            if (currentPage == 1) {
                if (couponList.isNotEmpty()) {
                    setupDefaultSelection(1)
                }
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get("event_to_coin", CoinRechrgeBean::class.java).removeObserver {  }
    }
}
