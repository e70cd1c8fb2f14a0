/*
 * Checks ServersRepo, built by Koin from dataModule, against a ReplacementServer listening on a
 * local port. Each test starts the server, exports its base URL as the servers.base.url system
 * property and only then starts Koin, so the repo and the API services are resolved after the URL
 * exists. tearDown stops Koin before the server. The first test compares the repo's countries,
 * city servers and optimal premium server with the raw data file and with what ApiService and
 * ApiCheckerService return. The second stops the server and expects the ping to report an error.
 */
package com.main.vpn.servers

import android.app.Application
import com.google.gson.JsonParser
import com.main.vpn.servers.api.ConnectionState
import com.main.vpn.servers.di.dataModule
import com.main.vpn.servers.repo.ServersRepo
import com.main.vpn.servers.retrofit.services.ApiCheckerService
import com.main.vpn.servers.retrofit.services.ApiService
import com.main.vpn.stubserver.ReplacementServer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplacementServerRepoTest {
    private lateinit var server: ReplacementServer

    @Before
    fun setUp() {
        server = ReplacementServer.fromFile().start()
        System.setProperty("servers.base.url", server.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(dataModule)
        }
    }

    @After
    fun tearDown() {
        stopKoin()
        server.stop()
    }

    /**
     * Resolves T from the global Koin context that setUp started; reified T lets call sites write
     * get<ServersRepo>() without passing a class.
     */
    private inline fun <reified T : Any> get(): T = GlobalContext.get().get()

    @Test
    fun repoReadsCountriesCityServersAndOptimalServerFromTheServer() = runBlocking(Dispatchers.IO) {
        val repo = get<ServersRepo>()
        assertEquals(ConnectionState.Success, repo.pingServer())

        // The expected country order is parsed with Gson straight from
        // ReplacementServer.defaultDataFile, so a change to the file needs no change to this test.
        val data = JsonParser.parseString(ReplacementServer.defaultDataFile().readText()).asJsonObject
        val countries = repo.getCountries()
        assertEquals(data.getAsJsonArray("countries").map { it.asJsonObject.get("country").asString }, countries.map { it.country })

        val germany = countries.first { it.country == "DE" }
        // !! turns a null result for Frankfurt into a test failure instead of a later, less clear
        // error.
        val servers = repo.getServers(germany, germany.cities.first { it.city == "Frankfurt" })!!
        assertEquals(listOf("de-fra-1", "de-fra-2"), servers.servers.map { it.id })
        assertEquals(listOf("de-fra-p1"), servers.backupService.map { it.id })
        assertTrue(servers.servers.all { it.city == "Frankfurt" && it.base64.isNotEmpty() })

        // the server of the first usage ip that is in the backup (premium) list
        val backupIps = get<ApiService>().getServers().execute().body()!!.getMappedPremiumServers().map { it.ip }
        val firstUsageIp = get<ApiCheckerService>().getTrafficStats().execute().body()!!.usage.first { it.ip in backupIps }.ip
        // findOptimalPremiumServer must agree with that pick, and !! fails the test if it finds
        // none.
        assertEquals(firstUsageIp, repo.findOptimalPremiumServer()!!.ip)
    }

    @Test
    fun pingIsAnErrorWhenTheServerIsDown() = runBlocking(Dispatchers.IO) {
        // Stopped before the repo is fetched, so the ping's request finds nothing listening on the
        // port.
        server.stop()
        assertTrue(get<ServersRepo>().pingServer() is ConnectionState.Error)
    }
}
