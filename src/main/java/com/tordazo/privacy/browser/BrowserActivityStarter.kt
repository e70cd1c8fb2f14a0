package com.tordazo.privacy.browser

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent

/**
 * Starts the private browser; [onBlocked] runs when it cannot be opened (the caller then offers
 * its server list).
 */
class BrowserActivityStarter(private val activity: Activity) {

    fun startActivity(intent: Intent, onBlocked: () -> Unit) {
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            onBlocked()
        }
    }
}
