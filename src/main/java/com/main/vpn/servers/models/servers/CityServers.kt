/*
 * One city's VpnServer lists, as stored in LocalServersList; the JSON key backupServers fills
 * backupService.
 */
package com.main.vpn.servers.models.servers

import com.google.gson.annotations.SerializedName

data class CityServers(
    @SerializedName("city")
    val city: String,
    @SerializedName("backupServers")
    val backupService: List<VpnServer>,
    @SerializedName("servers")
    val servers: List<VpnServer>
)
