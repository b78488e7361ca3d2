/*
 * Lists the events recorded by EventCollector in a RecyclerView, one ReportedEvent per stored JSON
 * object. initView sets up the title bar, creates the adapter and then loads the list, and the
 * title's right action clears the collector and reloads. Each load rebuilds the whole list from
 * EventCollector. It reads fixed fields and keeps the pretty-printed JSON as extra info. Events
 * with a missing or unreadable required field are skipped.
 */
package com.norsadex.palm.meow.lib_main

import android.os.Bundle
import com.norsadex.palm.meow.lib_base.base.BaseActivity
import com.norsadex.palm.meow.lib_base.base.BaseViewModel
import com.norsadex.palm.meow.lib_base.bean.ReportedEvent
import com.norsadex.palm.meow.lib_base.ext.navigationBarsPadding
import com.norsadex.palm.meow.lib_base.utils.EventCollector
import com.norsadex.palm.meow.lib_main.adapter.EventConllectorAdapter
import com.norsadex.palm.meow.lib_main.databinding.ActivityEventTestBinding
import androidx.recyclerview.widget.LinearLayoutManager
import org.json.JSONObject

class EventActivity : BaseActivity<BaseViewModel, ActivityEventTestBinding>() {

    private lateinit var adapter: EventConllectorAdapter

    override fun initView(savedInstanceState: Bundle?) {
        setImmersiveStatusBar(true, false)
        mBinding.main.navigationBarsPadding()
        mBinding.clTitle.listenerBack { finish() }.setTitleName("事件埋点").setRightName("清理")
            .listenerRight {
                // Clears the collector and rebuilds the list from what it now returns, then forces
                // a full rebind of the adapter.
                EventCollector.clean()
                loadReportedEvents()
                adapter.notifyDataSetChanged()
            }

        // The adapter must exist before loadReportedEvents runs, because it is lateinit and that
        // method submits to it. The right-action lambda above only reads it when tapped, and by
        // then it is set.
        adapter = EventConllectorAdapter()

        mBinding.recycleVent.adapter = adapter
        mBinding.recycleVent.layoutManager = LinearLayoutManager(this)

        loadReportedEvents()
    }

    private fun loadReportedEvents() {
        // A fresh list is built on every call, so the adapter always receives a new instance
        // rather than a mutated one.
        val reportedEventList = ArrayList<ReportedEvent>()

        // 遍历已上报的事件
        EventCollector.getReportedEvents().forEach { event ->
            try {
                // 1. 复制 JSONObject 以避免修改原对象
                val eventCopy = JSONObject(event.toString())

                // 2. 移除指定字段
                eventCopy.remove("event_tag")
                // Removing event_tag and report_time here leaves them out of extraInfo only,
                // because the values below are still read from the original event.
                eventCopy.remove("report_time")

                // 3. 提取所需字段
                val eventTime = event.getLong("event_time") * 1000 // 获取event_time字段 (seconds; the row shows it as a date from milliseconds)
                val eventName = event.getString("event_name") // 获取event_name字段
                val eventEnName = event.getString("event_en_name") // 获取event_en_name字段
                val reportTime = event.getLong("report_time") // 获取report_time字段
                val eventTag = event.getString("event_tag") // 获取event_tag字段

                // 构建extra 信息
                val extraData = eventCopy.toString(2)

                // 4. 将提取的信息添加到列表中
                val eventData = ReportedEvent(
                    eventTime = eventTime,
                    eventName = eventName,
                    eventEnName = eventEnName,
                    reportTime = reportTime,
                    eventTag = eventTag,
                    extraInfo = extraData
                )
                // This is only reached when every required field was read. extraInfo is the copy
                // printed with two-space indents, and it still contains event_time, event_name and
                // event_en_name.
                reportedEventList.add(eventData)

            } catch (e: Exception) {
                // A failing event is logged and dropped, and the loop continues with the next one.
                e.printStackTrace()
            }
        }
        // The list is handed over once after the loop, even when it is empty.
        adapter.submitList(reportedEventList)
    }

    private fun buildExtraInfo(json: JSONObject, eventEnName: String): String {
        return when (eventEnName) {
            "page_display" -> {
                // 页面展示
                val pageName = json.optString("page_name", "未知页面")
                val sourcePageName = json.optString("source_page_name", "无来源")
                "当前页面：$pageName，来源页面：$sourcePageName"
            }

            "page_button_click" -> {
                // 按钮点击
                val pageName = json.optString("page_name", "未知页面")
                val buttonName = json.optString("button_name", "未知按钮")
                "页面：$pageName，按钮：$buttonName"
            }

            "resource_position_expose" -> {
                // 资源位曝光
                val pageName = json.optString("page_name", "未知页面")
                val columnName = json.optString("column_name", "未知栏目")
                val columnPosition = json.optInt("column_position", -1)
                val resourcePosition = json.optInt("resource_position", -1)
                "页面：$pageName，栏目：$columnName，栏目位置：$columnPosition，资源位置：$resourcePosition"
            }

            "resource_position_click" -> {
                // 资源位点击
                val jumpType = json.optString("jump_type", "未知类型")
                val jumpToId = json.optString("jump_to_id", "未知ID")
                val jumpToName = json.optString("jump_to_name", "未知名称")
                "跳转类型：$jumpType，目标ID：$jumpToId，目标名称：$jumpToName"
            }

            "gift_id_copy" -> {
                // 礼包码复制
                val giftId = json.optString("gift_id", "未知礼包码")
                "礼包码：$giftId"
            }

            "activity_expose" -> {
                // 活动曝光
                val activityId = json.optString("activity_id", "未知活动ID")
                val activityName = json.optString("activity_name", "未知活动名称")
                "活动ID：$activityId，活动名称：$activityName"
            }

            else ->
                // 默认情况
                "无额外信息"
        }
    }
}
