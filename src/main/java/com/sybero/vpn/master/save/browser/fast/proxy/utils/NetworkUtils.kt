/*
 * Reports whether the device has a usable connection by combining the legacy active network info
 * with the capabilities of the active network. The connectivity manager is looked up once at
 * construction and reused for every check.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.core.content.ContextCompat

class NetworkUtils(context: Context) {
    private val connectivityManager: ConnectivityManager? =
        ContextCompat.getSystemService(context, ConnectivityManager::class.java)

    /**
     * Returns true only when the active network is reported as connected and its capabilities list
     * Wi-Fi, cellular, Ethernet or VPN transport; a missing manager, missing capabilities or a
     * disconnected state all give false.
     */
    fun isNetworkConnected(): Boolean {
        return connectivityManager?.let { cm ->
            val network = cm.activeNetwork
            val activeNetwork = cm.activeNetworkInfo
            val isConnectedOrConnecting = activeNetwork?.isConnected == true
            val capabilities = cm.getNetworkCapabilities(network)

            if (capabilities != null && isConnectedOrConnecting) {
                capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
            } else {
                false
            }
        } ?: false
    }
}
