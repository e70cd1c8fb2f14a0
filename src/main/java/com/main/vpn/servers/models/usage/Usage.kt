/*
 * Pairs a server IP string with a free value stored as a Double.
 */
package com.main.vpn.servers.models.usage

data class Usage(
    val ip: String,
    val free: Double
)
