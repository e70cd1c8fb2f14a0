package com.main.vpn.servers.models.db

import com.main.vpn.servers.models.servers.CityServers

/**
 * Cities for one country; countryCode is fixed, but lastUpdate and cities are mutable.
 */
data class LocalServersList(
    val countryCode: String,
    var lastUpdate: Long,
    var cities: List<CityServers>
)
