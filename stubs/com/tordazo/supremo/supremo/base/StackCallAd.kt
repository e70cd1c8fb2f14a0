// Stand-in for the Supremo ad library's deferred calls (the library is not served): each call
// runs on the main thread once its delay has passed.
package com.tordazo.supremo.supremo.base

import android.os.Handler
import android.os.Looper

class StackCallAd {
    private val handler = Handler(Looper.getMainLooper())

    fun addCall(call: () -> Unit, delayMillis: Long) {
        handler.postDelayed(call, delayMillis)
    }
}
