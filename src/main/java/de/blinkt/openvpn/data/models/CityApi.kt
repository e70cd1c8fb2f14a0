/*
 * Gson model of one city entry; JSON "servers" count binds to totalServers.
 */
package de.blinkt.openvpn.data.models

import com.google.gson.annotations.SerializedName

data class CityApi(
    @SerializedName("city")
    val city: String,

    @SerializedName("backup")
    var backup: Boolean,

    @SerializedName("servers")
    var totalServers: Int
)
