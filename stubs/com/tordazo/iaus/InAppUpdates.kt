// Stand-in for the in-app updates library (not served): no app store here, so no update is ever
// available and nothing is shown.
package com.tordazo.iaus

import android.app.Activity
import android.util.Log

class InAppUpdates(private val activity: Activity) {
    fun triggerUpdate() {
        Log.d("InAppUpdates", "no update available for ${activity.packageName}")
    }
}
