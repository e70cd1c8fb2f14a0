/*
 * Gson model pairing a city name with its server list and, separately, its backup server list.
 */
package de.blinkt.openvpn.data.models

import com.google.gson.annotations.SerializedName

import de.blinkt.openvpn.data.model.VpnServerApi

data class CityServersApi(
    @SerializedName("city")
    val city: String,

    @SerializedName("servers")
    var servers: List<VpnServerApi>,

    @SerializedName("backupServers")
    var backupServers: List<VpnServerApi>
)
