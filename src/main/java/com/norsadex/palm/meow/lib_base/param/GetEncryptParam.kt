package com.norsadex.palm.meow.lib_base.param

import android.graphics.Point
import java.io.IOException
import rxhttp.wrapper.param.Method
import rxhttp.wrapper.param.NoBodyParam

/**
 * A GET request param; RxHttpGetEncryptParam wraps it. test is a sample hook that changes nothing.
 */
class GetEncryptParam(url: String) : NoBodyParam(url, Method.GET) {

    @Throws(IOException::class, IllegalArgumentException::class)
    fun <T : Point, R : CharSequence> test(a: List<R>, map: Map<T, R>, vararg b: Array<T>) {
    }
}
