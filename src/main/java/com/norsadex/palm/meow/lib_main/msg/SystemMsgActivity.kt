/*
 * Shows the user's system messages in a list, marks a message read when tapped and opens a screen
 * chosen by the message type. The list is requested from SystemMsgLogic on every resume, on
 * load-more and whenever mCountMessage changes, and the observer of systemList switches between
 * the list and the empty view. pageBackName is shared state: it is built in initView, passed to
 * every launched page and reset in the result callback, so all page-display events carry the same
 * source chain.
 */
package com.norsadex.palm.meow.lib_main.msg

import android.os.Bundle
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.bean.SystemMsgData
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.ActivityNavigator.launch
import com.norsadex.palm.meow.lib_base.ext.FragmentActivityNavigator
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.manager.UserManager
import com.norsadex.palm.meow.lib_base.net.CustomCacheManager
import com.norsadex.palm.meow.lib_base.utils.BarUtil
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_base.utils.Logger
import com.norsadex.palm.meow.lib_main.adapter.SystemMsgAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivitySystemMsgBinding
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity
import com.norsadex.palm.meow.lib_main.listener.OnItemClickSystemListener
import com.norsadex.palm.meow.lib_main.msg.logic.SystemMsgLogic
import com.norsadex.palm.meow.lib_main.profile.child.activity.CuPonActivity
import com.norsadex.palm.meow.lib_main.welfare.child.PlatformActivity
import com.norsadex.palm.meow.lib_main.welfare.child.SVIPActivity
import com.norsadex.palm.meow.res.R

/**
 * 系统消息
 */
class SystemMsgActivity : BaseActivity<SystemMsgLogic, ActivitySystemMsgBinding>(),
    OnItemClickSystemListener<SystemMsgData> {
    private val mAdapter = SystemMsgAdapter()
    private val mList = ArrayList<String>()
    /**
     * Caller name from the "activity_source" extra, defaulting to "我的" when the extra is missing.
     */
    private var activitySource = ""
    /**
     * Built as source plus page name, for example "我的-消息中心" when opened without an extra.
     */
    var pageBackName = ""

    /**
     * Runs when any page started through launch returns; the "result" param defaults to "消息中心", so
     * with pageBackName "我的-消息中心" and result "X" the event name is "我的-消息中心-X".
     */
    private val activityLauncher = ActivityNavigator.registerForResult(this) { sourceTag, data ->
        val param = FragmentActivityNavigator.getParam<String?>(data, "result", "消息中心")
        EventCollector.onPageDisPlay(pageBackName, "${pageBackName}-${param}")
        // The name is set back to this page's own name each time a child page returns, so every
        // later launch passes the same name on.
        pageBackName = "${activitySource}-消息中心"
        Logger.d("activityLauncher", pageBackName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Status bar colour is set to 0 and the included bar view is resized to 40 converted to
        // pixels.
        BarUtil.setStatusBarColor(this, 0)
        val layoutParams = mBinding.included.viewBar.layoutParams
        layoutParams.height = 40.toPx()
        mBinding.included.viewBar.layoutParams = layoutParams
    }

    override fun initView(savedInstanceState: Bundle?) {
        activitySource = intent.getStringExtra("activity_source") ?: "我的"
        pageBackName = "${activitySource}-消息中心"
        EventCollector.onPageDisPlay(pageBackName, activitySource ?: "我的")
        mBinding.included.tvTitle.text = "我的消息"
        mBinding.included.ivRight.isVisible = true
        mBinding.included.ivRight.setImageResource(R.mipmap.ic_msg_clean)
        val manager = LinearLayoutManager(this)
        mBinding.recyclerview.layoutManager = manager
        mBinding.recyclerview.adapter = mAdapter
        mAdapter.setOnItemClickListener(this)
    }

    override fun onResume() {
        super.onResume()
        // The cache is cleared only while UserManager reports unread messages, but the list is
        // requested on every resume, so returning from a child page reloads it.
        if (UserManager.getNoRead() != 0) {
            CustomCacheManager.clean()
        }
        logic.getSystemMsgList()
    }

    override fun onBackPressed() {
        // Reports leaving with the current page name before the default back handling finishes the
        // activity.
        onBack(pageBackName)
        super.onBackPressed()
    }

    override fun initListener() {
        super.initListener()

        mBinding.included.ivBack.setOnClickListener {
            onBack(pageBackName)

        }

        // 清空消息事件
        mBinding.included.ivRight.singleClick {
            CustomCacheManager.clean()
            logic.cleanSystemMsgList("", 2)
        }

        mBinding.recyclerview.setOnLoadMoreListener {
            logic.getSystemMsgList()
        }
    }

    override fun initObserve() {
        super.initObserve()
        logic.systemList.observe(this) {
            // Null and empty results are treated the same, hiding the list and showing the empty
            // image.
            if (it == null || it.isEmpty()) {
                mBinding.recyclerview.isVisible = false
                mBinding.noView.isVisible = true
                mBinding.noView.setImage(R.mipmap.ic_msg_no)
            } else {
                // When no message remains with isRead other than "1", the stored unread count is
                // reset to 0.
                val mMsgList = it.filter { m -> m.isRead != "1" }
                if (mMsgList.isEmpty()) {
                    UserManager.setAppNoRead(0)
                }
                mBinding.recyclerview.loadMoreEnd()
                mBinding.recyclerview.loadMoreEnd("展示最近半个月的消息")
                mBinding.recyclerview.isVisible = true
                mBinding.noView.isVisible = false
                mAdapter.submitList(it)
            }
        }
        logic.mCountMessage.observe(this) { // 消息计数变化后刷新列表
            logic.getSystemMsgList()
        }
    }


    /**
     * The row is marked read locally and redrawn at once, without waiting for the list to reload;
     * any type outside "1" to "5" is only marked read and opens nothing, and for type "2" the
     * content string is used as the game id.
     */
    override fun onItemClick(data: SystemMsgData, position: Int) {
        logic.cleanSystemMsgList(data.id, 1)
        CustomCacheManager.clean()
        data.isRead = "1"
        mAdapter.notifyItemChanged(position)
        when (data.type) {
            "1" -> startSystemDetailsActivity(data.content)
            "2" -> startGameDetailsActivity(data.content)
            "3" -> startCuPonActivity()
            "4" -> startSVIPActivity()
            "5" -> startPlatformActivity()
        }
    }

    private fun startPlatformActivity() {
        // Each target receives pageBackName under its own extra key, here "source_name".
        launch(activityLauncher, PlatformActivity::class.java, this) {
            putExtra("source_name", pageBackName)

        }
    }

    private fun startSVIPActivity() {
        launch(activityLauncher, SVIPActivity::class.java, this) {
            val userInfoBean = UserManager.userInfoBean
            // Passes the stored user's vipLevel, which is null when no user info is held.
            putExtra("currentPosition", userInfoBean?.vipLevel)
            putExtra("source_page_name", pageBackName)
        }
    }


    private fun startGameDetailsActivity(content: String) {
        launch(activityLauncher, GameDetailsActivity::class.java, this) {
            putExtra(GameDetailsActivity.GAME_ID, content)
            putExtra(GameDetailsActivity.ACTIVITY_SOURCE, pageBackName)
        }
    }

    private fun startCuPonActivity(){
        launch(activityLauncher, CuPonActivity::class.java, this){
            putExtra("source_page_name", pageBackName)
        }
    }

    private fun startSystemDetailsActivity(content: String) {
        launch(activityLauncher, SystemDetailsActivity::class.java, this) {
            putExtra("text", content)
            putExtra("sourName", pageBackName)
        }
    }
}
