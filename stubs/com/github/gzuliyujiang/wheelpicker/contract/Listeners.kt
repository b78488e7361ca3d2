// Stand-in for the wheel picker's listeners (com.github.gzuliyujiang.wheelpicker.contract), which no registry
// reachable here serves.
package com.github.gzuliyujiang.wheelpicker.contract

fun interface OnOptionSelectedListener {
    fun onOptionSelected(position: Int, item: Any?)
}

fun interface OnDateSelectedListener {
    fun onDateSelected(year: Int, month: Int, day: Int)
}
