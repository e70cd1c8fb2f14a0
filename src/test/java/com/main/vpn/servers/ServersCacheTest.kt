/*
 * Exercises ServersCacheImpl over the Room DAO of ServersDatabase on the Robolectric application.
 * It checks that a lookup misses before anything is stored, that countries and one city's servers
 * stored under a country code can be read back, and that the same city under another country code
 * still misses.
 */
package com.main.vpn.servers

import android.app.Application
import com.main.vpn.servers.cache.servers.ServersCacheImpl
import com.main.vpn.servers.db.ServersDatabase
import com.main.vpn.servers.models.servers.City
import com.main.vpn.servers.models.servers.CityServers
import com.main.vpn.servers.models.servers.Country
import com.main.vpn.servers.models.servers.VpnServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ServersCacheTest {

    @Test
    fun countriesAndCityServersAreCachedThroughRoom() = runBlocking(Dispatchers.IO) {
        val db = ServersDatabase.getInstance(RuntimeEnvironment.getApplication())
        val cache = ServersCacheImpl(db.serversDao())
        val frankfurt = City("Frankfurt", 2, premium = true)
        // An empty cache answers null, not an empty result.
        assertNull(cache.getCachedServers("DE", frankfurt))

        cache.cacheCountries(listOf(Country("DE", "Germany", null, listOf(frankfurt), premium = true)))
        val server = VpnServer(id = "1", ip = "127.0.0.1", countryShort = "DE", city = "Frankfurt")
        // The stored city name has spaces around it, while the City used for the lookup has none.
        cache.cacheServers("DE", listOf(CityServers(" Frankfurt ", listOf(server), emptyList())))

        assertEquals(listOf("Frankfurt"), cache.getCachedCountries()!!.single().cities.map { it.city })
        // the city is found by its id form, whatever its spacing
        assertEquals("127.0.0.1", cache.getCachedServers("DE", frankfurt)!!.backupService.single().ip)
        // Entries are keyed by country code too, so FR with the same City finds nothing.
        assertNull(cache.getCachedServers("FR", frankfurt))
        // Closed at the end so the instance from getInstance does not stay open after the test.
        db.close()
    }
}
