/*
 * Holds one city's primary and backup VpnServer lists, as built by toCitySevers.
 */
package de.blinkt.openvpn.data.model

import com.google.gson.annotations.SerializedName
import de.blinkt.openvpn.controller.model.VpnServer

data class CityServers(
    @SerializedName("city")
    val city: String,
    @SerializedName("backupServers")
    val backupService: List<VpnServer>,
    @SerializedName("servers")
    val servers: List<VpnServer>
)
