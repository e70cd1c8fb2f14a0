/*
 * Per-engine connection settings; the OpenVPN variant holds its configuration as a single String.
 */
package com.main.vpn.models

sealed class VpnConfig {
    data class OpenVpnConfig(
        val serverAddress: String,
        val serverName: String,
        val ovpnConfig: String
    ) : VpnConfig()
}
