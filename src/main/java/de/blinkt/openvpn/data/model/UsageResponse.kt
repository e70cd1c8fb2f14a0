/*
 * Top-level body of getTrafficStats, which wraps the list of Usage entries.
 */
package de.blinkt.openvpn.data.model

data class UsageResponse(val usage: List<Usage>)
