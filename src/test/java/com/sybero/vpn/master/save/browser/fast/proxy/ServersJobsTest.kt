package com.sybero.vpn.master.save.browser.fast.proxy

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.gson.JsonParser
import com.main.vpn.VpnController
import com.main.vpn.models.VpnConnectionState
import com.main.vpn.stubserver.ReplacementServer
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.SplashActivity
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import kotlinx.coroutines.runBlocking
import java.net.ServerSocket
import java.time.Duration

/** The servers screens (J9 locations, J10 search) through MainActivity, against the replacement server. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON) // App starts after @Before points it at the server
@Config(qualifiers = "w360dp-h2400dp") // tall enough that every row of the lists is laid out
class ServersJobsTest {
    private val port = ServerSocket(0).use { it.localPort }
    private lateinit var server: ReplacementServer
    private lateinit var mainController: ActivityController<MainActivity>
    private lateinit var main: MainActivity

    @Before
    fun startMain() {
        System.setProperty("servers.base.url", "http://127.0.0.1:$port")
        server = ReplacementServer.fromFile(port = port).start()
        // the device is on Wi-Fi
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        AppPreferences(RuntimeEnvironment.getApplication()).showOnBoarding = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = waitFor { shadowOf(splash).nextStartedActivity }
        mainController = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        main = mainController.get()
    }

    @After
    fun tearDown() {
        runCatching { runBlocking { vpnController.disconnectVpn() } }
        server.stop()
        stopKoin()
    }

    private fun <T> waitFor(value: () -> T?): T {
        repeat(1200) {
            // the app waits with delay(), so the main looper's clock goes on with real time
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25))
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }

    private val CONSENT = "test.VPN_CONSENT"

    private val vpnController get() = KoinJavaComponent.get<VpnController>(VpnController::class.java)

    private fun currentFragment(): Fragment? =
        main.supportFragmentManager.findFragmentById(R.id.fragment)?.childFragmentManager?.primaryNavigationFragment

    /** The row of [recycler] (or of a list nested in it) whose R.id.title reads [title]. */
    private fun row(recycler: View, title: String): View? {
        if (recycler is ViewGroup) for (i in 0 until recycler.childCount) {
            val child = recycler.getChildAt(i)
            if (recycler is RecyclerView && child.findViewById<TextView>(R.id.title)?.text == title) return child
            row(child, title)?.let { return it }
        }
        return null
    }

    private fun tab(position: Int): View = waitFor {
        currentFragment()?.childFragmentManager?.findFragmentByTag("f$position")?.view
            ?.findViewById<RecyclerView>(R.id.recycler)?.takeIf { it.childCount > 0 }
    }

    @Test
    fun locationsFreeTabConnectsToTheTappedCityAndPremiumTabOpensThePaywall() {
        main.findViewById<View>(R.id.menu3).performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.serversFragment } }

        // Premium tab (page 0): a premium city for a free user opens the paywall
        waitFor { row(tab(0), "United States") }.performClick()
        waitFor { row(tab(0), "New York") }.performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.adaptyPaywallFragment } }
        main.navController.popBackStack()

        // Free tab (page 1): the optimal row first, then the city connects
        waitFor { currentFragment()?.view?.findViewById<View>(R.id.location_free) }.performClick()
        waitFor { row(tab(1), "United States") }.performClick()
        ShadowVpnService.setPrepareResult(Intent(CONSENT)) // the user has not yet allowed the VPN
        waitFor { row(tab(1), "New York") }.performClick()
        val consent = waitFor { shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.action == CONSENT } }
        ShadowVpnService.setPrepareResult(null)
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null)
        waitFor { main.navController.currentDestination?.id?.takeIf { it != R.id.serversFragment } }
        waitFor { vpnController.uiVpnConnectionState.value.takeIf { it == VpnConnectionState.Connected } }
        assertEquals("New York", vpnController.selectedVpnServer.value?.city)
    }

    @Test
    fun locationsTabsKeepTheirKindWhenRecreatedAndAFailedOptimalLookupIsReported() {
        main.findViewById<View>(R.id.menu3).performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.serversFragment } }
        tab(0)
        main = mainController.recreate().get()

        // the premium tab is still premium: a premium city for a free user opens the paywall
        waitFor { row(tab(0), "United States") }.performClick()
        waitFor { row(tab(0), "New York") }.performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.adaptyPaywallFragment } }
        main.navController.popBackStack()

        // the optimal row with the server list API down: the user is told
        waitFor { currentFragment()?.view?.findViewById<View>(R.id.location_free) }.performClick()
        server.stop()
        waitFor { (tab(1) as RecyclerView).getChildAt(0) }.performClick()
        assertEquals(main.getString(R.string.server_is_currently_unavailable_please_choose_another_one), waitFor { ShadowToast.getTextOfLatestToast() })
    }

    /** The countries named in the search list's rows. */
    private fun searchList(): RecyclerView? = currentFragment()?.view?.findViewById(R.id.rv)

    private fun searchRows(): List<String> {
        val rv = searchList() ?: return emptyList()
        return (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<TextView>(R.id.itemCountryName)?.text?.toString() }
    }

    @Test
    fun searchFiltersByNameAndPicksAServerForTheMainScreenPremiumRowsOpenPremFragment() {
        main.findViewById<View>(R.id.btn_select_country).performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.searchServersFragment } }
        waitFor { searchList()?.adapter?.itemCount?.takeIf { it == 9 } } // 8 servers and the load-more row

        currentFragment()!!.view!!.findViewById<EditText>(R.id.search_input).setText("japan")
        assertEquals(listOf("Japan", "Japan"), waitFor { searchRows().takeIf { it.size == 2 } })

        // the premium Tokyo server: no reward ad, so PremFragment; restore finds nothing, close goes back
        searchList()!!.getChildAt(1).performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.premFragment } }
        currentFragment()!!.view!!.findViewById<View>(R.id.text_restore).performClick()
        assertEquals(main.getString(R.string.no_purchase_yet), waitFor { ShadowToast.getTextOfLatestToast() })
        currentFragment()!!.view!!.findViewById<View>(R.id.close_prem).performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.searchServersFragment } }
        // the list is built again for the new view, each server once
        waitFor { searchList()?.adapter?.itemCount?.takeIf { it == 9 } }

        // swipe refresh reloads the list; the free Tokyo server is selected on the main screen
        val search = currentFragment()!!
        val swipe = search.view!!.findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        swipe.isRefreshing = true
        (listener.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor { searchList()?.adapter?.itemCount?.takeIf { it == 9 } } // 8 servers and the load-more row
        search.view!!.findViewById<EditText>(R.id.search_input).setText("japan")
        waitFor { searchRows().takeIf { it.size == 2 } }
        searchList()!!.getChildAt(0).performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.mainFragment } }
        assertEquals("jp-tyo-1", vpnController.selectedVpnServer.value?.id)
        assertEquals("Japan", waitFor { currentFragment()?.view?.findViewById<TextView>(R.id.servName)?.text?.toString()?.takeIf { it.isNotEmpty() } })
    }

    @Test
    fun searchLoadMoreRowLoadsTheNextPage() {
        // 45 servers: pages of 20, 20 and 5
        val servers = (1..45).joinToString(",") { """{"id":"de-$it","ip":"127.0.3.$it","ping":30,"activeSessions":1,"maxSessions":100}""" }
        server.stop()
        server = ReplacementServer(JsonParser.parseString(
            """{"countries":[{"country":"DE","countryName":"Germany","urlFlag":"","backup":false,"cities":[{"city":"Berlin","backup":false,"servers":[$servers],"backupServers":[]}]}]}"""
        ).asJsonObject, port).start()
        main.findViewById<View>(R.id.btn_select_country).performClick()
        waitFor { searchList()?.adapter?.itemCount?.takeIf { it == 21 } } // the first page and the load-more row
        searchList()!!.scrollToPosition(20)
        (waitFor { searchList()?.findViewById<View>(R.id.item_load_more)?.takeIf { it.isShown } }.parent as View).performClick()
        waitFor { searchList()?.adapter?.itemCount?.takeIf { it == 41 } }
        // only the row itself asks for more, not the rest of the window
        assertFalse(main.window.decorView.hasOnClickListeners())
    }
}
