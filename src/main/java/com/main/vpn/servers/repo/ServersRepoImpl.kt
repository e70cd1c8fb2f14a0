/*
 * Supplies VPN country and city server lists, reading ServersCache first and calling ServersApi
 * only on a miss, then writing non-empty results back. It also picks a server to connect to,
 * skipping any IP reported through addFailServer. Free servers are ranked by ping, then by active
 * sessions. Premium servers follow the order of a usage list that is fetched once and kept in
 * memory.
 */
package com.main.vpn.servers.repo

import com.main.vpn.servers.api.ConnectionState
import com.main.vpn.servers.api.ServersApi
import com.main.vpn.servers.cache.servers.ServersCache
import com.main.vpn.servers.models.servers.City
import com.main.vpn.servers.models.servers.CityServers
import com.main.vpn.servers.models.servers.Country
import com.main.vpn.servers.models.servers.VpnServer
import com.main.vpn.servers.models.usage.UsageResponse
import com.main.vpn.servers.utils.cityNameToId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServersRepoImpl(
    private val cache: ServersCache,
    private val api: ServersApi
) : ServersRepo {
    /**
     * Kept for the repository's lifetime and never refreshed once a fetch succeeds; a failed fetch
     * leaves it null, so the next call retries.
     */
    private var usageData: UsageResponse? = null
    /**
     * Only grows; both selection paths exclude these IPs.
     */
    private val failedServers: MutableList<String> = mutableListOf()

    override suspend fun getCountries(): List<Country> = withContext(Dispatchers.IO) {
        cache.getCachedCountries() ?: run {
            val countries = api.fetchCountries()
            cache.cacheCountries(countries)
            countries
        }
    }

    override suspend fun getServers(country: Country, city: City): CityServers? = withContext(Dispatchers.IO) {
        cache.getCachedServers(country.country, city)?.let { return@withContext it }

        try {
            api.fetchServers(country.country).let { servers ->
                if (servers.isNotEmpty()) {
                    cache.cacheServers(country.country, servers)
                }
                // Compares cityNameToId of both names rather than the raw strings.
                servers.find { it.city.cityNameToId() == city.city.cityNameToId() }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun findOptimalServers(servers: List<VpnServer>): VpnServer? {
        // For example, ping 40 with 5 sessions loses to ping 40 with 2 sessions.
        val filtered = servers.filter { it.backup == false && !failedServers.contains(it.ip) }
        val sorted = filtered.sortedWith(compareBy({ it.ping }, { it.activeSessions }))
        // Fall back to the lowest ping among all servers when no usable one is left
        return sorted.firstOrNull() ?: servers.minByOrNull { it.ping }
    }

    override suspend fun findOptimalFreeServer(): VpnServer? {
        return findOptimalServers(api.fetchAllServers().free)
    }

    override suspend fun findOptimalPremiumServer(): VpnServer? {
        val servers = api.fetchAllServers().premium
        val servIps = servers.map { it.ip }.toSet()
        val data = getUsageData()
        // Takes the first usage entry whose IP is a premium server and has not failed, and matches
        // it against each server's trimmed IP; returns null when no usage data is available.
        return data?.usage?.firstOrNull { servIps.contains(it.ip) && !failedServers.contains(it.ip) }?.ip?.let { ip ->
            servers.firstOrNull { it.ip.trim() == ip }
        }
    }

    private suspend fun getUsageData(): UsageResponse? {
        usageData?.let { return it }
        try {
            usageData = api.fetchServerUsageStats()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return usageData
    }

    override fun addFailServer(ip: String) {
        failedServers.add(ip)
    }

    override suspend fun pingServer(): ConnectionState {
        return try {
            api.checkApi()
        } catch (e: Exception) {
            // A message-less exception yields the text "null".
            ConnectionState.Error(e.message.toString())
        }
    }
}
