/*
 * Gson model for configuration that holds privacy policy and user agreement strings plus a nested
 * LicensesBean.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class ConfigBean(
    @SerializedName("privacy_policy")
    val privacyPolicy: String,
    @SerializedName("user_agreement")
    val userAgreement: String,
    @SerializedName("licenses")
    val licenses: LicensesBean
)
