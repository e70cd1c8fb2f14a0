package com.main.vpn.servers.models.db

import com.main.vpn.servers.models.servers.Country

/**
 * Country snapshot; id defaults to 0, while lastUpdate and countries can be replaced.
 */
data class LocalCitiesList(
    val id: Int = 0,
    var lastUpdate: Long,
    var countries: List<Country>
)
