/*
 * Wraps a list of Usage entries, each an IP and free value.
 */
package com.main.vpn.servers.models.usage

data class UsageResponse(
    val usage: List<Usage>
)
