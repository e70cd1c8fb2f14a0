/*
 * Declares the server operations: listing countries, fetching servers per city, recording failed
 * IPs, choosing an optimal server and pinging for a ConnectionState.
 */
package com.main.vpn.servers.repo

import com.main.vpn.servers.api.ConnectionState
import com.main.vpn.servers.models.servers.City
import com.main.vpn.servers.models.servers.CityServers
import com.main.vpn.servers.models.servers.Country
import com.main.vpn.servers.models.servers.VpnServer

interface ServersRepo {
    suspend fun getCountries(): List<Country>
    /**
     * The result is nullable, so callers must handle a missing CityServers.
     */
    suspend fun getServers(country: Country, city: City): CityServers?
    fun addFailServer(ip: String)
    /**
     * Chooses from the caller's list without suspending, and may return null.
     */
    fun findOptimalServers(servers: List<VpnServer>): VpnServer?
    suspend fun findOptimalPremiumServer(): VpnServer?
    suspend fun findOptimalFreeServer(): VpnServer?
    suspend fun pingServer() : ConnectionState
}
