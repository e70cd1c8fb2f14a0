/*
 * Logs one Firebase Analytics event whose name is fixed when the sender is built. The controller's
 * currentDate goes under the key time, and each send also writes the name to the debug log.
 */
package de.blinkt.openvpn.controller

import android.os.Bundle
import android.util.Log

import com.google.firebase.analytics.FirebaseAnalytics

internal class FirebaseEventSender(private val eventName: String, private val controller: VpnController) {
    fun send() {
        Log.d("checkFirebaseEvents", eventName)
        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(controller.context)
        val bundle: Bundle = Bundle()
        bundle.putString("time", controller.currentDate)
        mFirebaseAnalytics.logEvent(eventName, bundle)
    }
}
