/*
 * Holds the login reply that Gson fills from snake_case JSON keys such as account_id and is_login.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, so absent keys leave nulls and isLogin at 0.
 */
data class DataLogin(
    @SerializedName("token")
    var token:String?=null,
    @SerializedName("account_id")
    var accountId: String?=null,
    @SerializedName("mobile")
    var mobile: String?=null,
    @SerializedName("id")
    var id: String?=null,
    @SerializedName("is_login")
    var isLogin: Int = 0
)
