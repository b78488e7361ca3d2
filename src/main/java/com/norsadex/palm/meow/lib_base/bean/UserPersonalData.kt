/*
 * Same shape as UserPersonalBean: a nullable Boolean under JSON key "data".
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class UserPersonalData(@SerializedName("data") var data: Boolean? = null)
