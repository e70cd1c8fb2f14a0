// Stand-in for Firebase Analytics (not served): events go to the log only.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log

class FirebaseAnalytics private constructor() {

    fun logEvent(name: String, params: Bundle?) {
        val extras = params?.keySet()?.joinToString { "$it=${params.get(it)}" }.orEmpty()
        Log.d(TAG, "$name {$extras}")
    }

    companion object {
        private const val TAG = "FirebaseAnalytics"
        internal val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
