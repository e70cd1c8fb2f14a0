/*
 * Sends named Firebase Analytics events in the background, each with a "time" string parameter
 * holding the moment of sending. Each sendEvent call returns at once and launches its own
 * coroutine on a shared IO scope.
 */
package com.main.base_module.firebase

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.firebase.analytics.FirebaseAnalytics
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FirebaseEventSender(private val context: Context) {

    companion object {
        private const val TAG = "FIREBASE_EVENT"
    }

    /**
     * Dispatchers.IO keeps the Firebase instance lookup and event logging off the caller's thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO + Job())

    fun sendEvent(eventName: String) {
        scope.launch {
            Log.d(TAG, eventName)
            val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
            val params = Bundle().apply { putString("time", getCurrentDate()) }
            firebaseAnalytics.logEvent(eventName, params)
        }
    }

    private fun getCurrentDate(): String {
        // A new formatter on each call avoids sharing a SimpleDateFormat across IO threads. It
        // gives day/month/year and 24-hour time to the second in the default time zone.
        val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        return sdf.format(Date())
    }
}
