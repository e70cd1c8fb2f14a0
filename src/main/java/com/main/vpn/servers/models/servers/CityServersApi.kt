/*
 * API form of one city's servers, holding VpnServerApi lists for the servers and backupServers
 * JSON keys.
 */
package com.main.vpn.servers.models.servers

import com.google.gson.annotations.SerializedName

data class CityServersApi(
    @SerializedName("city")
    val city: String,
    @SerializedName("servers")
    var servers: List<VpnServerApi>,
    @SerializedName("backupServers")
    var backupServers: List<VpnServerApi>
)
