/*
 * Logs each event name to logcat under the EVENTS tag and then to Firebase Analytics with empty
 * parameters; the fragment and activity versions forward to the context version.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.ext

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import com.google.firebase.analytics.FirebaseAnalytics

fun Context.logEvent(event: String) {
    Log.d("EVENTS", "Event:${event}")
    return FirebaseAnalytics.getInstance(this).logEvent(event, bundleOf())
}

fun Fragment.logEvent(event: String) {
    return requireContext().logEvent(event)
}

fun Activity.logEvent(event: String) {
    return this.applicationContext.logEvent(event)
}
