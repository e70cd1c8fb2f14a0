/*
 * Keeps a showRateUsDialog preference that reads true until doNotShowDialogAgain stores false, and
 * relays Boolean events from sendEvent to closeFlow collectors.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.content.Context
import android.content.SharedPreferences

import kotlinx.coroutines.channels.BroadcastChannel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow

class RateDialogWhenLoseAppHandler(val context: Context, val sharedPreferences: SharedPreferences) {


    fun showRateDialog(): Boolean {
        return sharedPreferences.getBoolean("showRateUsDialog", true)
    }

    fun doNotShowDialogAgain() {
        sharedPreferences.edit().putBoolean("showRateUsDialog", false).apply()
    }

    /**
     * Each closeFlow collector opens its own subscription and receives only values sent after it
     * subscribes.
     */
    private val channel = BroadcastChannel<Boolean>(1)

    suspend fun sendEvent(event: Boolean) {
        channel.send(event)
    }

    val closeFlow: Flow<Boolean>
        get() = channel.asFlow()

}
