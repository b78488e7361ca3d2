/*
 * Stores a proxy host and port through MMkvUtils under prefixed keys; reads fall back to an empty
 * host or port 0 when decode yields null.
 */
package com.norsadex.palm.meow.lib_base.manager

import com.norsadex.palm.meow.lib_base.utils.MMkvUtils

object ProxyUtils {

    private val uniquePrefix: String get() = "zhangmiao_"


    private val hostKey: String
        get() = uniquePrefix + "_host"

    fun setHost(host:String){
        MMkvUtils.encode(hostKey, host)
    }

    fun getProxyHost(): String {
        return MMkvUtils.decodeString(hostKey)?:""
    }


    private val portKey: String
        get() = uniquePrefix + "_port"

    fun setPort(port:Int){
        MMkvUtils.encode(portKey, port)
    }

    /**
     * Callers see 0 when no port decodes.
     */
    fun getProxyPort(): Int {
        return MMkvUtils.decodeInt(portKey)?:0
    }

}
