/*
 * Shows the user's game accounts in a grouped, expandable list. initView sets up the title bar,
 * records a page-display event and calls logic.myGame(). It also prepares the RecyclerView with a
 * vertical divider. initObserve watches logic.myGameList and either attaches an ExpandableAdapter
 * or switches to the empty view. The title back button and the system back key both pass the same
 * page label to onBack.
 */
package com.norsadex.palm.meow.lib_main.profile.child.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.adapter.ExpandableAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityGameAccountBinding
import com.norsadex.palm.meow.lib_main.profile.logic.ProfileLogic

class GameAccountActivity : BaseActivity<ProfileLogic, ActivityGameAccountBinding>() {
    override fun initView(savedInstanceState: Bundle?) {
        BarUtil.setStatusBarColor(this, Color.TRANSPARENT)
        val params = mBinding.includedTitle.viewBar.layoutParams
        params.height = 40.toPx()
        mBinding.includedTitle.viewBar.layoutParams = params
        mBinding.includedTitle.tvTitle.text = "游戏账号"
        EventCollector.onPageDisPlay("我的-用户设置-游戏账号","我的-用户设置")
        mBinding.includedTitle.ivBack.singleClick {
            onBack("游戏账号")
        }
        logic.myGame()
        mBinding.groupedRecyclerView.layoutManager = LinearLayoutManager(this)
        // 创建分隔线对象
        val itemDecoration = DividerItemDecoration(mBinding.groupedRecyclerView.context, DividerItemDecoration.VERTICAL)
        // 设置分隔线样式
        val drawable = ContextCompat.getDrawable(mBinding.groupedRecyclerView.context, com.norsadex.palm.meow.res.R.drawable.game_divider)
        // If the divider drawable can't be resolved, the decoration keeps its default divider.
        if (drawable!=null){
            itemDecoration.setDrawable(drawable)
        }
        // 添加分隔线到 RecyclerView
        mBinding.groupedRecyclerView.addItemDecoration(itemDecoration)

    }

    override fun onBackPressed() {
        onBack("游戏账号")
        // onBack runs before super, so it still runs while the activity is open.
        super.onBackPressed()
    }

    override fun initObserve() {
        super.initObserve()
        logic.myGameList.observe(this) {
            // A null list and an empty list both lead to the empty view.
            if (it != null && it.isNotEmpty()) {
                // A new adapter is built on each emission, so the list is replaced rather than
                // merged.
                val adapter = ExpandableAdapter(it,this)
                mBinding.groupedRecyclerView.adapter = adapter
            } else {
                mBinding.noView.visibility = View.VISIBLE
                mBinding.noView.setImage(com.norsadex.palm.meow.res.R.mipmap.not_empty_game)
                mBinding.groupedRecyclerView.visibility = View.GONE
            }
        }

    }

}
