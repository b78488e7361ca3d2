/*
 * Gson maps the server envelope's status_code, msg and data into code, msg and ret. The helpers
 * turn the code into a string, with "-1" when it is absent, and classify code 1 as success and
 * -100 as token timeout.
 */
package com.norsadex.palm.meow.lib_base.request

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class BaseResponse<T> : Serializable {
    @SerializedName("status_code")
    val code: Int? = null

    @SerializedName("msg")
    val msg: String? = null

    @SerializedName("data")
    val ret: T? = null


    fun getCodeString(): String {
        return if (code != null) {
            code.toString()
        } else {
            "-1"
        }
    }

    val isSuccess: Boolean
        get() = if (code == null) {
            false
        } else {
            code == 1
        }

    // token 已过期[-100]
    val isTokenTimeOut: Boolean
        get() = code != null && code == -100

}
