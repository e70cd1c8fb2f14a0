/*
 * Gson model of an API city, mapping the JSON servers count to totalServers.
 */
package com.main.vpn.servers.models.servers

import com.google.gson.annotations.SerializedName

data class CityApi(
    @SerializedName("city")
    val city: String,
    @SerializedName("backup")
    var backup: Boolean,
    @SerializedName("servers")
    var totalServers: Int
)
