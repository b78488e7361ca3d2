/*
 * Lists ReportedEvent records with formatted event and report times and their extra JSON. The rows
 * are diffed by ListAdapter, and every tenth row carries a marker text and background.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.bean.ReportedEvent
import com.norsadex.palm.meow.lib_main.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Rows count as the same event when both eventTime and eventEnName match; the contents are then
 * compared with equals, and a difference triggers a rebind.
 */
class EventConllectorAdapter : ListAdapter<ReportedEvent, EventConllectorAdapter.ViewHolder>(object : DiffUtil.ItemCallback<ReportedEvent>() {
    override fun areItemsTheSame(oldItem: ReportedEvent, newItem: ReportedEvent): Boolean {
        // 影响上报事件item重绘
        return oldItem.eventTime == newItem.eventTime && oldItem.eventEnName == newItem.eventEnName
    }
    override fun areContentsTheSame(oldItem: ReportedEvent, newItem: ReportedEvent): Boolean {
        return oldItem == newItem
    }
}) {

    // Created on first use and shared by all holders through the inner class. A value prints as,
    // for example, "2000-01-01 12:00:00" in the default locale.
    private val dateFormat by lazy { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(parent)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(getItem(position) ,position)
    }

    // The holder is inner so that bind can reach dateFormat. Its views are looked up once per
    // holder, not once per bind.
    inner class ViewHolder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_reported_event, parent, false)
    ) {
        private val tvEventName: TextView = itemView.findViewById(R.id.tv_event_name)
        private val tvEventTag: TextView = itemView.findViewById(R.id.tv_event_tag)
        private val tvEventTime: TextView = itemView.findViewById(R.id.tv_event_time)
        private val tvReportTime: TextView = itemView.findViewById(R.id.tv_report_time)
        private val tvExtraInfo: TextView = itemView.findViewById(R.id.tv_extra_info)

        fun bind(event: ReportedEvent ,position: Int) {
            tvEventName.text = event.eventName
            tvEventTag.text = event.eventTag
            // Date(long) reads eventTime as milliseconds since the epoch; reportTime is read the
            // same way on the next line.
            tvEventTime.text = "事件时间：${dateFormat.format(Date(event.eventTime))}"
            tvReportTime.text = "上报时间：${dateFormat.format(Date(event.reportTime))}"
            tvExtraInfo.text = "事件数据JSON：${event.extraInfo}"
            // 每第10条标记为满足上报条件的最后一条
            if ((position + 1) % 10 == 0){
                tvEventName.setBackgroundResource(com.norsadex.palm.meow.res.R.drawable.event_tag_bg)
                // Replaces the event name set above with the marker text.
                tvEventName.text = "满足上报条件最后一条"
            }else{
                tvEventName.setBackgroundResource(com.norsadex.palm.meow.res.R.drawable.shape_my_bg)
                tvEventName.text =  event.eventName
            }
        }
    }
}
