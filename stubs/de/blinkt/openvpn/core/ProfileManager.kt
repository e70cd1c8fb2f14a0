// Stand-in for the OpenVPN library (not served): keeps the profile that is about to be started.
package de.blinkt.openvpn.core

import android.content.Context
import de.blinkt.openvpn.VpnProfile

object ProfileManager {
    @Volatile
    private var temporaryProfile: VpnProfile? = null

    @JvmStatic
    fun setTemporaryProfile(context: Context, profile: VpnProfile) {
        temporaryProfile = profile
    }

    @JvmStatic
    fun getTemporaryProfile(): VpnProfile? = temporaryProfile
}
