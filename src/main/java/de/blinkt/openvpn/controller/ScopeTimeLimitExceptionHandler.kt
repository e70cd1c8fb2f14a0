/*
 * Coroutine exception handler under the given key that logs its own message, distinct from
 * ScopeExceptionHandler's, and then prints the stack trace.
 */
package de.blinkt.openvpn.controller

import android.util.Log

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler

class ScopeTimeLimitExceptionHandler(key: CoroutineExceptionHandler.Key) :
    AbstractCoroutineContextElement(key),
    CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("coroutineException", "scopeTimeLimitExceptionHandler exception occurred")
        exception.printStackTrace()
    }
}
