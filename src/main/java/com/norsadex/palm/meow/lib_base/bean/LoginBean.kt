/*
 * Wraps the login response; its "data" object lands in a reassignable field.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class LoginBean(
    @SerializedName("data")
    var data: DataLogin
)
