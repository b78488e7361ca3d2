/*
 * Gson model holding a link string and an image string, both mutable.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class CustomerData(
    @SerializedName("link")
    var link: String,
    @SerializedName("image")
    var image: String
)
