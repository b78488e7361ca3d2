// Stand-in for the wheel picker's option wheel (com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout),
// which no registry reachable here serves: one wheel over the given items, reporting the one selected.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionSelectedListener
import com.github.gzuliyujiang.wheelview.widget.WheelView

class OptionWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val wheelView = WheelView(context)
    private var data: List<*> = emptyList<Any>()
    private var listener: OnOptionSelectedListener? = null

    init {
        gravity = Gravity.CENTER
        addView(wheelView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        wheelView.setOnValueChangedListener { _, _, position -> listener?.onOptionSelected(position, data.getOrNull(position)) }
    }

    fun setData(data: List<*>) {
        this.data = data
        wheelView.setItems(data.map { it.toString() }, 0)
    }

    fun setOnOptionSelectedListener(listener: OnOptionSelectedListener) {
        this.listener = listener
    }
}
