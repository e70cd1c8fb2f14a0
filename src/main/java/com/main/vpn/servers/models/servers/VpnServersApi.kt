/*
 * Holds one paged server-list response as two lists plus page counts, and maps each list to
 * VpnServer through VpnServerApi.getMappedServer.
 */
package com.main.vpn.servers.models.servers

import com.google.gson.annotations.SerializedName

data class VpnServersApi(
    @SerializedName("vpnServers")
    val defaultVpnServers : List<VpnServerApi> = emptyList(),
    @SerializedName("backup")
    val premiumVpnServers: List<VpnServerApi> = emptyList(),
    @SerializedName("totalPages")
    val totalPages: Int = 0,
    @SerializedName("totalElements")
    val totalElements: Int = 0,
) {
    fun getMappedDefaultServers(): List<VpnServer> {
        return mapServers(defaultVpnServers)
    }

    /**
     * The premium list comes from the JSON key "backup".
     */
    fun getMappedPremiumServers(): List<VpnServer> {
        return mapServers(premiumVpnServers)
    }

    private fun mapServers(servers: List<VpnServerApi>): List<VpnServer> {
        // Keeps the input order, and an empty list gives an empty result.
        return servers.map { it.getMappedServer() }
    }
}
