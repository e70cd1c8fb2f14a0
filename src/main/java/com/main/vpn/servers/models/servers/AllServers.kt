/*
 * Holds VpnServer entries split into a free list and a premium list.
 */
package com.main.vpn.servers.models.servers

data class AllServers(
    val free: List<VpnServer>,
    val premium: List<VpnServer>,
)
