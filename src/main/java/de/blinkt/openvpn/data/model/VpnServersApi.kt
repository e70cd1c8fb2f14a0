/*
 * Holds one page of server lists from the API and maps both lists to VpnServer whenever a mapped
 * property is read.
 */
package de.blinkt.openvpn.data.model

import com.google.gson.annotations.SerializedName
import de.blinkt.openvpn.controller.model.VpnServer

/**
 * The JSON key "backup" fills premiumVpnServers, and a missing list stays empty, so its mapped
 * list is empty too.
 */
data class VpnServersApi(
	@SerializedName("vpnServers") val defaultVpnServers: List<VpnServerApi> = emptyList(),
	@SerializedName("backup") val premiumVpnServers: List<VpnServerApi> = emptyList(),
	@SerializedName("totalPages") val totalPages: Int = 0,
	@SerializedName("totalElements") val totalElements: Int = 0,
) {
	val mappedDefaultServers: List<VpnServer>
		get() = mapServers(defaultVpnServers)
	val mappedPremiumServers: List<VpnServer>
		get() = mapServers(premiumVpnServers)

	private fun mapServers(servers: List<VpnServerApi>): List<VpnServer> {
		return servers.map { it.mappedServer }
	}
}
