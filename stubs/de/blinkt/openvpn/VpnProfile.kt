// Stand-in for the OpenVPN library (not served): the profile ConfigParser makes from .ovpn text.
package de.blinkt.openvpn

import android.content.Context
import java.util.UUID

class VpnProfile {
    class Connection(val serverName: String, val serverPort: Int, val proto: String)

    val uuid: UUID = UUID.randomUUID()
    var mName: String = ""
    var mProfileCreator: String = ""
    var mUsername: String = ""
    var mPassword: String = ""
    var mUseUserPassword = false
    var mDevice: String = "tun"
    var mCaCert: String? = null
    val mConnections = mutableListOf<Connection>()

    /** R.string.no_error_found when the profile can be started, else the id of the error text. */
    fun checkProfile(context: Context): Int = when {
        mConnections.isEmpty() -> R.string.no_remote_defined
        !mDevice.startsWith("tun") -> R.string.tap_mode_unsupported
        else -> R.string.no_error_found
    }
}
