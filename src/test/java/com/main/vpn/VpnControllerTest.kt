/*
 * Robolectric tests of VpnController against a local replacement server. setUp starts the server
 * from its file data and points the servers base URL property at it. It then starts Koin with the
 * data and VPN modules plus a TimeLimitRepo bound to the application. tearDown stops Koin and the
 * server, and a test may restart both with another server through start. The tests cover
 * connecting and the time limit, falling back from a failing server, stopping while connecting,
 * what the API log contains, and paging the server list.
 */
package com.main.vpn

import android.app.Application
import com.google.gson.JsonParser
import com.main.vpn.di.vpnModule
import com.main.vpn.models.ServersPageLoadingState
import com.main.vpn.models.VpnConnectionState
import com.main.vpn.servers.di.dataModule
import com.main.vpn.servers.models.servers.VpnServer
import com.main.vpn.servers.repo.ServersRepo
import com.main.vpn.stubserver.ReplacementServer
import com.main.vpn.utils.TimeLimitRepo
import com.main.vpn.utils.TimeLimitRepoImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.util.Base64
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VpnControllerTest {
    private lateinit var server: ReplacementServer

    @Before
    fun setUp() = start(ReplacementServer.fromFile())

    private fun start(replacement: ReplacementServer) {
        server = replacement.start()
        // Set before startKoin, so no Koin-built object can exist before the property points at
        // this server.
        System.setProperty("servers.base.url", server.baseUrl)
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            // Declared as single, so the repo the test reads is the same instance that anything
            // else Koin builds receives.
            modules(dataModule, vpnModule, module { single<TimeLimitRepo> { TimeLimitRepoImpl(androidContext()) } })
        }
    }

    @After
    fun tearDown() {
        // Each test gets fresh Koin singletons and a new server, so state such as a recorded
        // failed server does not reach the next test.
        stopKoin()
        server.stop()
    }

    @Test
    fun selectedServerConnectsTicksTheTimeLimitAndDisconnects() = runBlocking(Dispatchers.IO) {
        val koin = GlobalContext.get()
        val controller = koin.get<VpnController>()
        val timeLimitRepo = koin.get<TimeLimitRepo>()
        val repo = koin.get<ServersRepo>()
        // The file data must hold exactly one city for Japan with exactly one server; single()
        // fails the test otherwise.
        val japan = repo.getCountries().first { it.country == "JP" }
        val server = repo.getServers(japan, japan.cities.single())!!.servers.single()
        controller.setSelectedServer(server)

        // Time left is read before connecting, so the later check can show it fell while
        // connected.
        val leftBefore = timeLimitRepo.getTimeLimitData().timeLeft
        controller.startVpn(RuntimeEnvironment.getApplication())
        withTimeout(10_000) { controller.uiVpnConnectionState.first { it == VpnConnectionState.Connected } }
        assertEquals(server.ip, controller.selectedVpnServer.value!!.ip)

        // After 2.5 seconds connected, the time limit must have counted down and the speed
        // listener must have reported downloaded bytes.
        delay(2_500)
        assertTrue(timeLimitRepo.getTimeLimitData().timeLeft < leftBefore)
        assertTrue(controller.vpnConnectionSpeedData.value.download > 0)

        controller.disconnectVpn()
        withTimeout(5_000) { controller.uiVpnConnectionState.first { it is VpnConnectionState.Disconnected } }
        // The 1.2 second wait lets any countdown step already under way finish. The two reads 1.5
        // seconds apart must then match, showing the countdown stopped with the connection.
        delay(1_200)
        val leftAfterStop = timeLimitRepo.getTimeLimitData().timeLeft
        delay(1_500)
        assertEquals(leftAfterStop, timeLimitRepo.getTimeLimitData().timeLeft)
    }

    @Test
    fun aFailedSelectedServerIsSkippedForTheNextOptimalOneAndWhenNoTryConnectsTheStateEndsDisconnected() = runBlocking<Unit>(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()
        // a config with no remote line, which the engine refuses
        val noRemote = Base64.getEncoder().encodeToString("client\ndev tun\n".toByteArray())
        var controller = GlobalContext.get().get<VpnController>()
        // the freest premium server fails, is recorded, and the next freest one connects
        controller.setSelectedServer(VpnServer(ip = "127.0.2.1", base64 = noRemote))
        controller.startVpn(app)
        withTimeout(10_000) { controller.uiVpnConnectionState.first { it == VpnConnectionState.Connected } }
        // After the fallback, the controller exposes the server that actually connected as the
        // selected one.
        assertEquals("127.0.1.11", controller.selectedVpnServer.value!!.ip)
        controller.disconnectVpn()

        // a server list with no servers: the failed selected server is the only try
        tearDown()
        start(ReplacementServer(JsonParser.parseString("""{"countries":[]}""").asJsonObject))
        controller = GlobalContext.get().get<VpnController>()
        controller.setSelectedServer(VpnServer(ip = "127.0.2.1", base64 = noRemote))
        controller.startVpn(app)
        // Only the non-idle Disconnected matches, the state that ends a start in which every try
        // failed.
        withTimeout(10_000) { controller.uiVpnConnectionState.first { it == VpnConnectionState.Disconnected(idle = false) } }
    }

    @Test
    fun aStopWhileConnectingEndsTheServerLoopAndMarksNoServerFailed() = runBlocking(Dispatchers.IO) {
        val controller = GlobalContext.get().get<VpnController>()
        val repo = GlobalContext.get().get<ServersRepo>()
        val germany = repo.getCountries().first { it.country == "DE" }
        // The destructuring needs at least two Frankfurt servers in the file data; the first is
        // the one being connected to.
        val (first, second) = repo.getServers(germany, germany.cities.first { it.city == "Frankfurt" })!!.servers
        controller.setSelectedServer(first)
        controller.startVpn(RuntimeEnvironment.getApplication())
        // Waiting for InProgress makes sure the stop arrives during the connect attempt, not
        // before it begins.
        withTimeout(5_000) { controller.uiVpnConnectionState.first { it is VpnConnectionState.InProgress } }
        // the stop lands while the engine still waits for the first server's answer
        controller.disconnectVpn()
        // Had the interrupted try been recorded as failed, findOptimalServers would pass over
        // first. Getting first back shows the stop marked nothing.
        assertEquals(first.ip, repo.findOptimalServers(listOf(first, second))!!.ip)
    }

    @Test
    fun apiRequestsLogNeitherTheKeyNorTheServerConfigs() = runBlocking(Dispatchers.IO) {
        val logged = StringBuilder()
        val handler = object : Handler() {
            override fun publish(record: LogRecord) { logged.append(record.message).append('\n') }
            override fun flush() {}
            override fun close() {}
        }
        // held here: the logging framework keeps loggers only weakly
        val okHttpLog = Logger.getLogger(OkHttpClient::class.java.name).apply { addHandler(handler) }
        try {
            val controller = GlobalContext.get().get<VpnController>()
            // Loading one page of three servers makes the client send the servers request, whose
            // log lines the handler collects.
            controller.loadPagedServers(0, 3) {}
            withTimeout(5_000) { controller.serversListLoadingStateFlow.first { it != ServersPageLoadingState.Loading } }
        } finally {
            // Removing the handler in finally keeps it from collecting lines in later tests, even
            // when the wait times out.
            okHttpLog.removeHandler(handler)
        }
        // The request path must appear, which shows the handler did receive the client's log; only
        // then does the absence check below mean anything.
        assertTrue(logged.contains("/v2/api/server/"))
        // No logged line may hold a bearer token or the config field name.
        assertFalse(logged.contains("Bearer") || logged.contains("openVPN_ConfigData_Base64"))
    }

    @Test
    fun pagedServersComeFromTheServerPageByPage() = runBlocking(Dispatchers.IO) {
        val controller = GlobalContext.get().get<VpnController>()
        // Pages 0 to 2 with 3 servers each. After each load the state is set back to Loading, so
        // the next wait sees the new page's result and not the previous one.
        val pages = (0..2).map { page ->
            controller.loadPagedServers(page, 3) {}
            val state = withTimeout(5_000) { controller.serversListLoadingStateFlow.first { it != ServersPageLoadingState.Loading } }
            controller.serversListLoadingStateFlow.value = ServersPageLoadingState.Loading
            state to controller.getDefaultPagedServers().map { it.id }
        }
        // Eight servers give pages of 3, 3 and 2, and a set size of 8 shows that no server repeats
        // across pages.
        assertEquals(listOf(3, 3, 2), pages.map { it.second.size })
        assertEquals(8, pages.flatMap { it.second }.toSet().size)
        assertEquals(ServersPageLoadingState.Success, pages[1].first)
        // Only the short last page reports ReachedListEnd; a full middle page reports Success.
        assertEquals(ServersPageLoadingState.ReachedListEnd, pages[2].first)
    }
}
