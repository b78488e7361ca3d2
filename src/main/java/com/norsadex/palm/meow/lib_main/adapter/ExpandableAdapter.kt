/*
 * Shows game accounts as a flat list in which each group row is followed by its member rows when
 * the group is expanded. getItemCount and getPositionInfo walk groupItems in the same order, so
 * each adapter position maps to one group or one (group, member) pair. Clicking a group flips its
 * isExpanded flag and redraws the list. Before a member row binds, onBindViewHolder writes that
 * group's game id and install state into companion fields, and ChildViewHolder.bind reads them, so
 * they must be set before bind is called. Because these fields live in the companion object, every
 * ExpandableAdapter instance shares them.
 */
package com.norsadex.palm.meow.lib_main.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.norsadex.palm.meow.lib_base.base.BaseApplication
import com.norsadex.palm.meow.lib_base.bean.MyGameAccountData
import com.norsadex.palm.meow.lib_base.bean.MyGameAccountMenbersList
import com.norsadex.palm.meow.lib_base.ext.coilExt
import com.norsadex.palm.meow.lib_base.ext.singleClick
import com.norsadex.palm.meow.lib_base.ext.startActivityExt
import com.norsadex.palm.meow.lib_base.ext.toPx
import com.norsadex.palm.meow.lib_base.utils.ApkUtils
import com.norsadex.palm.meow.lib_base.utils.AppInstallChecker
import com.norsadex.palm.meow.lib_main.R
import com.norsadex.palm.meow.lib_main.home.child.details.GameDetailsActivity

class ExpandableAdapter(
    private val groupItems: List<MyGameAccountData>,
    val mContext: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion  object{
        private const val TYPE_GROUP = 0
        private const val TYPE_CHILD = 1
        // 绑定每个子项前按其所属组的游戏是否已安装重新赋值
        private var isGameInstalled: Boolean = false
        /**
         * Set to the game id of the group whose row is being bound; a member's download button
         * keeps the value it had when that member was bound.
         */
        var mGameId:String = ""
    }

    // 位置封装类，包含组索引和类型信息
    data class PositionInfo(
        val groupIndex: Int,
        val isGroup: Boolean,
        val childIndex: Int = -1 // 仅子项有效
    )

    /**
     * Group rows and member rows use different layouts and holders, so the view type comes from
     * the same position mapping that binding uses.
     */
    override fun getItemViewType(position: Int): Int {
        val info = getPositionInfo(position)
        return if (info.isGroup) TYPE_GROUP else TYPE_CHILD
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_GROUP -> {
                val view = inflater.inflate(R.layout.item_group_header, parent, false)
                GroupViewHolder(view)
            }
            else -> {
                val view = inflater.inflate(R.layout.item_child, parent, false)
                ChildViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val info = getPositionInfo(position)

        if (holder is GroupViewHolder) {
            val group = groupItems[info.groupIndex]
            holder.bind(group)
            // The clicked group object is captured here, so the listener toggles that group even
            // after positions shift.
            holder.itemView.setOnClickListener {
                group.isExpanded = !group.isExpanded
                // Expanding or collapsing changes the item count and moves every later position,
                // so the whole list is rebound rather than a single row.
                notifyDataSetChanged()
            }
        } else if (holder is ChildViewHolder) {
            val childItem = groupItems[info.groupIndex].members[info.childIndex]
            // These two assignments must come before holder.bind, which reads both companion
            // fields to choose between the launch and download buttons.
            mGameId = groupItems[info.groupIndex].gameId
            isGameInstalled = AppInstallChecker.checkAppInstalled(BaseApplication.mGlobalContext, groupItems[info.groupIndex].pkageName)
            holder.bind(childItem)
        }
    }

    /**
     * Each group counts once, plus its member count when expanded; with groups of 2 and 3 members
     * and only the first expanded, the total is 1+2+1+0 = 4.
     */
    override fun getItemCount(): Int = groupItems.sumOf { group ->
        1 + if (group.isExpanded) group.members.size else 0
    }

    /**
     * Walks the groups in order while advancing a running position. With the example above,
     * position 2 passes group 0's row at 0, leaves currentPosition at 1, and 2 < 1+2 gives child
     * index 1. Position 3 then lands on group 1's row.
     */
    private fun getPositionInfo(adapterPosition: Int): PositionInfo {
        var currentPosition = 0
        groupItems.forEachIndexed { groupIndex, group ->
            // 组项位置
            if (currentPosition == adapterPosition) {
                return PositionInfo(groupIndex, true)
            }
            currentPosition++

            // 子项范围
            if (group.isExpanded) {
                val childCount = group.members.size
                // Positions below currentPosition were already returned, so a match here always
                // yields a child index from 0 to childCount-1.
                if (adapterPosition < currentPosition + childCount) {
                    return PositionInfo(
                        groupIndex = groupIndex,
                        isGroup = false,
                        childIndex = adapterPosition - currentPosition
                    )
                }
                currentPosition += childCount
            }
        }
        // Reached only for a position at or beyond getItemCount.
        throw IllegalArgumentException("Invalid adapter position: $adapterPosition")
    }

    // 组项 ViewHolder
    inner class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleTextView: TextView = itemView.findViewById(R.id.tvGameName)
        private val tvLine: TextView = itemView.findViewById(R.id.tvGameOnline)
        private val iconHeader: ImageView = itemView.findViewById(R.id.ivGameLogo)
        private val arrowImageView: ImageView = itemView.findViewById(R.id.expand_icon)

        /**
         * The placeholder is set first, so a recycled row never shows the previous game's logo
         * while the new image loads.
         */
        fun bind(groupItem: MyGameAccountData) {
            // 显示父数据信息
            titleTextView.text = groupItem.gameName
            iconHeader.setImageResource(com.norsadex.palm.meow.res.R.mipmap.ic_empty) // 占位图
            iconHeader.coilExt(groupItem.headImg, cornerRadius = 12.toPx())
            tvLine.text = formatTotalAmount(groupItem.totalAmount) // 显示总金额
            updateArrowRotation(groupItem.isExpanded)
            // This branch only ever sets the flag to true. onBindViewHolder sets it again from the
            // group's package before each member row binds.
            mGameId = groupItem.gameId
            if (AppInstallChecker.checkAppInstalled(BaseApplication.mGlobalContext, groupItem.pkageName)) {
                isGameInstalled = true
            }

        }

        // 拼接累计充值文案
        private fun formatTotalAmount(amount: String): String {
            return "累计充值${amount}元"
        }
        private fun updateArrowRotation(isExpanded: Boolean) {
            // 展开时旋转180度，收起时为0度
            arrowImageView.rotation = if (isExpanded) 180f else 0f
        }
    }

    // 子项 ViewHolder
    inner class ChildViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val childTitle: TextView = itemView.findViewById(R.id.childTitle)
        private val childContent: TextView = itemView.findViewById(R.id.childContent)
        private val btnStart: AppCompatTextView = itemView.findViewById(R.id.btn_start)

        /**
         * Text is set on every bind because holders are recycled between members.
         */
        fun bind(childItem: MyGameAccountMenbersList) {
            val gameId = mGameId
            childTitle.text = childItem.username
            childContent.text = "充值金额\t${childItem.totalAmount}元"

            // Reads the shared flag, which is set just before this member binds from whether its
            // group's package is installed.
            if (isGameInstalled){
                btnStart.text = "启动"
                // The launch listener is attached only when ApkUtils.isInstalled accepts this
                // member's package name.
                if (ApkUtils.isInstalled(childItem.pkageName)){
                    btnStart.singleClick {
                        ApkUtils.startApp(childItem.pkageName)

                    }
                } else {
                    // Clearing the listener stops a recycled button from launching the package of
                    // a member it showed earlier.
                    btnStart.setOnClickListener(null)
                }

            }else{
                btnStart.text = "下载"
                // Opens the game details screen for the captured game id and passes a fixed source
                // label.
                btnStart.singleClick {
                    mContext.startActivityExt(GameDetailsActivity::class){
                        putExtra(GameDetailsActivity.GAME_ID, gameId)
                        putExtra(GameDetailsActivity.ACTIVITY_SOURCE, "游戏账号")
                    }
                }
            }

        }
    }


}
