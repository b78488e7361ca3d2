/*
 * Holds a nullable Boolean read by Gson from key "data"; null if absent.
 */
package com.norsadex.palm.meow.lib_base.bean

import com.google.gson.annotations.SerializedName

data class UserPersonalBean(@SerializedName("data") var data: Boolean? = null)
