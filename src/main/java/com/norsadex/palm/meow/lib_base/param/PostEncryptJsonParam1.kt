package com.norsadex.palm.meow.lib_base.param

import rxhttp.wrapper.param.JsonParam
import rxhttp.wrapper.param.Method

/**
 * A POST JSON param; RxHttpPostEncryptJsonParam1 wraps it. test is a sample hook that changes nothing.
 */
class PostEncryptJsonParam1(url: String) : JsonParam(url, Method.POST) {

    fun test() {
    }
}
