// Stand-in for the OpenVPN library (not served): the VPN service component the app enables; it
// keeps the activity class that its notification would open.
package de.blinkt.openvpn.core

import android.app.Activity
import android.app.Service
import android.content.Intent
import android.os.IBinder

class OpenVPNService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null

    companion object {
        @Volatile
        private var notificationActivityClass: Class<out Activity>? = null

        @JvmStatic
        fun setNotificationActivityClass(activityClass: Class<out Activity>) {
            notificationActivityClass = activityClass
        }
    }
}
