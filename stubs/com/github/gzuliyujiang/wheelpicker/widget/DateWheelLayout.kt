// Stand-in for the wheel picker's date wheels (com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout), which
// no registry reachable here serves: year, month and day wheels kept within a range, reporting the date selected.
package com.github.gzuliyujiang.wheelpicker.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.github.gzuliyujiang.wheelpicker.contract.OnDateSelectedListener
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity
import com.github.gzuliyujiang.wheelview.widget.WheelView
import java.util.Calendar

class DateWheelLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val yearWheelView = WheelView(context)
    val monthWheelView = WheelView(context)
    val dayWheelView = WheelView(context)
    private var start = DateEntity.target(1900, 1, 1)
    private var end = DateEntity.today()
    private var year = end.year
    private var month = end.month
    private var day = end.day
    private var listener: OnDateSelectedListener? = null

    init {
        for (wheel in listOf(yearWheelView, monthWheelView, dayWheelView)) addView(wheel, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        yearWheelView.setOnValueChangedListener { _, _, i -> select(start.year + i, month, day) }
        monthWheelView.setOnValueChangedListener { _, _, i -> select(year, monthFirst() + i, day) }
        dayWheelView.setOnValueChangedListener { _, _, i -> select(year, month, dayFirst() + i) }
        select(year, month, day, notify = false)
    }

    fun setRange(startValue: DateEntity, endValue: DateEntity, defaultValue: DateEntity?) {
        start = startValue
        end = endValue
        val d = defaultValue ?: endValue
        select(d.year, d.month, d.day, notify = false)
    }

    fun setOnDateSelectedListener(listener: OnDateSelectedListener) {
        this.listener = listener
    }

    private fun monthFirst() = if (year == start.year) start.month else 1

    private fun monthLast() = if (year == end.year) end.month else 12

    private fun dayFirst() = if (year == start.year && month == start.month) start.day else 1

    private fun dayLast(): Int {
        val days = Calendar.getInstance().apply { clear(); set(year, month - 1, 1) }.getActualMaximum(Calendar.DAY_OF_MONTH)
        return if (year == end.year && month == end.month) minOf(end.day, days) else days
    }

    // Clamps the date into the range and shows it on the three wheels.
    private fun select(y: Int, m: Int, d: Int, notify: Boolean = true) {
        year = y.coerceIn(start.year, end.year)
        month = m.coerceIn(monthFirst(), monthLast())
        day = d.coerceIn(dayFirst(), dayLast())
        yearWheelView.setItems((start.year..end.year).map { it.toString() }, year - start.year)
        monthWheelView.setItems((monthFirst()..monthLast()).map { it.toString() }, month - monthFirst())
        dayWheelView.setItems((dayFirst()..dayLast()).map { it.toString() }, day - dayFirst())
        if (notify) listener?.onDateSelected(year, month, day)
    }
}
