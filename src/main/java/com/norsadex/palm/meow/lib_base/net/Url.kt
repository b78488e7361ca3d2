/*
 * Holds a mutable base URL, exposed to Java as a static field.
 */
package com.norsadex.palm.meow.lib_base.net

object Url {
    @JvmField
    var baseUrl: String = "https://api.example/"
}
