/*
 * Closed set of connection states: disconnected, connected, or in progress with an integer
 * progress value.
 */
package com.main.vpn.models

sealed class VpnConnectionState {
    data class Disconnected(
        val idle: Boolean = true
    ) : VpnConnectionState()

    data class InProgress(
        val progress: Int
    ) : VpnConnectionState()

    data object Connected : VpnConnectionState()
}
