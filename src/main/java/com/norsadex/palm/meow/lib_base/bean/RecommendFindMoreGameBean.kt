/*
 * Wraps the list of RecommendFindMoreGameBeanData that Gson reads from the JSON "data" array.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class RecommendFindMoreGameBean(
    @SerializedName("data")
    var data: ArrayList<RecommendFindMoreGameBeanData>
)
