/*
 * Runs the main screen's VPN work end to end from SplashActivity under Robolectric, against a
 * ReplacementServer on a port picked once for the class. The base URL property is set in
 * @BeforeClass. Each setUp starts the server, reports a Wi-Fi network and leaves VPN consent
 * pending, so the first power tap opens the consent screen that allowVpn answers. VpnController
 * and TimeLimitRepo are read from Koin on each access, and tests watch their flows while waitFor
 * moves the main looper's clock in 50 ms steps until a wall-clock deadline. The tests cover
 * connecting and disconnecting, the progress count, flow collectors after navigation, the free
 * time limit and its dialog, the add-minutes buttons and premium users.
 */
package com.sybero.vpn.master.save.browser.fast.proxy

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.main.database.AppDatabase
import com.main.database.Prem
import com.main.vpn.VpnController
import com.main.vpn.models.VpnConnectionState
import com.main.vpn.stubserver.ReplacementServer
import com.main.vpn.utils.TimeLimitRepo
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.SplashActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty.AdaptyPaywallActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.LimitDialog
import com.sybero.vpn.master.save.browser.fast.proxy.ui.view.StartStopVpnButtonView
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService
import java.net.ServerSocket
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The VPN jobs of the main screen (J4-J8), run from the launcher against the replacement server. */
@RunWith(RobolectricTestRunner::class)
class MainScreenVpnJobsTest {
    private lateinit var server: ReplacementServer
    /**
     * Resolved on each use from Robolectric's current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        server = ReplacementServer.fromFile(port = port).start()
        // the device is on Wi-Fi
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // A NetworkCapabilities carrying only the Wi-Fi transport is attached to the active
        // network.
        val caps = ShadowNetworkCapabilities.newInstance()
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, caps)
        AppPreferences(app).showOnBoarding = false
        // the user has not yet allowed this app's VPN
        ShadowVpnService.setPrepareResult(Intent(VPN_CONSENT))
    }

    @After
    fun tearDown() {
        // runCatching lets the server and Koin still be stopped if the controller cannot be
        // resolved or disconnecting throws; it runs first because the controller comes from Koin.
        runCatching { runBlocking { controller.disconnectVpn() } }
        server.stop()
        stopKoin()
    }

    companion object {
        /**
         * allowVpn recognises the consent request by this action.
         */
        const val VPN_CONSENT = "android.net.vpn.PREPARE"
        private val port = ServerSocket(0).use { it.localPort }

        /** Set before any test's App starts: the app may read it on a background thread before @Before. */
        @JvmStatic
        @BeforeClass
        fun pointAtServer() {
            System.setProperty("servers.base.url", "http://127.0.0.1:$port")
        }
    }

    /**
     * Getters rather than stored fields: tearDown stops Koin after each test, so every access asks
     * the Koin context that is current.
     */
    private val controller: VpnController get() = KoinJavaComponent.get(VpnController::class.java)
    private val timeLimitRepo: TimeLimitRepo get() = KoinJavaComponent.get(TimeLimitRepo::class.java)

    /** Lets the main looper's clock follow real time while waiting for [value]. */
    private fun <T> waitFor(what: String, seconds: Int = 30, value: () -> T?): T {
        // seconds becomes a wall-clock deadline; the default 30 gives now + 30000 ms.
        val end = System.currentTimeMillis() + seconds * 1000L
        while (System.currentTimeMillis() < end) {
            // Each round moves the looper's clock 50 ms and runs what falls due, then sleeps 20 ms
            // of real time so IO work can progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * Advances the main looper's clock by millis and runs the tasks that fall due, without
     * sleeping in real time.
     */
    private fun pass(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    private fun startMain(): MainActivity {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val intent = waitFor("splash to open main") { shadowOf(splash).nextStartedActivity }
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
    }

    /**
     * The nullable findViewById gives null text instead of throwing, so waitFor can poll for views
     * that are not attached yet.
     */
    private fun MainActivity.text(id: Int) = findViewById<TextView?>(id)?.text?.toString()
    private fun MainActivity.click(id: Int) {
        pass(2_100) // past the buttons' double-tap guards
        findViewById<View>(id).performClick()
    }

    /** Answers the system's VPN consent screen (started for a result) with "allow". */
    private fun allowVpn(main: MainActivity) {
        // nextStartedActivityForResult takes each request off the queue; a request with another
        // action is dropped and the poll goes on.
        val consent = waitFor("consent request") { shadowOf(main).nextStartedActivityForResult?.takeIf { it.intent.action == VPN_CONSENT } }
        // From here VpnService.prepare reports consent as given, so later connects skip the
        // consent screen.
        ShadowVpnService.setPrepareResult(null)
        // Delivers RESULT_OK for the consent intent, as if the user had tapped allow.
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null)
    }

    /** Taps the power button and allows the VPN. */
    private fun connect(main: MainActivity) {
        main.click(R.id.btn_start_stop)
        allowVpn(main)
        // takeIf keeps giving null until the UI state is exactly Connected.
        waitFor("connected") { controller.uiVpnConnectionState.value.takeIf { it == VpnConnectionState.Connected } }
    }

    @Test
    fun connectWithConsentShowsProgressThenTheServerAndTheSuccessScreenAndTheButtonDisconnects() {
        val main = startMain()
        // J8: the optimal server (the freest backup server the checker lists) is picked at start
        val picked = waitFor("auto-picked server") { controller.selectedVpnServer.value }
        assertEquals("127.0.2.1", picked.ip)
        // The main screen names the country of the picked server.
        waitFor("country shown") { main.text(R.id.servName)?.takeIf { it == "United States" } }

        // J4: the system asks for VPN consent first
        main.click(R.id.btn_start_stop)
        allowVpn(main)

        // While connecting, the progress label must be visible and end in a percent sign.
        waitFor("progress %") { main.findViewById<TextView>(R.id.tv_progress).takeIf { it.isShown && it.text.endsWith("%") } }
        waitFor("connected") { controller.uiVpnConnectionState.value.takeIf { it == VpnConnectionState.Connected } }

        // then the success screen with the server
        waitFor("success screen") { main.navController.currentDestination?.id?.takeIf { it == R.id.successConnectFragment } }
        // Lets the success fragment bind its views before they are read.
        pass(100)
        assertEquals("United States", main.text(R.id.tv_country_name))
        assertEquals("127.0.2.1", main.text(R.id.tv_ip))
        main.click(R.id.btn_close)
        waitFor("back on main") { main.navController.currentDestination?.id?.takeIf { it == R.id.mainFragment } }
        // On the main screen the same ip is shown with an IP: prefix.
        assertEquals("IP: 127.0.2.1", main.text(R.id.tv_ip))
        assertEquals(main.getString(R.string.conn_state_connected), main.text(R.id.tv_your_status))
        // A speed label starting with 0 counts as no traffic yet.
        waitFor("speed shown") { main.text(R.id.stateIn)?.takeIf { !it.startsWith("0") } }

        // J5: the power button while connected disconnects
        main.click(R.id.btn_start_stop)
        waitFor("disconnected") { main.text(R.id.tv_your_status)?.takeIf { it == main.getString(R.string.conn_state_not_connected) } }
        // 1.5 s of looper time lets late state updates run before the controller's state is
        // checked.
        pass(1_500)
        assertTrue(controller.uiVpnConnectionState.value is VpnConnectionState.Disconnected)

        // J5: and while connecting too
        main.click(R.id.btn_start_stop)
        // as? gives null until the controller reports InProgress, so the second tap lands in the
        // middle of connecting.
        waitFor("connecting") { controller.uiVpnConnectionState.value as? VpnConnectionState.InProgress }
        main.click(R.id.btn_start_stop)
        waitFor("disconnected") { main.text(R.id.tv_your_status)?.takeIf { it == main.getString(R.string.conn_state_not_connected) } }
        // 3 s of looper time, then 1 s of real time for background work, then 100 ms more so
        // anything that work posted runs before the final check.
        pass(3_000)
        Thread.sleep(1_000)
        pass(100)
        assertTrue(controller.uiVpnConnectionState.value is VpnConnectionState.Disconnected)
    }

    @Test
    fun aProgressUpdateDuringTheCountTo100LetsTheNextConnectedShow() {
        val main = startMain()
        waitFor("country shown") { main.text(R.id.servName)?.takeIf { it == "United States" } }
        // Drives the button view directly with states, without going through the controller.
        val button = main.findViewById<StartStopVpnButtonView>(R.id.btn_start_stop)
        button.setButtonState(VpnConnectionState.InProgress(50))
        button.setButtonState(VpnConnectionState.Connected) // the count to 100% starts
        pass(500)
        // An InProgress(75) arrives before the count reaches 100 %; the Connected after it must
        // still end in the connected label 3.5 s later.
        button.setButtonState(VpnConnectionState.InProgress(75))
        button.setButtonState(VpnConnectionState.Connected)
        pass(3_500)
        assertEquals(main.getString(R.string.conn_state_connected), main.text(R.id.tv_your_status))
    }

    @Test
    fun settingsAndBackLeavesOneMainScreenCollectorOnTheServerAndTheTimeLimit() {
        val main = startMain()
        waitFor("country shown") { main.text(R.id.servName)?.takeIf { it == "United States" } }
        // Counts the current subscribers of the selected-server flow and of the time-limit flow;
        // the cast needs both to be MutableStateFlow at run time.
        val collectors = { listOf(controller.selectedVpnServer, timeLimitRepo.timeLimitDataStateFlow).map { (it as MutableStateFlow<*>).subscriptionCount.value } }
        val before = collectors()
        main.click(R.id.menu)
        waitFor("settings") { main.navController.currentDestination?.id?.takeIf { it == R.id.settingsFragment } }
        main.onBackPressed()
        waitFor("main again") { main.findViewById<View?>(R.id.btn_start_stop) }
        pass(500)
        // Equal counts mean that going to settings and back left no extra collector running.
        assertEquals(before, collectors())
    }

    @Test
    fun freeTimeRunsOutWhileConnectedThenTheLimitDialogOffersAddUnlimitedAndClose() {
        val main = startMain()
        val data = timeLimitRepo.getTimeLimitData()
        // The free daily limit is ten minutes, that is 10 × 60000 = 600000 ms.
        assertEquals(TimeUnit.MINUTES.toMillis(10), data.currentTimeLimit)
        waitFor("auto-picked server") { controller.selectedVpnServer.value }
        // Subtracting timeLeft − 3000 leaves three seconds: for example 600000 − 597000 = 3000 ms.
        runBlocking { timeLimitRepo.timeLimitOperation(data.timeLeft - 3_000, TimeLimitRepo.MathType.MINUS) }
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("left-time label") { main.text(R.id.limit)?.takeIf { it.startsWith("00:03") } }
        // At this point the newest notification carries the attention title.
        assertEquals(main.getString(R.string.attention), notifications.allNotifications.last().extras.getString("android.title"))

        connect(main)
        // at zero: disconnected, "time is up", the limit dialog, the button disabled
        waitFor("disconnected at zero", 60) { controller.uiVpnConnectionState.value as? VpnConnectionState.Disconnected }
        assertEquals(0L, timeLimitRepo.getTimeLimitData().timeLeft)
        // the manager keeps its notifications unordered
        waitFor("time-is-up notification") { notifications.allNotifications.find { it.extras.getString("android.title") == main.getString(R.string.time_is_up) } }
        // var because the same name is reused for the dialog as it is shown again for each button.
        var dialog = waitFor("limit dialog") { (ShadowDialog.getLatestDialog() as? LimitDialog)?.takeIf { it.isShowing } }

        // unlimited -> the paywall
        dialog.findViewById<View>(R.id.btn_unlimited_traffic).performClick()
        assertEquals(AdaptyPaywallActivity::class.java.name, waitFor("paywall") { shadowOf(main).nextStartedActivity }.component?.className)
        // add: no reward ad is available, so the in-app paywall
        dialog = main.limitDialog.also { it.show() }
        pass(100)
        dialog.findViewById<View>(R.id.btn_add_traffic).performClick()
        waitFor("paywall screen") { main.navController.currentDestination?.id?.takeIf { it == R.id.adaptyPaywallFragment } }
        // close -> the main screen
        dialog = main.limitDialog.also { it.show() }
        pass(100)
        dialog.findViewById<View>(R.id.btn_close).performClick()
        waitFor("main screen") { main.navController.currentDestination?.id?.takeIf { it == R.id.mainFragment } }
        waitFor("left-time label at zero") { main.text(R.id.limit)?.takeIf { it.startsWith("00:00") } }
        assertFalse(main.findViewById<View>(R.id.btn_start_stop).isEnabled)
        assertTrue(timeLimitRepo.isTimeLimit())

        // a day later the start gives the free time back
        val today = timeLimitRepo.getTimeLimitData()
        // Writes the stored time-limit data back with its last daily update 25 hours earlier;
        // commit writes synchronously, so the next start reads the older time.
        app.getSharedPreferences("time_limit", Context.MODE_PRIVATE).edit()
            .putString("pref_time_limit_key", today.copy(lastDaylyUpdateTime = today.lastDaylyUpdateTime - TimeUnit.HOURS.toMillis(25)).toStringData())
            .commit()
        val nextDay = startMain()
        val renewed = waitFor("time back") { timeLimitRepo.getTimeLimitData().takeIf { it.timeLeft > 0 } }
        // A renewed day has its full limit left, so timeLeft equals currentTimeLimit.
        assertEquals(renewed.currentTimeLimit, renewed.timeLeft)
        waitFor("power button enabled") { nextDay.findViewById<View?>(R.id.btn_start_stop)?.takeIf { it.isEnabled } }
    }

    @Test
    fun addMinutesButtonsAddTimeThreeTimesADayThenOpenThePaywall() {
        val main = startMain()
        // Each add button starts the day with three uses, shown as 3/3.
        waitFor("counts shown") { main.text(R.id.text_15_min_limit)?.takeIf { it == "3/3" } }
        assertEquals("3/3", main.text(R.id.text_30_min_limit))
        val limit = timeLimitRepo.getTimeLimitData().currentTimeLimit
        main.click(R.id.btn_add_15_minutes)
        // One +15 tap raises the limit by 15 × 60000 = 900000 ms.
        waitFor("+15 min") { timeLimitRepo.getTimeLimitData().currentTimeLimit.takeIf { it == limit + TimeUnit.MINUTES.toMillis(15) } }
        waitFor("toast") { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(R.string.txt_25mb_added) } }
        main.click(R.id.btn_add_30_minutes)
        waitFor("+30 min") { timeLimitRepo.getTimeLimitData().currentTimeLimit.takeIf { it == limit + TimeUnit.MINUTES.toMillis(45) } }
        // Each counter drops by one for each of its own taps, so one tap on each button leaves
        // both at 2/3.
        waitFor("counts") { main.text(R.id.text_30_min_limit)?.takeIf { it == "2/3" } }
        assertEquals("2/3", main.text(R.id.text_15_min_limit))
        // The ten free minutes plus 15 and 30 give 55 minutes, shown as 55:00.
        waitFor("left-time label") { main.text(R.id.limit)?.takeIf { it.startsWith("55:00") } }
        // Two more rounds bring each button to three uses, which empties both counters.
        repeat(2) { main.click(R.id.btn_add_15_minutes); main.click(R.id.btn_add_30_minutes) }
        waitFor("all used") { main.text(R.id.text_30_min_limit)?.takeIf { it == "0/3" } }
        assertEquals("0/3", main.text(R.id.text_15_min_limit))
        // the fourth tap opens the paywall
        main.click(R.id.btn_add_30_minutes)
        waitFor("paywall") { main.navController.currentDestination?.id?.takeIf { it == R.id.adaptyPaywallFragment } }
        // 3 × 15 + 3 × 30 = 135 minutes were added in all; the fourth tap opened the paywall
        // without adding time.
        assertEquals(limit + TimeUnit.MINUTES.toMillis(135), timeLimitRepo.getTimeLimitData().currentTimeLimit)
        // a day later the counts are back
        AppPreferences(main).lastCountResetTimestamp = System.currentTimeMillis() - TimeUnit.HOURS.toMillis(25)
        // Going back from the paywall shows the main screen again, where the counts are read after
        // the reset.
        main.onBackPressed()
        waitFor("counts reset") { main.findViewById<TextView?>(R.id.text_15_min_limit)?.text?.toString()?.takeIf { it == "3/3" } }
    }

    @Test
    fun premiumUserIsNotStoppedAtZero() {
        // Premium comes from the Prem row, and the test waits until App reports it before starting
        // any screen.
        runBlocking { KoinJavaComponent.get<AppDatabase>(AppDatabase::class.java).premDao().updatePrem(Prem(prIdNeeded = false)) }
        waitFor("premium") { App.isPremiumUser().takeIf { it } }
        val main = startMain()
        waitFor("auto-picked server") { controller.selectedVpnServer.value }
        // Subtracts the whole of timeLeft, leaving zero.
        runBlocking { timeLimitRepo.timeLimitOperation(timeLimitRepo.getTimeLimitData().timeLeft, TimeLimitRepo.MathType.MINUS) }
        // At zero the button stays enabled for a premium user, unlike in the free-time test.
        assertTrue(main.findViewById<View>(R.id.btn_start_stop).isEnabled)
        connect(main)
        // 2.5 s of looper time and 2.5 s of real time give any stop at zero the chance to happen
        // before the checks.
        pass(2_500)
        Thread.sleep(2_500)
        pass(100)
        assertEquals(VpnConnectionState.Connected, controller.uiVpnConnectionState.value)
        assertFalse(ShadowDialog.getLatestDialog() is LimitDialog)
    }
}
