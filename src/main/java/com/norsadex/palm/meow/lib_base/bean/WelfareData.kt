/*
 * Holds WelfareGameBean items; without @SerializedName, Gson matches the property name "data".
 */
package com.norsadex.palm.meow.lib_base.bean

data class WelfareData(
    val data: List<WelfareGameBean>
)
