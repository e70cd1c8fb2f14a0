/*
 * Builds an OpenVPN config from a server by decoding its Base64 text as UTF-8, and uses the IP
 * when no city is set.
 */
package com.main.vpn.utils

import android.util.Base64
import com.main.vpn.models.VpnConfig
import com.main.vpn.servers.models.servers.VpnServer

fun VpnServer.toOpenVpnConfig(): VpnConfig {
    val city = city ?: ip
    val text = String(Base64.decode(base64, Base64.DEFAULT), Charsets.UTF_8)
    return VpnConfig.OpenVpnConfig(ip, city, text)
}
