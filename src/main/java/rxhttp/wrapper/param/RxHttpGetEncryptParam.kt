/*
 * Chained-builder wrapper for GetEncryptParam requests; its extra method forwards to the
 * underlying param.
 */
package rxhttp.wrapper.param

import android.graphics.Point
import com.norsadex.palm.meow.lib_base.param.GetEncryptParam
import java.io.IOException

class RxHttpGetEncryptParam(param: GetEncryptParam) : RxHttpNoBodyParam(param) {

    /**
     * The vararg is re-spread with * and this is returned so chaining continues.
     */
    @Throws(IOException::class, IllegalArgumentException::class)
    fun <T : Point, R : CharSequence> test(a: List<R>, map: Map<T, R>, vararg b: Array<T>): RxHttpGetEncryptParam {
        (param as GetEncryptParam).test(a, map, *b)
        return this
    }
}
