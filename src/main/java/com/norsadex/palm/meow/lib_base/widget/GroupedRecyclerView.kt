/*
 * Flattens expandable groups into one RecyclerView list. Each group adds a header row and, when
 * expanded, one row per item. The view accepts only GroupedAdapter. The adapter maps flat
 * positions to group and child pairs, with -1 marking a header, and subclasses bind headers and
 * children separately. Expand and collapse flip isExpanded and send matching range notifications,
 * so any other change to a group's items needs its own notify.
 */
package com.norsadex.palm.meow.lib_base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GroupedRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var groupedAdapter: GroupedAdapter<*, *, *>? = null

    fun <G : GroupData<T>, T, VH : ViewHolder> setGroupedAdapter(adapter: GroupedAdapter<G, T, VH>) {
        this.groupedAdapter = adapter
        super.setAdapter(adapter)
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Any other adapter, and null as well, throws here.
        if (adapter !is GroupedAdapter<*, *, *>) {
            throw IllegalArgumentException("GroupedRecyclerView only accepts GroupedAdapter")
        }
        // This cast is unchecked, so type arguments are not verified at runtime.
        @Suppress("UNCHECKED_CAST")
        setGroupedAdapter(adapter as GroupedAdapter<GroupData<Any?>, Any?, ViewHolder>)
    }

    /**
     * 分组数据接口
     */
    interface GroupData<T> {
        val groupId: Long
        /**
         * Items are counted and notified only while isExpanded is true.
         */
        var items: List<T>
        var isExpanded: Boolean
    }

    /**
     * 支持分组、伸缩的Adapter基类
     */
    abstract class GroupedAdapter<G : GroupData<T>, T, VH : ViewHolder>(
        protected var groups: List<G> = emptyList()
    ) : Adapter<VH>() {

        companion object {
            /**
             * getItemViewType returns only these two values.
             */
            const val VIEW_TYPE_HEADER = 0
            const val VIEW_TYPE_ITEM = 1
        }

        // 绑定组标题
        abstract fun onBindGroupHeaderViewHolder(holder: VH, groupPosition: Int)

        // 绑定子项
        abstract fun onBindChildViewHolder(holder: VH, groupPosition: Int, childPosition: Int)

        // 计算总项目数
        override fun getItemCount(): Int {
            // Example: an expanded group of 3 items and a collapsed group of 2 give 4 + 1 = 5
            // rows.
            return groups.sumOf { if (it.isExpanded) 1 + it.items.size else 1 }
        }

        // 获取视图类型
        override fun getItemViewType(position: Int): Int {
            val (groupPosition, childPosition) = getGroupAndChildPosition(position)
            return if (childPosition == -1) VIEW_TYPE_HEADER else VIEW_TYPE_ITEM
        }

        // 绑定ViewHolder
        override fun onBindViewHolder(holder: VH, position: Int) {
            val (groupPosition, childPosition) = getGroupAndChildPosition(position)
            if (childPosition == -1) {
                onBindGroupHeaderViewHolder(holder, groupPosition)
            } else {
                onBindChildViewHolder(holder, groupPosition, childPosition)
            }
        }

        // 展开/收起分组
        fun toggleGroup(groupPosition: Int) {
            // An index out of range throws.
            val group = groups[groupPosition]
            group.isExpanded = !group.isExpanded
            // 刷新该组的标题，插入或移除其子项
            val flatPosition = getFlatPosition(groupPosition, -1)
            notifyItemChanged(flatPosition)
            // Children sit right after the header. An empty group notifies a range of zero length.
            if (group.isExpanded) notifyItemRangeInserted(flatPosition + 1, group.items.size)
            else notifyItemRangeRemoved(flatPosition + 1, group.items.size)
        }

        // 展开所有分组
        fun expandAllGroups() {
            groups.forEachIndexed { groupPosition, group ->
                if (!group.isExpanded) {
                    group.isExpanded = true
                    // Groups run front to back, so this position already counts groups expanded
                    // earlier in the loop, which matches the notifications already sent.
                    val flatPosition = getFlatPosition(groupPosition, -1)
                    notifyItemChanged(flatPosition)
                    notifyItemRangeInserted(flatPosition + 1, group.items.size)
                }
            }
        }

        // 收起所有分组
        fun collapseAllGroups() {
            groups.forEachIndexed { groupPosition, group ->
                if (group.isExpanded) {
                    val flatPosition = getFlatPosition(groupPosition, -1)
                    // The size is read before the flip, so the whole item list is removed.
                    val itemCount = group.items.size
                    group.isExpanded = false
                    notifyItemChanged(flatPosition)
                    notifyItemRangeRemoved(flatPosition + 1, itemCount)
                }
            }
        }

        // 计算组内索引对应的扁平化位置
        private fun getFlatPosition(groupPosition: Int, childPosition: Int): Int {
            var position = 0
            for (i in 0 until groupPosition) {
                // Example: for group 2, with group 0 expanded (3 items) and group 1 collapsed, the
                // position is 4 + 1 = 5.
                position += 1 + if (groups[i].isExpanded) groups[i].items.size else 0
            }
            // -1 means the header, and child c sits c + 1 rows after it.
            return position + if (childPosition == -1) 0 else childPosition + 1
        }

        // 计算扁平化位置对应的组内索引
        private fun getGroupAndChildPosition(flatPosition: Int): Pair<Int, Int> {
            // Example with the groups above: flat 0 is (0, -1), flat 2 is (0, 1), flat 4 is (1,
            // -1) and flat 5 is (2, -1).
            var remaining = flatPosition
            for (groupPosition in groups.indices) {
                if (remaining == 0) {
                    return Pair(groupPosition, -1)
                }
                remaining--
                val group = groups[groupPosition]
                if (group.isExpanded) {
                    if (remaining < group.items.size) {
                        return Pair(groupPosition, remaining)
                    }
                    remaining -= group.items.size
                }
            }
            // Reached for any position at or beyond getItemCount.
            throw IndexOutOfBoundsException("Flat position $flatPosition not found")
        }
    }

    /**
     * GroupedRecyclerView 专用的ViewHolder（可扩展）
     */
    open class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
