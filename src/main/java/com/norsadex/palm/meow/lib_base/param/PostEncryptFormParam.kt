package com.norsadex.palm.meow.lib_base.param

import rxhttp.wrapper.param.FormParam
import rxhttp.wrapper.param.Method

/**
 * A POST form param; RxHttpPostEncryptFormParam wraps it. test1 and test2 are sample hooks that change nothing.
 */
class PostEncryptFormParam(url: String) : FormParam(url, Method.POST) {

    fun test1(s: String) {
    }

    fun test2(a: Long, b: Float) {
    }

    fun add(a: Int, b: Int): Int = a + b
}
