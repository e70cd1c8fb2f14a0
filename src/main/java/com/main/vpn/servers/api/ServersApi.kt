package com.main.vpn.servers.api

import com.main.vpn.servers.models.servers.AllServers
import com.main.vpn.servers.models.servers.CityServers
import com.main.vpn.servers.models.servers.Country
import com.main.vpn.servers.models.usage.UsageResponse

/**
 * Declares the suspending calls for all servers, countries, per-country city servers, usage
 * statistics and an API reachability check returning a ConnectionState.
 */
interface ServersApi {
    suspend fun fetchAllServers(): AllServers
    suspend fun fetchCountries(): List<Country>
    suspend fun fetchServers(countryCode: String): List<CityServers>
    suspend fun fetchServerUsageStats(): UsageResponse
    suspend fun checkApi(): ConnectionState
}
