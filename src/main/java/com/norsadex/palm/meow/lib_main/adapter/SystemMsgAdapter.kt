/*
 * Shows system messages as rows with a title, send time, unread marker, and a category label and
 * icon chosen from the numeric type. Clicks on a row go to an optional listener registered through
 * setOnItemClickListener; with none set, a click does nothing. The listener can be set before or
 * after binding, because the click lambda reads the field only when the click happens.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter4.BaseQuickAdapter
import com.norsadex.palm.meow.lib_base.bean.SystemMsgData
import com.norsadex.palm.meow.lib_main.databinding.ItemSystemMsgBinding
import com.norsadex.palm.meow.lib_main.listener.OnItemClickSystemListener
import com.norsadex.palm.meow.res.R

class SystemMsgAdapter : BaseQuickAdapter<SystemMsgData, SystemMsgAdapter.VH>() {

    class VH(parent: ViewGroup, val binding: ItemSystemMsgBinding = ItemSystemMsgBinding.inflate(LayoutInflater.from(parent.context), parent, false)) : RecyclerView.ViewHolder(binding.root)

    /**
     * Null until set, and only the most recently set listener is kept.
     */
    private var mOnItemClickListener: OnItemClickSystemListener<SystemMsgData>? = null

    fun setOnItemClickListener(onItemClickListener: OnItemClickSystemListener<SystemMsgData>) {
        mOnItemClickListener = onItemClickListener
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup, viewType: Int): VH {
        return VH(parent)
    }
    override fun onBindViewHolder(holder: VH, position: Int, item: SystemMsgData?) {
        val binding = holder.binding
        if (item != null){
           binding.tvMsgContent.text = item.title
           binding.tvMsgDate.text = item.sendTime
            // Only the exact string "1" counts as read and hides the dot. Any other value, such as
            // "0", shows it.
            if (item.isRead == "1"){
                binding.ivRead.visibility = View.GONE
            }else{
                binding.ivRead.visibility = View.VISIBLE
            }

           // Values outside 1 to 5 match no branch, so the label and icon are not set here.
           when(item.type.toInt()){//1-系统通知  2-新游推荐  3-到期提醒  4-福利通知 5-平台会员日
               1->{
                   binding.tvMsgNotTitle.text = "系统通知"
                   binding.ivIcon.setBackgroundResource(R.mipmap.ic_welfare_msg)
               }
               2->{
                   binding.tvMsgNotTitle.text = "新游推荐"
                   binding.ivIcon.setBackgroundResource(R.mipmap.ic_msg_system)
               }
               3->{
                   binding.tvMsgNotTitle.text = "到期提醒"
                   binding.ivIcon.setBackgroundResource(R.mipmap.ic_msg_dqtx)
               }
               4->{
                   binding.tvMsgNotTitle.text = "福利通知"
                   binding.ivIcon.setBackgroundResource(R.mipmap.ic_msg_game_tj)
               }
               5->{
                   binding.tvMsgNotTitle.text = "平台会员日"
                   binding.ivIcon.setBackgroundResource(R.mipmap.ic_msg_hyr)
               }
           }
        }
        holder.binding.llParent.setOnClickListener {
            // The item and position are captured at bind time, so the callback receives the values
            // from this row's latest bind.
            mOnItemClickListener?.onItemClick(item!!, position)
        }

    }
}
