/*
 * Holds three license strings, each read by Gson from its own snake_case JSON key, such as
 * business_license.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class LicensesBean(
    @SerializedName("business_license")
    val businessLicense: String,
    @SerializedName("television_license")
    val televisionLicense: String,
    @SerializedName("culture_license")
    val cultureLicense: String
)
