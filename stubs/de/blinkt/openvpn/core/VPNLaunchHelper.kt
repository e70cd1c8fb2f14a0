// Stand-in for the OpenVPN library (not served): "starts" a profile without a tunnel. A profile
// that passes checkProfile gets an OpenVPNThread that reports CONNECTING, CONNECTED and speeds;
// any other profile is refused with a DISCONNECTED report carrying the error text.
package de.blinkt.openvpn.core

import android.content.Context
import de.blinkt.openvpn.R
import de.blinkt.openvpn.VpnProfile

object VPNLaunchHelper {
    @JvmStatic
    fun startOpenVpn(profile: VpnProfile, context: Context, startReason: String?, replaceConnection: Boolean) {
        val check = profile.checkProfile(context)
        if (check != R.string.no_error_found) {
            VpnStatus.updateState("NOPROCESS", context.getString(check), check, ConnectionStatus.LEVEL_DISCONNECTED)
            return
        }
        OpenVPNThread.start(profile)
    }
}
