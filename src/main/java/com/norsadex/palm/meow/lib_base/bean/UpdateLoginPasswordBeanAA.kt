/*
 * Wraps a response whose data field Gson parses with no fixed type, as Any.
 */
package com.norsadex.palm.meow.lib_base.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
class UpdateLoginPasswordBeanAA(@SerializedName("data") val data: Any)
