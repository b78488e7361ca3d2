package com.norsadex.palm.meow.lib_base.bean

/**
 * What an H5 page asks the app to open when it completes; type is a number as text.
 */
data class GoToActivityBean(val type: String)
