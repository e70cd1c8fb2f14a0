/*
 * Extensions that restart or end the app process, compare the system screen height with a fixed
 * pixel limit, and report whether the active network uses Wi-Fi, cellular or Ethernet transport.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import kotlin.system.exitProcess

const val MIN_HEIGHT_SCREEN = 1400

fun Context.restartApp() {
    with(packageManager) {
        // The restart task is started before the process exits, so the exit call must stay after
        // startActivity.
        val intent = getLaunchIntentForPackage(packageName)
        startActivity(Intent.makeRestartActivityTask(intent?.component))
        Runtime.getRuntime().exit(0)
    }
}

fun Context.isHeightScreen(): Boolean {
    // Reads system display metrics, not this context's; for example, a height of 1600 px returns
    // true and exactly 1400 returns false.
    return Resources.getSystem().displayMetrics.heightPixels > MIN_HEIGHT_SCREEN
}

fun Activity.closeApp() {
    // Clear the intent, remove the task and then terminate the process
    setIntent(null);
    finishAndRemoveTask();
    exitProcess(0);
}
fun Context.isInternetAvailable(): Boolean {
    var isConnected = false

    try {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?

        if (connectivityManager != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(
                connectivityManager.activeNetwork
            )

            if (networkCapabilities != null) {
                // Only these three transports count, and a missing manager, missing capabilities
                // or any exception leaves the result false.
                isConnected = networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            }
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return isConnected
}
