/*
 * Typed wrapper for PostEncryptJsonParam, inheriting every JSON-body builder method unchanged.
 */
package rxhttp.wrapper.param

import com.norsadex.palm.meow.lib_base.param.PostEncryptJsonParam

class RxHttpPostEncryptJsonParam (param: PostEncryptJsonParam) : RxHttpJsonParam(param)
