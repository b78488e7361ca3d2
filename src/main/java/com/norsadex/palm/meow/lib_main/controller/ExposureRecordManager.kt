/*
 * Tracks which item positions have already been counted as exposed, grouped by list name, in a
 * singleton map that keeps its entries until a list is cleared.
 */
package com.norsadex.palm.meow.lib_main.controller

object ExposureRecordManager {
    // 记录每个位置是否已曝光
    private val exposedPositions = mutableMapOf<String, MutableSet<Int>>() // listName -> Set of positions
    fun isExposed(listType: String, position: Int) = exposedPositions[listType]?.contains(position) == true
    fun recordExposure(listType: String, position: Int) {
        // The set is created on the first record for a list; recording the same position twice
        // leaves it unchanged.
        if (!exposedPositions.containsKey(listType)) exposedPositions[listType] = mutableSetOf()
        exposedPositions[listType]?.add(position)
    }
    /**
     * Removing the whole set makes isExposed return false again for every position of that list.
     */
    fun clearListExposure(listType: String) {
        exposedPositions.remove(listType)
    }
}
