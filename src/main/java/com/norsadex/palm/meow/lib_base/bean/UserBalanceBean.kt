/*
 * Wraps the list of balance records found under the data key.
 */
package com.norsadex.palm.meow.lib_base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class UserBalanceBean(@SerializedName("data") val data: MutableList<UserBalanceData> )
