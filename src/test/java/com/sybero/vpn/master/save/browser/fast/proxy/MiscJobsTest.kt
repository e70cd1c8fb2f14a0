/*
 * Runs the app's side screens from SplashActivity under Robolectric as a user would: home-screen
 * shortcuts, the settings rows, the feedback form mailed to a local GreenMail SMTP server, the
 * rate-us dialog, the browser entry with its first-run tooltip, the notification permission and
 * the upload of push events. One ReplacementServer serves the whole class, and each setUp reports
 * an online Wi-Fi network and turns onboarding off. tap advances the clock and clears the global
 * click time so that each tap gets past the click guard, and nextStarted skips the intent of the
 * permission prompt. The event tests run a small JDK HttpServer that records each posted body and
 * answers with success or failure.
 */
package com.sybero.vpn.master.save.browser.fast.proxy

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import com.icegreen.greenmail.util.GreenMail
import com.icegreen.greenmail.util.ServerSetup
import com.main.vpn.VpnController
import com.main.vpn.models.VpnConnectionState
import com.main.vpn.stubserver.ReplacementServer
import com.sun.net.httpserver.HttpServer
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.SplashActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.RateUsDialog
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import com.sybero.vpn.master.save.browser.fast.proxy.utils.GMailSender
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Shortcut
import com.sybero.vpn.master.save.browser.fast.proxy.utils.rateus.RateUsHandler
import com.sybero.vpn.master.save.browser.fast.proxy.utils.timestampLastClick
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.tordazo.messaging.data.db.EventEntity
import com.tordazo.messaging.data.db.MainDatabase
import com.tordazo.messaging.work.EventLogWorker
import com.tordazo.privacy.browser.BrowserActivity
import java.net.InetSocketAddress
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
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
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

/** Shortcuts, settings, feedback, rate us, the browser entry and messaging (J3, J18-J22), run as a user runs them. */
@RunWith(RobolectricTestRunner::class)
class MiscJobsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        // Shared by every test of the class and stopped once in @AfterClass.
        private lateinit var server: ReplacementServer

        /** Before any App of this class starts: App's start already reads the server setting. */
        @JvmStatic
        @BeforeClass
        fun startServer() {
            // Port 0 lets the server take any free port; baseUrl is read after start, so it names
            // the port actually bound.
            server = ReplacementServer.fromFile(port = 0).start()
            System.setProperty("servers.base.url", server.baseUrl)
        }

        @JvmStatic
        @AfterClass
        fun stopServer() {
            server.stop()
        }
    }

    @Before
    fun setUp() {
        AppPreferences(app).showOnBoarding = false
        // a device online: the app checks the active network for internet
        val cm = app.getSystemService(ConnectivityManager::class.java)
        // The network gets both the internet capability and the Wi-Fi transport.
        shadowOf(cm).setNetworkCapabilities(cm.activeNetwork, ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        })
    }

    @After
    fun tearDown() {
        // The rate-us test sets this static flag; resetting it lets later tests start without a
        // submitted rating.
        RateUsHandler.rateUsAlreadySubmitted = false
        // back to the app's dark default before the looper is cleared, so the next test's start
        // does not recreate this test's screens
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        stopKoin()
    }

    private fun <T> waitFor(value: () -> T?): T {
        // 2400 rounds of 25 ms sleep allow about a minute of real time before the failure.
        repeat(2400) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }

    /**
     * Advances the main looper's clock by ms, 600 by default, and runs due tasks without sleeping
     * in real time.
     */
    private fun idle(ms: Long = 600) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** A tap; the app's click guard lets one through per second, so the clock moves on first. */
    private fun tap(view: View) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2))
        // the guard's last-click time is global and may come from an earlier test's clock
        timestampLastClick = 0L
        // performClick returns true only when a click listener ran, so tapping a view that has
        // none fails the test.
        assertTrue(view.performClick())
        idle()
    }

    /** Taps the view once it is shown (an ad call made before the ad layer is ready answers after a second). */
    private fun Activity.tap(id: Int) = tap(waitFor { idle(100); findViewById<View>(id) })

    /** The next activity started, past the system's notification permission prompt. */
    private fun nextStarted(activity: Activity): Intent = waitFor {
        // Activity.requestPermissions starts an activity with this action; such intents are taken
        // off the queue and skipped.
        shadowOf(activity).nextStartedActivity?.takeIf { it.action != "android.content.pm.action.REQUEST_PERMISSIONS" }
    }

    private fun startMain(intent: Intent? = null): MainActivity {
        // A null intent makes a plain launcher start; a shortcut's intent goes through the splash
        // the same way.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        val next = nextStarted(splash)
        assertEquals(MainActivity::class.java.name, next.component?.className)
        // idle lets the main screen run its first posted work before it is returned.
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { idle() }
    }

    private fun destination(main: MainActivity) = main.navController.currentDestination?.id

    @Test
    fun shortcutsOpenSplashThenMainAndAct() {
        startMain()
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        // Three dynamic shortcuts are registered once the main screen has run.
        assertEquals(3, shortcuts.size)
        // single fails unless exactly one shortcut has the action; each shortcut start goes
        // through the splash to a new MainActivity.
        fun viaShortcut(action: String) = startMain(shortcuts.single { it.intent!!.action == action }.intent)

        assertEquals(R.id.serversFragment, destination(viaShortcut(Shortcut.SHORTCUT_ACTION_LOCATIONS)))

        val browserMain = viaShortcut(Shortcut.SHORTCUT_ACTION_BROWSER)
        assertEquals(BrowserActivity::class.java.name, nextStarted(browserMain).component?.className)

        // connect: the system asks for VPN consent once; the user allows it
        val connectMain = viaShortcut(Shortcut.SHORTCUT_ACTION_CONNECTED)
        // The next start from this main screen is taken as the consent request and answered with
        // RESULT_OK.
        val consent = nextStarted(connectMain)
        // From here VpnService.prepare reports consent as given.
        ShadowVpnService.setPrepareResult(null)
        shadowOf(connectMain).receiveResult(consent, Activity.RESULT_OK, null)
        val vpn = KoinJavaComponent.get<VpnController>(VpnController::class.java)
        waitFor { vpn.uiVpnConnectionState.value.takeIf { it == VpnConnectionState.Connected } }
    }

    @Test
    fun settingsScreenRowsLeadWhereTheySay() {
        val main = startMain()
        main.tap(R.id.menu)
        assertEquals(R.id.settingsFragment, destination(main))

        main.tap(R.id.btn_privacy_policy)
        // Privacy policy and terms open intents whose data is the URL held in the priv and term
        // strings.
        assertEquals(main.getString(R.string.priv), nextStarted(main).dataString)
        main.tap(R.id.btn_terms_of_use)
        assertEquals(main.getString(R.string.term), nextStarted(main).dataString)

        main.tap(R.id.btn_about_us)
        assertEquals(R.id.aboutFragment, destination(main))
        main.tap(R.id.back)
        assertEquals(R.id.settingsFragment, destination(main))

        main.tap(R.id.btn_upgrade_to_premium)
        assertEquals(R.id.adaptyPaywallFragment, destination(main))
        // System back leaves the paywall and returns to settings.
        main.onBackPressed()
        idle()
        assertEquals(R.id.settingsFragment, destination(main))

        main.tap(R.id.btn_back)
        assertEquals(R.id.mainFragment, destination(main))

        // dark by default; the toggle names the other mode and switches to it
        main.tap(R.id.menu)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertEquals(main.getString(R.string.light_mode), main.findViewById<TextView>(R.id.btn_dark_mode).text.toString())
        main.tap(R.id.btn_dark_mode)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun feedbackChecksItsFieldsThenMailsAndThanks() {
        // GreenMail's SMTP server on a free local port receives whatever the feedback form sends.
        val smtp = GreenMail(ServerSetup(0, "127.0.0.1", "smtp").dynamicPort()).apply { start() }
        // Points the GMailSender properties at the local SMTP server and at a test recipient.
        System.setProperty(GMailSender.PROP_HOST, "127.0.0.1")
        System.setProperty(GMailSender.PROP_PORT, smtp.smtp.port.toString())
        System.setProperty(GMailSender.PROP_TO, "support@test.local")
        try {
            val main = startMain()
            main.tap(R.id.menu)
            main.tap(R.id.btn_contact_us)
            assertEquals(R.id.sendEmail2, destination(main))
            val email = main.findViewById<EditText>(R.id.editEmail)
            val text = main.findViewById<EditText>(R.id.editText)
            // Fills both fields, taps send and returns the latest toast, which tells which check
            // the input failed.
            fun send(address: String, body: String): String {
                email.setText(address)
                text.setText(body)
                main.tap(R.id.sendEmail)
                return ShadowToast.getTextOfLatestToast()
            }
            // Each bad input gets its own toast: a malformed address, an empty body, the
            // two-letter body ok and a body of spaces; only the last send is accepted.
            assertEquals(main.getString(R.string.email_validation), send("not-an-address", "Works well"))
            assertEquals(main.getString(R.string.fill_the_form), send("user@test.local", ""))
            assertEquals(main.getString(R.string.text_validation), send("user@test.local", "ok"))
            assertEquals(main.getString(R.string.space_validation), send("user@test.local", "    "))
            assertEquals(main.getString(R.string.thank_you_for_the_letter), send("user@test.local", "Works well"))

            // Waits up to 20 s for exactly one message to arrive.
            assertTrue(smtp.waitForIncomingEmail(20_000, 1))
            val mail = smtp.receivedMessages.single()
            // The mail's sender is the address typed into the form, and its body is the typed
            // text.
            assertEquals("user@test.local", mail.from.single().toString())
            assertEquals("Works well", (mail.content as String).trim())
            // the form closes: back past settings to the main screen
            idle()
            assertEquals(R.id.mainFragment, destination(main))
        } finally {
            listOf(GMailSender.PROP_PORT, GMailSender.PROP_TO).forEach(System::clearProperty)
            // Stopped in finally so a failing assertion still frees the SMTP port.
            smtp.stop()
        }
    }

    @Test
    fun rateUsDislikeThanksAndLikeOpensTheStore() {
        val main = startMain()
        main.tap(R.id.menu)
        main.tap(R.id.btn_rate_us)
        // The latest dialog must be a RateUsDialog, or the cast fails the test.
        var dialog = ShadowDialog.getLatestDialog() as RateUsDialog
        // Dialog buttons are tapped through the View overload of tap.
        tap(dialog.findViewById(R.id.btn_negative))
        assertFalse(dialog.isShowing)
        assertEquals(main.getString(R.string.your_rating_was_added_successfully), ShadowToast.getTextOfLatestToast())
        assertFalse(RateUsHandler.rateUsAlreadySubmitted)

        main.tap(R.id.btn_rate_us)
        dialog = ShadowDialog.getLatestDialog() as RateUsDialog
        tap(dialog.findViewById(R.id.btn_positive))
        // A like opens this package's store page through a market URI, marks the rating as
        // submitted and keeps the main screen open.
        assertEquals("market://details?id=${main.packageName}", nextStarted(main).dataString)
        assertTrue(RateUsHandler.rateUsAlreadySubmitted)
        assertFalse(main.isFinishing)
    }

    @Test
    fun bottomBarBrowserOpensTheBrowserAfterTheFirstRunHighlight() {
        val main = startMain()
        // first run: the tooltip points at the browser button; a tap on it goes on to the browser
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.tooltip).visibility)
        // The preference is set as soon as the tooltip shows, before any tap.
        assertTrue(AppPreferences(main).browserHighlightIsShowed)
        main.tap(R.id.menu2_background)
        assertEquals(View.GONE, main.findViewById<View>(R.id.tooltip).visibility)
        val browserIntent = nextStarted(main)
        assertEquals(BrowserActivity::class.java.name, browserIntent.component?.className)

        // the browser: a tab, its page and the menu's reload
        val browser = Robolectric.buildActivity(BrowserActivity::class.java, browserIntent).setup().get()
        idle()
        assertNotNull(browser.findViewById(com.tordazo.privacy.browser.R.id.browser_tabs_list))

        // a later start shows no highlight
        assertEquals(View.GONE, startMain().findViewById<View>(R.id.tooltip).visibility)
    }

    @Test
    fun mainAsksForNotificationsAndAPushOpenIsUploaded() {
        val main = startMain()
        // POST_NOTIFICATIONS must be among the permissions the main screen requested.
        assertTrue(shadowOf(main).lastRequestedPermission.requestedPermissions.contains(Manifest.permission.POST_NOTIFICATIONS))

        val posted = LinkedBlockingQueue<String>()
        val events = eventService(posted, success = true)
        // Set before the push open so the messaging upload goes to the local service; the trailing
        // slash is part of the base URL.
        System.setProperty("messaging.base.url", "http://127.0.0.1:${events.address.port}/")
        val dao = MainDatabase.getDatabase(app).eventsDao()
        // two copies of one event: one is sent, both leave the table
        repeat(2) { runBlocking(Dispatchers.IO) { dao.insert(EventEntity(type = "open", message = "m", campaignId = "c-6", time = 6)) } }
        try {
            // A splash start carrying push extras, as opening a notification would produce.
            openFromPush("campaign-7")
            // the upload's work may hop through the main thread, so it keeps running meanwhile
            val sent = waitFor { posted.poll() }
            // The body must hold campaign-7, a quoted open type and c-6 exactly once: a body with
            // one c-6 splits into 2 parts, while two copies would give 3.
            assertTrue(sent, sent.contains("campaign-7") && sent.contains("\"open\"") && sent.split("c-6").size == 2)
            // the sent rows are deleted once the service took it
            waitFor { runBlocking(Dispatchers.IO) { dao.getAll() }.takeIf { it.isEmpty() } }
        } finally {
            events.stop(0)
        }
    }

    /** The messaging service's event log on 127.0.0.1: keeps each posted body, answers [success]. */
    private fun eventService(posted: LinkedBlockingQueue<String>, success: Boolean) =
        HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/events/log") { ex ->
                posted.add(ex.requestBody.readBytes().decodeToString())
                val body = """{"success":$success,"message":"m"}""".toByteArray()
                // The length is the exact byte count of the JSON answer, so the client reads a
                // complete body.
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            // With no executor set, the JDK server runs handlers on its own dispatcher thread.
            start()
        }

    private fun openFromPush(campaign: String) {
        // These extras carry the campaign id and the message, as a push open passes them to the
        // splash.
        Robolectric.buildActivity(SplashActivity::class.java, Intent()
            .putExtra("tordazo_campaign_id", campaign).putExtra("tordazo_message", "Hello"))
            .setup()
    }

    @Test
    fun aRefusedUploadIsRetriedAndKeepsTheEvent() {
        val posted = LinkedBlockingQueue<String>()
        // The service answers success false to every post.
        val events = eventService(posted, success = false)
        System.setProperty("messaging.base.url", "http://127.0.0.1:${events.address.port}/")
        try {
            openFromPush("campaign-9")
            // Waits for the first attempt to reach the service.
            waitFor { posted.poll() }
            val work = WorkManager.getInstance(app)
            waitFor {
                // Work is looked up with the worker's class name as its tag; an ENQUEUED entry
                // with at least one run means the worker asked WorkManager for a retry.
                work.getWorkInfosByTag(EventLogWorker::class.java.name).get()
                    .firstOrNull { it.runAttemptCount >= 1 && it.state == WorkInfo.State.ENQUEUED }
            }
            val dao = MainDatabase.getDatabase(app).eventsDao()
            // The refused event stays in the table for the retry.
            assertTrue(runBlocking(Dispatchers.IO) { dao.getAll() }.any { it.campaignId == "campaign-9" })
        } finally {
            // stop(0) closes the server at once without waiting for open exchanges.
            events.stop(0)
        }
    }
}
