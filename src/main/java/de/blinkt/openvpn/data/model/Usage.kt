/*
 * One traffic-checker entry, pairing an IP address with its free amount as a Double.
 */
package de.blinkt.openvpn.data.model

data class Usage(
    val ip: String,
    val free: Double
)
