/*
 * Wraps one RecentGameWelfareBean under the JSON "data" key, which stays reassignable.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class RecentGameWelfareData(
    @SerializedName("data")
    var data: RecentGameWelfareBean
)
