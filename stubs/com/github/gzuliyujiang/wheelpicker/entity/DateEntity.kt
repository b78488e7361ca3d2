// Stand-in for the wheel picker's date (com.github.gzuliyujiang.wheelpicker.entity.DateEntity), which no registry
// reachable here serves. month is 1..12.
package com.github.gzuliyujiang.wheelpicker.entity

import java.util.Calendar

class DateEntity private constructor(val year: Int, val month: Int, val day: Int) {
    companion object {
        @JvmStatic
        fun today(): DateEntity = Calendar.getInstance().let {
            DateEntity(it.get(Calendar.YEAR), it.get(Calendar.MONTH) + 1, it.get(Calendar.DAY_OF_MONTH))
        }

        @JvmStatic
        fun target(year: Int, month: Int, day: Int) = DateEntity(year, month, day)
    }
}
