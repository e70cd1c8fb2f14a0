/*
 * Contract for a local cache of the country list and of each country's city servers. A getter
 * returns null when no usable entry is cached.
 */
package com.main.vpn.servers.cache.servers

import com.main.vpn.servers.models.servers.City
import com.main.vpn.servers.models.servers.CityServers
import com.main.vpn.servers.models.servers.Country

interface ServersCache {
    suspend fun getCachedCountries(): List<Country>?
    
    suspend fun cacheCountries(countries: List<Country>)
    
    /**
     * Looks up a single city within the cached list for a country.
     */
    suspend fun getCachedServers(countryCode: String, city: City): CityServers?
    
    suspend fun cacheServers(countryCode: String, servers: List<CityServers>)
}
