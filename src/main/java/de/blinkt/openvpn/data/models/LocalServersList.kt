/*
 * Pairs one country code with its CityServers list and a lastUpdate value.
 */
package de.blinkt.openvpn.data.models

import de.blinkt.openvpn.data.model.CityServers

data class LocalServersList(
    val countryCode: String,
    var lastUpdate: Long,
    var cities: List<CityServers>
)
