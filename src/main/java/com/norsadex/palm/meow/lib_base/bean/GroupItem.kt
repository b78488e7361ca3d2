/*
 * Groups titled child items for an expandable list, collapsed until isExpanded is set.
 */
package com.norsadex.palm.meow.lib_base.bean

data class GroupItem(
    val title: String,
    val childItems: List<ChildItem>,
    var isExpanded: Boolean = false // 用于控制展开/折叠状态
)
