/*
 * Form-body builder wrapper for PostEncryptFormParam whose methods cast the param and forward to
 * it.
 */
package rxhttp.wrapper.param

import com.norsadex.palm.meow.lib_base.param.PostEncryptFormParam

class RxHttpPostEncryptFormParam(param: PostEncryptFormParam) : RxHttpFormParam(param) {

    fun test1(s: String): RxHttpPostEncryptFormParam {
        (param as PostEncryptFormParam).test1(s);
        return this;
    }

    fun test2(a: Long, b: Float): RxHttpPostEncryptFormParam {
        (param as PostEncryptFormParam).test2(a, b)
        return this;
    }

    /**
     * Unlike test1 and test2, this returns the param's Int result rather than this, so it ends a
     * chain.
     */
    fun add(a: Int, b: Int): Int {
        return (param as PostEncryptFormParam).add(a, b);
    }

}
