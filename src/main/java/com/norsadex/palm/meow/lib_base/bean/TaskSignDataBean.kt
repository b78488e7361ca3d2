/*
 * Holds the score field from JSON, kept as a String rather than a number.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class TaskSignDataBean(
    @SerializedName("score")
    var score: String
)
