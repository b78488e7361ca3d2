/*
 * Wraps a plain lambda as an Observer whose identity is the lambda itself.
 */
package com.norsadex.palm.meow.lib_main.profile

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class LifecycleObserverAdapter<T>(
    private val listener: (T) -> Unit
) : Observer<T>, FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> = listener

    /**
     * Any two wrappers holding the same listener compare equal and hash alike, so a fresh wrapper
     * still matches an earlier one.
     */
    override fun equals(other: Any?): Boolean =
        if (other is Observer<*> && other is FunctionAdapter) {
            functionDelegate == other.functionDelegate
        } else {
            false
        }

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: T) = listener(value)
}
