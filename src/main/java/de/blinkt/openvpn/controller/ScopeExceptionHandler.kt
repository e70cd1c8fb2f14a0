/*
 * Coroutine exception handler stored in a context under the given key. For any exception it
 * handles, it only logs a fixed error message and prints the stack trace.
 */
package de.blinkt.openvpn.controller

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ScopeExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("coroutineException", "scopeExceptionHandler exception occurred")
        exception.printStackTrace()
    }
}
