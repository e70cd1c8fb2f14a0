package de.blinkt.openvpn.data

/**
 * Speed of the tunnel as the engine's speed listener reports it, in bytes per second.
 */
data class VpnNetStats(
    val download: Long,
    val upload: Long
)
