/*
 * Gson wrapper for the "cities" array, each entry a city with its servers.
 */
package de.blinkt.openvpn.data.models

import com.google.gson.annotations.SerializedName

data class ServersResponseApi(
    @SerializedName("cities")
    val cities: List<CityServersApi> = emptyList()
)
