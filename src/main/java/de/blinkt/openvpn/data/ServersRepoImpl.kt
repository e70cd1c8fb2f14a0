/*
 * Serves VPN country lists and per-country server lists from a local DAO cache, falling back to
 * the Retrofit API when the cache is missing, empty or stale. Countries stay fresh for three days
 * and server lists for one day per country, and fresh API results are written back to the DAO.
 * getCountries marks the city that matches the controller's selected VPN. getInitialServer chains
 * getCountries, getServers and findOptimalServers to choose a random free location and its best
 * server.
 */
package de.blinkt.openvpn.data

import de.blinkt.openvpn.controller.VpnController
import de.blinkt.openvpn.controller.model.VpnServer
import de.blinkt.openvpn.data.api.RetrofitBuilder
import de.blinkt.openvpn.data.db.ServersDao
import de.blinkt.openvpn.data.model.City
import de.blinkt.openvpn.data.model.CityServers
import de.blinkt.openvpn.data.model.Country
import de.blinkt.openvpn.data.model.cityNameToId
import de.blinkt.openvpn.data.model.toCitySevers
import de.blinkt.openvpn.data.models.LocalCitiesList
import de.blinkt.openvpn.data.models.LocalServersList
import de.blinkt.openvpn.data.models.toCountryList
import java.util.concurrent.TimeUnit
import kotlin.comparisons.compareBy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.await

class ServersRepoImpl(private val serversDao: ServersDao) : ServersRepo {

    private var cachedResponse: List<Country>? = null
    private val apiService = RetrofitBuilder.apiService2

    override suspend fun getServers(country: Country, city: City): CityServers? {
        return withContext(Dispatchers.IO) {
            val cachedServers = serversDao.getServersList(country.country)
            // The cached list is used only while it is at most one day old and has at least one
            // city, so a list saved 25 hours ago is fetched again.
            if (cachedServers != null && System.currentTimeMillis() - cachedServers.lastUpdate <= TimeUnit.DAYS.toMillis(1) && cachedServers.cities.isNotEmpty()) {
                prepareCityServers(cachedServers.cities, city)
            } else {
                try {
                    val response = apiService.getServers(country.country)
                    val cities = response.cities.toCitySevers()
                    // A failed cache write is only logged, so the freshly fetched cities are still
                    // returned.
                    try {
                        serversDao.insertServers(
                            LocalServersList(
                                country.country,
                                System.currentTimeMillis(),
                                cities
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        prepareCityServers(cities, city)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }
        }
    }

    private fun prepareCityServers(
        cities: List<CityServers>,
        city: City
    ): CityServers? {
        // Both names go through cityNameToId before comparing, and null is returned when no city
        // matches.
        return cities.firstOrNull { it.city.cityNameToId() == city.city.cityNameToId() }
    }

    override suspend fun getInitialServer(): VpnServer? {
        try {
            val countries = getCountries()
            // first throws when every country is premium or the list is empty, for example after
            // getCountries failed and returned an empty list; random throws on a country with no
            // cities, and the catch below turns both cases into null.
            val randomCountry = countries.shuffled().first { !it.premium }
            val randomCity = randomCountry.cities.random()
            val randomServers = getServers(randomCountry, randomCity)
            var optimalServer: VpnServer? = null
            val servers = randomServers?.servers
            if (servers != null) {
                val server = findOptimalServers(servers)
                // The controller's optimal server is set only when none is set yet, but the server
                // found here is returned either way.
                if (VpnController.INSTANCE.optimalServer == null) {
                    VpnController.INSTANCE.optimalServer = server
                }
                optimalServer = server
            }
            return optimalServer
        } catch (e: Throwable) {
            return null
        }
    }

    /**
     * Backup servers are dropped, then servers are sorted by ping with activeSessions as the
     * tie-break. Pings 40, 40 and 60 with sessions 10, 3 and 1 give the ping-40 server with 3
     * sessions. first throws if every server is a backup.
     */
    override fun findOptimalServers(servers: List<VpnServer>): VpnServer {
        return servers.filter { !it.backup }
            .sortedWith(compareBy({ it.ping }, { it.activeSessions })).first()
    }


    override suspend fun getCountries(): List<Country> {
        return withContext(Dispatchers.IO) {
            val cachedCountries = serversDao.getCountries()
            // Countries use a three-day window instead of the one day used for servers.
            if (cachedCountries != null && System.currentTimeMillis() - cachedCountries.lastUpdate <= TimeUnit.DAYS.toMillis(
                    3
                ) && cachedCountries.countries.isNotEmpty()
            ) {
                prepareCountriesList(cachedCountries.countries)
            } else {
                try {

                    val response = apiService.getCountries().await()
                    val countries = response.countries.toCountryList()
                    try {
                        serversDao.insertCities(
                            LocalCitiesList(
                                lastUpdate = System.currentTimeMillis(),
                                countries = countries
                            )
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    prepareCountriesList(countries)
                } catch (e: Exception) {
                    e.printStackTrace()
                    listOf()
                }
            }

        }

    }

    /**
     * isSelected is changed in place only on the cities of the country matching the selected VPN's
     * countryShort, compared lowercased and trimmed. Cities of other countries keep their old
     * flags.
     */
    private fun prepareCountriesList(countries: List<Country>): List<Country> {
        val selectedVpn = VpnController.INSTANCE.selectedVpn
        val selectedCountry = selectedVpn.countryShort.lowercase().trim()
        val country =
            countries.firstOrNull { it.country.lowercase().trim() == selectedCountry }
        country?.cities?.forEach {
            it.isSelected = (it.city.cityNameToId() == selectedVpn.city?.cityNameToId())
        }
        return countries
    }
}
