/*
 * Maps a cumulative megabyte total to a usage tier and sends a Firebase Analytics event the first
 * time each higher tier is reached; the highest logged tier is kept only in this instance.
 */
package de.blinkt.openvpn.utils

import android.content.Context
import android.util.Log
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import de.blinkt.openvpn.data.model.TrafficUsageEvent
import java.util.UUID

class TrafficTracker(private val context: Context) {

    private var highestTrafficEventLogged: TrafficUsageEvent? = null

    fun trackTrafficUsage(totalUsedMegabytes: Int) {
        when {
            totalUsedMegabytes <= TrafficUsageEvent.MB_500.limit -> {
                TrafficUsageEvent.MB_500
            }
            totalUsedMegabytes <= TrafficUsageEvent.MB_1000.limit -> {
                TrafficUsageEvent.MB_1000
            }
            else -> TrafficUsageEvent.MB_1000_PLUS
        }.also { event ->
            // Only log a usage tier higher than any tier already logged
            highestTrafficEventLogged?.let {
                // This return leaves trackTrafficUsage itself; for example, after MB_1000 was
                // logged, a total of 300 maps to MB_500 and nothing is sent.
                if (event.ordinal <= it.ordinal) return
            }
            logTrafficUsageEvent(event.firebaseEvent)
            highestTrafficEventLogged = event
        }
    }

    private fun logTrafficUsageEvent(event:String){
        Log.d("TRAFFIC_EVENT", "event:$event")
        // Each event carries a fresh random uid, so separate events share no identifier.
        FirebaseAnalytics.getInstance(context).logEvent(event, bundleOf("uid" to UUID.randomUUID().toString()))
    }

}
