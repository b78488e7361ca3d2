package com.norsadex.palm.meow.lib_base.ext

import android.view.View

/** Function forms of the Float.dp / Float.sp conversions and View.visible(), as adapters call them. */
fun getDp(value: Float): Int = value.dp

fun getSp(value: Float): Float = value.sp.toFloat()

fun View.visiable() = visible()
