/*
 * Wrapper typed directly on PostEncryptJsonParam1, so param needs no cast; test forwards without
 * returning this.
 */
package rxhttp.wrapper.param

import com.norsadex.palm.meow.lib_base.param.PostEncryptJsonParam1

class RxHttpPostEncryptJsonParam1(param: PostEncryptJsonParam1) : RxHttp<PostEncryptJsonParam1,RxHttpPostEncryptJsonParam1>(param) {

    fun test(){
        param.test()
    }

}
