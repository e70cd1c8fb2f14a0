/*
 * Caches countries and per-country city servers in Room. Each write stamps the current time, and
 * each read returns data only if isCacheValid accepts that stamp, so a stale or missing entry
 * comes back as null and the caller refetches. Servers are stored as one row per country code
 * holding all of that country's cities, and getCachedServers picks one city out of that row.
 */
package com.main.vpn.servers.cache.servers

import com.main.vpn.servers.db.ServersDao
import com.main.vpn.servers.models.db.LocalCitiesList
import com.main.vpn.servers.models.db.LocalServersList
import com.main.vpn.servers.models.servers.City
import com.main.vpn.servers.models.servers.CityServers
import com.main.vpn.servers.models.servers.Country
import com.main.vpn.servers.utils.cityNameToId
import java.util.Calendar
import java.util.TimeZone

class ServersCacheImpl(private val serversDao: ServersDao) : ServersCache {
    
    override suspend fun getCachedCountries(): List<Country>? {
        val localCities = serversDao.getCountries()
        // When there is no row, lastUpdate is null, which fails validation and gives null.
        return if (isCacheValid(localCities?.lastUpdate)) localCities?.countries else null
    }
    
    override suspend fun cacheCountries(countries: List<Country>) {
        serversDao.insertCities(
            LocalCitiesList(
                lastUpdate = System.currentTimeMillis(),
                countries = countries,
            )
        )
    }
    
    override suspend fun getCachedServers(countryCode: String, city: City): CityServers? {
        val localServersList = serversDao.getServersList(countryCode)
        return if (isCacheValid(localServersList?.lastUpdate)) {
            // Both names pass through cityNameToId, so cities match when their names map to the
            // same id. If no city matches, the result is null even though the cache is valid.
            localServersList?.cities?.find { it.city.cityNameToId() == city.city.cityNameToId() }
        } else {
            null
        }
    }
    
    override suspend fun cacheServers(countryCode: String, servers: List<CityServers>) {
        serversDao.insertServers(
            LocalServersList(
                countryCode = countryCode,
                lastUpdate = System.currentTimeMillis(),
                cities = servers,
            )
        )
    }
    
    // The cache is valid only within the same GMT calendar day as the last update.
    private fun isCacheValid(lastUpdate: Long?): Boolean {
        if (lastUpdate == null) {
            return false
        }
        
        // For example, a stamp at 23:50 GMT on 31 December checked at 00:10 GMT on 1 January is
        // invalid although only 20 minutes have passed. Comparing the year as well keeps a stamp
        // from exactly one year earlier, which has the same DAY_OF_YEAR, from passing.
        val cal: Calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"))
        cal.setTimeInMillis(lastUpdate)
        val lastUpdateDay = cal[Calendar.DAY_OF_YEAR]
        val lastUpdateYear = cal[Calendar.YEAR]
        
        cal.setTimeInMillis(System.currentTimeMillis())
        val currentDay = cal[Calendar.DAY_OF_YEAR]
        val currentYear = cal[Calendar.YEAR]
        
        return currentDay == lastUpdateDay && currentYear == lastUpdateYear
    }
    
}
