/*
 * Drives the app's start from SplashActivity under Robolectric, with App loaded lazily so each
 * test first sets servers.base.url to a port chosen when the test object is built. Tests start a
 * ReplacementServer on that port when the start should succeed, then follow the activities the
 * splash starts: onboarding and its paywall on a first run, MainActivity on a later run, and the
 * no-internet dialog while nothing listens, whose retry leads to MainActivity once the server is
 * up. waitFor idles the main looper and sleeps between polls, because the server check runs off
 * the main thread. The last test turns premium on by writing the Prem row through Koin's
 * AppDatabase.
 */
package com.sybero.vpn.master.save.browser.fast.proxy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import com.main.database.AppDatabase
import com.main.database.Prem
import com.main.vpn.VpnController
import com.main.vpn.stubserver.ReplacementServer
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.SplashActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.NoInternetConnectionDialog
import com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty.AdaptyPaywallActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.onboarding.OnboardingActivity
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.java.KoinJavaComponent
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.ServerSocket

/** The start (J1, J2) through App and the launcher, against the replacement server. */
@LazyApplication(LazyApplication.LazyLoad.ON) // App starts after @Before points it at the server
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Binding port 0 lets the system pick a free port; the socket is closed at once and only the
     * number is kept, so the URL can point at it before any server listens there.
     */
    private val port = ServerSocket(0).use { it.localPort }
    /**
     * Stays null in tests that never call startServer, which is why tearDown stops it with a safe
     * call.
     */
    private var server: ReplacementServer? = null

    @Before
    fun pointAtServer() {
        System.setProperty("servers.base.url", "http://127.0.0.1:$port")
    }

    @After
    fun tearDown() {
        server?.stop()
        // App's IO coroutine may still be building VpnController and the API services under it; a
        // single finished after stopKoin would outlive it into the next test's Koin, so wait here
        KoinJavaComponent.get<VpnController>(VpnController::class.java)
        stopKoin()
    }

    private fun startServer() {
        // Uses the same port the property already names, so the app needs no new setting.
        server = ReplacementServer.fromFile(port = port).start()
    }

    /** Idles the main looper until [value] gives something (the ping runs on IO). */
    private fun <T> waitFor(value: () -> T?): T {
        // 1200 rounds of 25 ms sleep give about 30 seconds of real time; repeat is inline, so
        // return leaves waitFor with the first non-null value.
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }

    /**
     * nextStartedActivity hands out each started intent once and gives null until the next start,
     * so waitFor polls it.
     */
    private fun nextStarted(activity: Activity): Intent = waitFor { shadowOf(activity).nextStartedActivity }

    private fun <T : Activity> open(intent: Intent, type: Class<T>): T {
        // Fails unless the intent names the expected class, then builds that activity from the
        // intent and runs it through setup's lifecycle.
        assertEquals(type.name, intent.component?.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Test
    fun firstRunShowsOnboardingThenTheOnboardingPaywall() {
        startServer()
        AppPreferences(RuntimeEnvironment.getApplication()).showOnBoarding = true
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val onboarding = open(nextStarted(splash), OnboardingActivity::class.java)
        // the button acts once its page is selected
        val paywall = waitFor {
            onboarding.findViewById<View>(R.id.continueToNext).performClick()
            shadowOf(onboarding).nextStartedActivity
        }
        assertEquals(AdaptyPaywallActivity::class.java.name, paywall.component?.className)
        // Reaching the paywall has cleared the first-run flag, so a later start skips onboarding.
        assertFalse(AppPreferences(onboarding).showOnBoarding)
    }

    @Test
    fun laterRunGoesToTheMainScreen() {
        startServer()
        AppPreferences(RuntimeEnvironment.getApplication()).showOnBoarding = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val main = open(nextStarted(splash), MainActivity::class.java)
        assertEquals(R.id.mainFragment, main.navController.currentDestination?.id)
    }

    @Test
    fun serverDownShowsNoInternetAndRetryGoesOnOnceItIsUp() {
        // No server is started, so connections to the port in the property are refused.
        AppPreferences(RuntimeEnvironment.getApplication()).showOnBoarding = false
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val dialog = waitFor { ShadowDialog.getLatestDialog() }
        // The dialog's class name is the failure message, so a failure shows what appeared
        // instead.
        assertTrue(dialog.javaClass.name, dialog is NoInternetConnectionDialog && dialog.isShowing)
        // Started on the port the property already names, so the retry reaches it without any new
        // setting.
        startServer()
        dialog.findViewById<View>(R.id.btn_retry).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(splash).component?.className)
    }

    @Test
    fun premiumIsReadFromThePremRow() {
        // Touching the application makes the lazily loaded App start before premium is read.
        RuntimeEnvironment.getApplication()
        assertFalse(App.isPremiumUser())
        runBlocking {
            KoinJavaComponent.get<AppDatabase>(AppDatabase::class.java).premDao().updatePrem(Prem(prIdNeeded = false))
        }
        // takeIf turns false into null, so waitFor keeps polling until the Prem write shows up in
        // isPremiumUser.
        waitFor { App.isPremiumUser().takeIf { it } }
    }
}
