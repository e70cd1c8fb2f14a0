/*
 * Adapts a plain function to a LiveData Observer, with equality and hash code taken from the
 * wrapped function.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.lifecycle.Observer

import kotlin.Function

internal class LifecycleObserverAdapter(
    private val function: Function1<Any?, Unit>
) : androidx.lifecycle.Observer<Any?>, kotlin.jvm.internal.FunctionAdapter {

    /**
     * Another observer counts as equal only if it is also a FunctionAdapter wrapping an equal
     * function, which lets a second adapter around the same function match this one.
     */
    override fun equals(other: Any?): Boolean = when {
        other is Observer<*>
                && other is kotlin.jvm.internal.FunctionAdapter
                && functionDelegate == other.functionDelegate -> true

        else -> false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int = functionDelegate.hashCode()

    override fun onChanged(value: Any?) = function(value)
}
