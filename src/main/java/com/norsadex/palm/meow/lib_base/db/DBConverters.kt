/*
 * Room type converters that store a Date as its millisecond epoch value and rebuild it on read.
 */
package com.norsadex.palm.meow.lib_base.db

import androidx.room.TypeConverter
import com.google.gson.Gson
import java.util.Date

class DBConverters {
    private val GSON = Gson()

    @TypeConverter
    fun longToDate(time: Long): Date {
        return Date(time)
    }

    @TypeConverter
    fun dateToTime(date: Date): Long {
        return date.time
    }
}
