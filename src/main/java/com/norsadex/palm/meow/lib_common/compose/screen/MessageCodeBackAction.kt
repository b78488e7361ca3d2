/*
 * Adapts the given back callback into a function object that forwards each call.
 */
package com.norsadex.palm.meow.lib_common.compose.screen

/**
 * 返回回调
 */
class MessageCodeBackAction(private val onBack: () -> Unit) : () -> Unit {
    override fun invoke() {
        onBack.invoke()
    }
}
