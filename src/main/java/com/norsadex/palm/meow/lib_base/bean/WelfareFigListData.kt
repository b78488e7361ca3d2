/*
 * Wraps a list of WelfareGifListBean groups read from JSON key "data".
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class WelfareFigListData(
    @SerializedName("data")val data: List<WelfareGifListBean>
)
