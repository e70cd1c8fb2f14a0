/*
 * Holds analytics event name constants and logs a named event to Firebase Analytics with an empty
 * parameter bundle.
 */
package com.main.vpn.utils

import android.content.Context
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics

object VPNControllerEvents {
    const val SECOND_SUCCESSFUL_SERVER = "second_successful_server"
    const val THIRD_SUCCESSFUL_SERVER = "third_successful_server"
    const val FOURTH_SUCCESSFUL_SERVER = "fourth_successful_server"
    const val FIRST_SUCCESSFUL_SERVER = "first_successful_server"
    const val EVENT_TAG = "checkFirebaseEvents"

    /**
     * Gets the analytics instance on each call and passes the event name through unchanged.
     */
    fun logEvent(context: Context, event: String) {
        FirebaseAnalytics.getInstance(context).logEvent(event, bundleOf())
    }
}
