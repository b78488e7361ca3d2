/*
 * Wraps an onBack callback as a function object that just calls it.
 */
package com.norsadex.palm.meow.lib_common.compose

internal class WebScreenBackAction(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBack()
    }
}
