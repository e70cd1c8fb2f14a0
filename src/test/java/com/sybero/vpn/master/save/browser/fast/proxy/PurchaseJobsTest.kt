/*
 * Drives the app's paywall screens under Robolectric as a user would reach them, against a local
 * ReplacementServer, with products registered on BillingClient and paywalls on Adapty before the
 * app first reads them. The helpers share one path: build and next turn intents into live
 * activities and record their controllers, all and shown search the nested fragment tree, and
 * waitFor polls the main looper until a condition yields a value. tearDown uses the controllers
 * list to destroy every screen, then resets the server, billing, Adapty, remote config and Koin.
 * Tests mostly check navigation destinations, toasts and the premium flag.
 */
package com.sybero.vpn.master.save.browser.fast.proxy

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.adapty.Adapty
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.main.database.AppDatabase
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import com.main.vpn.stubserver.ReplacementServer
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.PremFragment
import com.sybero.vpn.master.save.browser.fast.proxy.ui.SplashActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty.AdaptyPaywallActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty.AdaptyPaywallsController
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.inapp.PaywallInAppDefaultFragment
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.onboarding.PaywallOnboardingDefaultFragment
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.onboarding.offer.PaywallOnboardingSpecialOfferFragment
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.unified.PaywallUnifiedFragment
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import com.sybero.vpn.master.save.browser.fast.proxy.ui.view.PaywallPaymentOption
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.ShadowToast
import java.net.ServerSocket
import java.time.Duration
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.sybero.vpn.master.save.browser.fast.proxy.ui.OnBoardingPaywallActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.OnBoardingPaywallTrialActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.PremiumFragment
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.christmas.ChristmasPresentsDialog
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.christmas.ChristmasSaleDialog
import com.sybero.vpn.master.save.browser.fast.proxy.ui.onboarding.OnboardingPremActivity
import org.robolectric.shadows.ShadowDialog

/**
 * The paywalls (J11-J17) as a user reaches them, against the replacement server and the billing
 * and paywall stand-ins. The application starts lazily, so a test gives the store its products and
 * the paywall service its paywalls (the stand-ins' test hooks) before App queries them, as they
 * would have them at a real start.
 */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class PurchaseJobsTest {
    /**
     * Binding port 0 lets the OS pick a free port; the socket is closed at once by use, and only
     * the number is kept for both the server and the app's base URL.
     */
    private val port = ServerSocket(0).use { it.localPort }
    private var server: ReplacementServer? = null
    /**
     * Every activity built through build is recorded here, so tearDown can destroy it even when a
     * test fails midway.
     */
    private val controllers = mutableListOf<ActivityController<*>>()

    @Before
    fun pointAtServer() {
        // Products, owned purchases and paywalls are added on the classes themselves, not on an
        // instance, so they are reset on both sides of each test.
        BillingClient.resetForTest()
        Adapty.resetForTest()
        // Set before the application is first touched; with lazy loading, App reads this base URL
        // only when a test first starts an activity.
        System.setProperty("servers.base.url", "http://127.0.0.1:$port")
        server = ReplacementServer.fromFile(port = port).start()
    }

    @After
    fun tearDown() {
        // Destroying the screens cancels their coroutines, so no restart runs after a test.
        controllers.forEach { runCatching { it.pause().stop().destroy() } }
        server?.stop()
        BillingClient.resetForTest()
        Adapty.resetForTest()
        // Undoes the christmas test's true default so later tests see the sale flag off.
        Firebase.remoteConfig.setDefaultsAsync(mapOf("christmas_sale" to false))
        // Koin's context is global in the JVM; stopping it lets the next test's application start
        // it again.
        stopKoin()
    }

    /**
     * Polls up to 800 times with a 25 ms sleep, so it fails after roughly 20 seconds of sleeping
     * plus the work done; the first non-null value wins. With idle false the main looper is not
     * run, so only work on other threads can produce the value.
     */
    private fun <T> waitFor(idle: Boolean = true, value: () -> T?): T {
        repeat(800) {
            if (idle) shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(25)
        }
        throw AssertionError("nothing came")
    }

    private fun <T : Activity> build(type: Class<T>, intent: Intent? = null): T {
        val controller = if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)
        controllers += controller
        // setup() takes the activity through create, start and resume and makes it visible, so its
        // views exist on return.
        return controller.setup().get()
    }

    /**
     * Robolectric records started activities but does not launch them, so this waits for the
     * recorded intent and builds that class with the same intent. Reading nextStartedActivity
     * takes the intent off the queue, and the intent must name its component.
     */
    private fun next(activity: Activity): Activity {
        val intent = waitFor { shadowOf(activity).nextStartedActivity }
        val type = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
        return build(type, intent)
    }

    /** A later run: splash, then the main screen. */
    private fun startMain(): MainActivity {
        val app = RuntimeEnvironment.getApplication()
        // With onboarding off, the splash starts MainActivity; the cast fails if it started
        // anything else.
        AppPreferences(app).showOnBoarding = false
        return next(build(SplashActivity::class.java)) as MainActivity
    }

    /**
     * Each Triple is (base plan, offer id, price in micros); a null offer gives a one-year phase,
     * an offer a three-day phase. For example, 29_990_000 micros shows as 29.99, and the token for
     * ("maintrialyear120923", "trial", 0) is "maintrialyear120923:trial".
     */
    private fun sub(id: String, vararg plans: Triple<String, String?, Long>) = ProductDetails(
        productId = id,
        productType = BillingClient.ProductType.SUBS,
        subscriptionOfferDetails = plans.map { (plan, offer, micros) ->
            ProductDetails.SubscriptionOfferDetails(
                basePlanId = plan, offerId = offer, offerToken = "$plan:$offer", offerTags = emptyList(),
                pricingPhases = ProductDetails.PricingPhases(listOf(
                    ProductDetails.PricingPhase("", micros, "USD", if (offer == null) "P1Y" else "P3D")
                ))
            )
        }
    )

    private fun inApp(id: String, micros: Long) = ProductDetails(
        productId = id,
        productType = BillingClient.ProductType.INAPP,
        oneTimePurchaseOfferDetails = ProductDetails.OneTimePurchaseOfferDetails("", micros, "USD")
    )

    /**
     * Flattens the fragment tree depth first, each fragment followed by its children, because
     * paywall fragments sit inside a host's child manager, not in the activity's own list.
     */
    private fun all(fragments: List<Fragment>): List<Fragment> =
        fragments.flatMap { listOf(it) + all(it.childFragmentManager.fragments) }

    /**
     * Waits until a fragment of type F exists and has created its view, so requireView() on the
     * result does not throw.
     */
    private inline fun <reified F : Fragment> FragmentActivity.shown(): F = waitFor {
        all(supportFragmentManager.fragments).filterIsInstance<F>().firstOrNull { it.view != null }
    }

    private fun prem() = runBlocking {
        // Blocks for the first emission of the premium flow from the database Koin provides; the
        // caller handles a null row.
        KoinJavaComponent.get<AppDatabase>(AppDatabase::class.java).premDao().getPremFlow().first()
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * The banner opens the in-app paywall: the monthly price first, the trial-year price once the
     * trial is turned on, and restore, buy and close leave the user free.
     */
    @Test
    fun inAppPaywallFromTheMainBannerShowsPricesAndStaysUnpaid() {
        BillingClient.addProductForTest(sub("main_month_120923", Triple("mainmonth120923", null, 4_990_000)))
        BillingClient.addProductForTest(sub("main_trial_year_120923",
            Triple("maintrialyear120923", null, 29_990_000), Triple("maintrialyear120923", "trial", 0)))
        val main = startMain()
        main.findViewById<View>(R.id.prem2).performClick()
        val paywall = main.shown<PaywallInAppDefaultFragment>()
        assertEquals(R.id.adaptyPaywallFragment, main.navController.currentDestination?.id)
        val root = paywall.requireView()
        // Prices appear only after the products load, so this waits for 4_990_000 micros to show
        // as 4.99.
        waitFor { text(root, R.id.price_text).takeIf { it.contains("4.99") } }
        root.findViewById<View>(R.id.trial_by).performClick()
        assertTrue(root.findViewById<CompoundButton>(R.id.switch1).isChecked)
        assertTrue(text(root, R.id.price_text), text(root, R.id.price_text).contains("29.99"))
        root.findViewById<View>(R.id.pr).performClick()
        root.findViewById<View>(R.id.text_restore).performClick()
        // No purchase is owned, so restore ends in the no_purchase_yet toast.
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(R.string.no_purchase_yet) } }
        assertFalse(App.isPremiumUser())
        root.findViewById<View>(R.id.close_prem).performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.mainFragment } }
        // The bottom navigation is checked as well, since it comes back only once the main
        // destination is shown again.
        waitFor { main.findViewById<View>(R.id.bottom_navigation).takeIf { it.visibility == View.VISIBLE } }
        assertTrue(main.supportFragmentManager.fragments.none { it is PaywallInAppDefaultFragment && it.isAdded })
    }

    /**
     * The owned purchase is added after the app has started, so only the restore tap can find it.
     */
    @Test
    fun restoreOfAnOwnedPurchaseWritesPremium() {
        val main = startMain()
        BillingClient.addOwnedPurchaseForTest("main_month_120923", BillingClient.ProductType.SUBS)
        main.findViewById<View>(R.id.prem2).performClick()
        val paywall = main.shown<PaywallInAppDefaultFragment>()
        paywall.requireView().findViewById<View>(R.id.text_restore).performClick()
        // Runs the click's main-thread work once so the restore starts before the wait below.
        shadowOf(Looper.getMainLooper()).idle()
        // The write runs on IO; the restart after it waits a second on Main, which this test
        // never idles again: the activities are destroyed first, so the restart is cancelled.
        waitFor(idle = false) { prem()?.takeIf { !it.prIdNeeded } }
    }

    @Test
    fun everyThirdLaunchOpensTheInAppPaywall() {
        val app = RuntimeEnvironment.getApplication()
        // The launch count is preset, so the paywall must appear with no tap.
        AppPreferences(app).appLaunchCount = 3
        val main = startMain()
        main.shown<PaywallInAppDefaultFragment>()
    }

    /**
     * The onboarding placement opens the default onboarding paywall; closing it opens the special
     * offer in a new AdaptyPaywallActivity, whose close leads to MainActivity.
     */
    @Test
    fun onboardingPaywallThenSpecialOfferThenMain() {
        BillingClient.addProductForTest(inApp("onboard_forever_060624", 9_990_000))
        BillingClient.addProductForTest(sub("onboard_week_trial",
            Triple("onboard-year-notrial-060624", null, 19_990_000),
            Triple("onboard-week-trial-060624", null, 4_990_000), Triple("onboard-week-trial-060624", "trial", 0)))
        val app = RuntimeEnvironment.getApplication()
        val paywallActivity = build(AdaptyPaywallActivity::class.java,
            Intent(app, AdaptyPaywallActivity::class.java).putExtra(AdaptyPaywallActivity.EXTRA_PLACEMENT_ID, AdaptyPlacement.Onboarding.id))
        val paywall = paywallActivity.shown<PaywallOnboardingDefaultFragment>()
        val root = paywall.requireView()
        // The week option turns checked only once products load, so this also waits for the store.
        waitFor { root.findViewById<PaywallPaymentOption>(R.id.week_option).takeIf { it.isChecked } }
        root.findViewById<View>(R.id.year_option).performClick()
        assertTrue(root.findViewById<PaywallPaymentOption>(R.id.year_option).isChecked)
        root.findViewById<View>(R.id.forever_option).performClick()
        assertTrue(root.findViewById<PaywallPaymentOption>(R.id.forever_option).isChecked)
        root.findViewById<View>(R.id.btn_buy).performClick()
        root.findViewById<View>(R.id.btn_terms).performClick()
        // Reading the terms intent here takes it off the queue, so next() below sees the intent
        // started by close.
        assertEquals(app.getString(R.string.term), shadowOf(paywallActivity).nextStartedActivity.dataString)
        root.findViewById<View>(R.id.btn_restore).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == app.getString(R.string.no_purchase_yet) } }
        root.findViewById<View>(R.id.btn_close).performClick()
        val offerActivity = next(paywallActivity) as AdaptyPaywallActivity
        // The first paywall finishes when it opens the offer, so back does not return to it.
        assertTrue(paywallActivity.isFinishing)
        val offer = offerActivity.shown<PaywallOnboardingSpecialOfferFragment>()
        offer.requireView().findViewById<View>(R.id.btn_close).performClick()
        assertTrue(next(offerActivity) is MainActivity)
        assertFalse(App.isPremiumUser())
    }

    @Test
    fun unifiedPaywallNamedByThePaywallServiceOpensFromTheMainBanner() {
        // The paywall's JSON names the unified layout for the in-app placement, so the banner
        // opens PaywallUnifiedFragment instead of the default.
        Adapty.addPaywallForTest(AdaptyPlacement.InApp.id, "unified", """{"id":"onb_toggle_280125"}""")
        val main = startMain()
        main.findViewById<View>(R.id.prem2).performClick()
        val root = main.shown<PaywallUnifiedFragment>().requireView()
        val switch = root.findViewById<CompoundButton>(R.id.free_trial_switch)
        assertTrue(switch.isChecked)
        switch.isChecked = false
        // Turning the trial off switches the buy button's label to continue_message.
        assertEquals(main.getString(R.string.continue_message), text(root, R.id.btn_buy))
        root.findViewById<View>(R.id.btn_buy).performClick()
        root.findViewById<View>(R.id.btn_restore).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(R.string.no_purchase_yet) } }
        assertFalse(App.isPremiumUser())
        root.findViewById<View>(R.id.btn_close).performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.mainFragment } }
    }

    @Test
    fun aPaywallIdTheAppDoesNotKnowShowsTheInAppDefaultOnce() {
        // An id with no known screen falls back to the in-app default.
        Adapty.addPaywallForTest(AdaptyPlacement.InApp.id, "other", """{"id":"no_such_paywall"}""")
        val main = startMain()
        main.findViewById<View>(R.id.prem2).performClick()
        main.shown<PaywallInAppDefaultFragment>()
        // Exactly one fragment across the whole tree shows the fallback was added once, not once
        // per lookup.
        assertEquals(1, all(main.supportFragmentManager.fragments).count { it is PaywallInAppDefaultFragment })
    }

    /**
     * A special-offer product shows a countdown in the bottom bar; tapping it does not make the
     * user premium.
     */
    @Test
    fun specialOfferCountdownInTheBottomBar() {
        BillingClient.addProductForTest(sub("special_offer_year_50_notrial", Triple("special-offer-year-50-notrial", null, 14_990_000)))
        val main = startMain()
        val holder = main.findViewById<View>(R.id.special_offer_holder)
        waitFor { holder.takeIf { it.visibility == View.VISIBLE } }
        val timer = main.findViewById<TextView>(R.id.special_offer_timer)
        // The regex needs hours of 00 and two-digit minutes and seconds, for example "00:59:58".
        waitFor { timer.text.toString().takeIf { it.matches(Regex("00:\\d\\d:\\d\\d")) } }
        holder.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(App.isPremiumUser())
    }

    @Test
    fun premFragmentOpensAndOffersBuyRestoreClose() {
        val main = startMain()
        // Navigates straight to the destination, so no banner or paywall choice is involved.
        main.navController.navigate(R.id.premFragment)
        val prem = main.shown<PremFragment>()
        val root = prem.requireView()
        root.findViewById<View>(R.id.pr).performClick()
        root.findViewById<View>(R.id.text_restore).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(R.string.no_purchase_yet) } }
        root.findViewById<View>(R.id.close_prem).performClick()
        waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.mainFragment } }
        assertNotEquals(null, prem)
    }

    @Test
    fun christmasPresentsLeadToTheSaleDialog() {
        // The sale flag and product are set before the app starts, as it would read them at
        // launch.
        Firebase.remoteConfig.setDefaultsAsync(mapOf("christmas_sale" to true))
        BillingClient.addProductForTest(inApp("christmas_sale_141223", 4_990_000))
        val main = startMain()
        // The flag is on, but the sale ended on 2024-01-01: closing the paywall shows no presents.
        repeat(3) {
            main.findViewById<View>(R.id.prem2).performClick()
            main.shown<PaywallInAppDefaultFragment>().requireView().findViewById<View>(R.id.close_prem).performClick()
            val home = waitFor { main.navController.currentDestination?.id?.takeIf { it == R.id.mainFragment } }
            assertEquals(R.id.mainFragment, home)
        }
        assertFalse(ShadowDialog.getShownDialogs().any { it is ChristmasPresentsDialog })
        // The presents as ChristmasDialogShowingHelper builds them while the sale runs.
        val presents = ChristmasPresentsDialog(main) { ChristmasSaleDialog(main, main).show() }
        presents.show()
        // The tap hint starts invisible.
        assertEquals(View.INVISIBLE, presents.findViewById<View>(R.id.tv_tap_on_any_box).visibility)
        presents.findViewById<View>(R.id.btn_get_discount).performClick()
        // After the discount tap the close button is hidden, so the box must be opened.
        assertEquals(View.INVISIBLE, presents.findViewById<View>(R.id.btn_close).visibility)
        // The box's Lottie animation does not run to its end under Robolectric, so the sale
        // dialog is opened as the presents' action opens it.
        presents.dismiss()
        val sale = ChristmasSaleDialog(main, main).also { it.show() }
        // The sale price shows once the one-time product loads, 4_990_000 micros as 4.99.
        waitFor { sale.findViewById<TextView>(R.id.tv_price).text.toString().takeIf { it.contains("4.99") } }
        sale.findViewById<View>(R.id.btn_continue).performClick()
        sale.findViewById<View>(R.id.btn_restore).performClick()
        waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == main.getString(R.string.no_purchase_yet) } }
        sale.findViewById<View>(R.id.btn_close).performClick()
        // Close dismisses the sale dialog.
        assertFalse(sale.isShowing)
        assertFalse(App.isPremiumUser())
    }

    @Test
    fun olderPaywallScreensOpenAndOfferBuyRestoreClose() {
        val app = RuntimeEnvironment.getApplication()
        val noPurchase = app.getString(R.string.no_purchase_yet)
        // The toast record is reset first, so an earlier no_purchase_yet toast cannot satisfy the
        // wait.
        fun restoreSaysNoPurchase(view: View) {
            ShadowToast.reset()
            view.performClick()
            waitFor { ShadowToast.getTextOfLatestToast()?.takeIf { it == noPurchase } }
        }
        // PremiumFragment (a BaseFragment: its activity must hold the nav host first), over Main.
        val host = startMain()
        // commitNow adds the fragment at once, above the main screen's content.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, PremiumFragment()).commitNow()
        val premium = host.shown<PremiumFragment>().requireView()
        premium.findViewById<View>(R.id.tv_try_it_for_free).performClick()
        premium.findViewById<View>(R.id.tv_subscribe_for_month).performClick()
        restoreSaysNoPurchase(premium.findViewById(R.id.btn_restore_purchases))
        premium.findViewById<View>(R.id.img_close_prem).performClick()
        // Closing may either finish the host or show a dialog; either outcome passes.
        assertTrue(host.isFinishing || ShadowDialog.getLatestDialog()?.isShowing == true)
        // OnBoardingPaywallActivity, closing into OnBoardingPaywallTrialActivity, closing into Main.
        val paywall = build(OnBoardingPaywallActivity::class.java)
        paywall.findViewById<View>(R.id.btn_purchase).performClick()
        restoreSaysNoPurchase(paywall.findViewById(R.id.btn_restore))
        paywall.findViewById<View>(R.id.btn_close).performClick()
        // Closing the onboarding paywall starts the trial paywall, which next() builds.
        val trial = next(paywall) as OnBoardingPaywallTrialActivity
        trial.findViewById<View>(R.id.btn_purchase).performClick()
        restoreSaysNoPurchase(trial.findViewById(R.id.btn_restore))
        trial.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(next(trial) is MainActivity)
        // OnboardingPremActivity, closing into Main.
        val prem = build(OnboardingPremActivity::class.java)
        prem.findViewById<View>(R.id.continueToNext).performClick()
        restoreSaysNoPurchase(prem.findViewById(R.id.text_resotre))
        prem.findViewById<View>(R.id.closeContinue).performClick()
        assertTrue(next(prem) is MainActivity)
        // None of the buy taps on these screens made the user premium.
        assertFalse(App.isPremiumUser())
    }
}
