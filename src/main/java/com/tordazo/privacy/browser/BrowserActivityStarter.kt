package com.tordazo.privacy.browser

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Starts the private browser only while a VPN carries the traffic; otherwise calls [onBlocked]
 * (the caller then offers its server list).
 */
class BrowserActivityStarter(private val activity: Activity) {

    fun startActivity(intent: Intent, onBlocked: () -> Unit) {
        if (isVpnActive()) {
            activity.startActivity(intent)
        } else {
            onBlocked()
        }
    }

    private fun isVpnActive(): Boolean {
        val manager = activity.getSystemService(ConnectivityManager::class.java) ?: return false
        val network = manager.activeNetwork ?: return false
        return manager.getNetworkCapabilities(network)?.hasTransport(NetworkCapabilities.TRANSPORT_VPN) == true
    }
}
