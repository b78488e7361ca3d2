// Stand-in for the wheel picker's wheel (com.github.gzuliyujiang.wheelview.widget.WheelView), which no registry
// reachable here serves: a NumberPicker, the platform's own scroll wheel, showing the given items.
package com.github.gzuliyujiang.wheelview.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.NumberPicker

class WheelView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : NumberPicker(context, attrs) {
    // Which corners of the selection curtain are rounded; held only, the platform wheel has no curtain.
    private var curtainCorner = 0

    init {
        descendantFocusability = FOCUS_BLOCK_DESCENDANTS
        wrapSelectorWheel = false
    }

    fun setCurtainCorner(corner: Int) {
        curtainCorner = corner
    }

    /** Shows [items] and selects [selected]; keeps the old values until the range fits them (NumberPicker's rule). */
    internal fun setItems(items: List<String>, selected: Int) {
        displayedValues = null
        minValue = 0
        maxValue = maxOf(items.size - 1, 0)
        displayedValues = if (items.isEmpty()) arrayOf("") else items.toTypedArray()
        value = selected.coerceIn(0, maxValue)
    }
}
