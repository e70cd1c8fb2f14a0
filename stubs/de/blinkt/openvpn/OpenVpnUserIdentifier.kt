// Stand-in for the OpenVPN library (not served): a per-install user name, made once and kept in
// the app's preferences.
package de.blinkt.openvpn

import android.content.Context
import java.util.UUID

class OpenVpnUserIdentifier(context: Context) {
    val username: String = context.getSharedPreferences("openvpn_user", Context.MODE_PRIVATE).let { prefs ->
        prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also { prefs.edit().putString(KEY, it).apply() }
    }

    private companion object {
        const val KEY = "username"
    }
}
