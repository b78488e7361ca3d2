package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * 优惠券列表
 */
data class CuPonListBean(
    @SerializedName("data")
    var data: MutableList<CuPonListData>
)
