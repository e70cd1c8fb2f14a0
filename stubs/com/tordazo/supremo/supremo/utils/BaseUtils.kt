// Stand-in for the Supremo ad library's helpers (the library is not served).
package com.tordazo.supremo.supremo.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object BaseUtils {
    /** True when the active network has internet capability. */
    fun isInternetAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
