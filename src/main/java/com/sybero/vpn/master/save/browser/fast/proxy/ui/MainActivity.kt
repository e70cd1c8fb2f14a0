/*
 * Hosts the app's navigation graph and the three-button bottom bar, and reacts to each destination
 * change by recoloring the bar, toggling the special-offer banner and a first-start browser
 * highlight. For users without premium, it collects the time-limit flow and shows a limit dialog.
 * That dialog either adds traffic through a rewarded ad or opens a paywall. The activity is also a
 * BillingListener: when an offer is due, it builds a BillingHelper, waits for the special
 * subscription plan, then shows a timed banner whose click starts the purchase. A completed
 * purchase resets the stored Prem row and restarts the app. navController must be set in onCreate
 * before any other setup step runs, because all of them navigate or read the current destination.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.tordazo.iaus.InAppUpdates
import com.tordazo.privacy.browser.BrowserActivity
import com.tordazo.privacy.browser.BrowserActivityStarter
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.BillingProducts
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ActivityMainBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty.AdaptyPaywallActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.LimitDialog
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.christmas.ChristmasDialogShowingHelper
import com.sybero.vpn.master.save.browser.fast.proxy.utils.AppPreferences
import com.sybero.vpn.master.save.browser.fast.proxy.utils.DarkModeUtil
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.setOnClickListenerGlobalWithProtect
import com.sybero.vpn.master.save.browser.fast.proxy.utils.toDp
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.restartApp
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.setColor
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.setIcon
import com.sybero.vpn.master.save.browser.fast.proxy.utils.rateus.RateUsHandler
import com.sybero.vpn.master.save.browser.fast.proxy.utils.rateus.ShowRateUs
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.ServersPreloadViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.main.database.AppDatabase
import com.main.purchase_module.BillingEvent
import com.main.purchase_module.BillingHelper
import com.main.purchase_module.BillingListener
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import com.main.vpn.utils.DataStoreManager
import com.main.vpn.utils.TimeLimitRepo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.showTwentyFiveDialog
import com.main.database.Prem
import com.main.purchase_module.Product
import com.main.vpn.utils.TimeLimitRepo.MathType
import kotlin.time.Duration.Companion.hours

/**
 * Implements BillingListener so that the BillingHelper built in initBillingSpecialOffer reports
 * purchase results back into onBillingEvent.
 */
class MainActivity : AppCompatActivity(), BillingListener {

    private lateinit var binding: ActivityMainBinding
    /**
     * Assigned in onCreate from the NavHostFragment; every navigate call and destination check in
     * this class depends on that assignment having happened.
     */
    lateinit var navController : NavController

    private val datastore: DataStoreManager by inject()
    private val firebaseAnalytics = Firebase.analytics

    /**
     * Created on first use, which is the first arrival at mainFragment; triggerUpdate then runs
     * again on every later arrival there.
     */
    private val inAppUpdates: InAppUpdates by lazy {
        InAppUpdates(this)
    }

    private val mainUiControllerViewModel: MainUiControllerViewModel by viewModel()
    private val serversPreloadViewModel: ServersPreloadViewModel by viewModel()

    private val timeLimitRepo: TimeLimitRepo by inject()
    private val preferences: AppPreferences by lazy {
        AppPreferences(this)
    }



    /**
     * Built during field initialization with this activity; startBrowser hands it both the browser
     * intent and a callback that navigates to serversFragment.
     */
    var activityStarter = BrowserActivityStarter(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set before the binding is inflated, so the inflated views resolve MainTheme
        // attributes.
        setTheme(R.style.MainTheme)

        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The cast assumes the view with id fragment is a NavHostFragment; the other setup calls
        // below use the controller obtained here.
        navController= (supportFragmentManager.findFragmentById(
            R.id.fragment
        ) as NavHostFragment).navController


        // The offer banner is shown only on mainFragment and hidden everywhere else. The three
        // bottom-bar destinations show the bar, clear the browser highlight and swap icons and
        // colors: menu1 is marked on for mainFragment and successConnectFragment, menu3 for
        // serversFragment. Any other destination leaves the bar as it was.
        navController.addOnDestinationChangedListener { controller, destination, arguments ->
            if (destination.id == R.id.mainFragment) {
                showOffer()
            } else {
                hideOffer()
            }
            when (destination.id) {
                R.id.mainFragment -> {
                    switchBrowserHighlight(false)
                    setBottomBarVisibility(true)
                    inAppUpdates.triggerUpdate()

                    binding.bottomMenuText1.setIcon(0, 0, R.drawable.ic_bottom_menu_1_on, 0)
                    binding.bottomMenuText3.setIcon(0, 0, R.drawable.ic_bottom_menu_3_off, 0)
                    binding.bottomMenuText1.setColor(R.color.bottom_navigation_item_text_selected_color)
                    binding.bottomMenuText3.setColor(R.color.bottom_navigation_item_text_unselected_color)
                }

                R.id.serversFragment -> {
                    switchBrowserHighlight(false)
                    setBottomBarVisibility(true)

                    binding.bottomMenuText1.setIcon(0, 0, R.drawable.ic_bottom_menu_1_off, 0)
                    binding.bottomMenuText3.setIcon(0, 0, R.drawable.ic_bottom_menu_3_on, 0)
                    binding.bottomMenuText1.setColor(R.color.bottom_navigation_item_text_unselected_color)
                    binding.bottomMenuText3.setColor(R.color.bottom_navigation_item_text_selected_color)
                }

                R.id.successConnectFragment -> {
                    setBottomBarVisibility(true)

                    binding.bottomMenuText1.setIcon(0, 0, R.drawable.ic_bottom_menu_1_on, 0)
                    binding.bottomMenuText3.setIcon(0, 0, R.drawable.ic_bottom_menu_3_off, 0)
                    binding.bottomMenuText1.setColor(R.color.bottom_navigation_item_text_selected_color)
                    binding.bottomMenuText3.setColor(R.color.bottom_navigation_item_text_unselected_color)

                    switchBrowserHighlight(false)
                }
                else -> {}
            }
        }
        // Watches a Boolean flag in the saved state of the back-stack entry that is current at
        // creation. When it becomes true and the user is not premium, a fresh LimitDialog is
        // shown. If there is no entry, nothing is observed.
        navController.currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("KEY_SHOW_LIMIT_DIALOG")?.observe(this) {
                if (it == true) {
                    if(!App.isPremiumUser()){
                        limitDialog.show()
                    }
                }
            }

        // Premium status is read once here, so the limit-reached collector runs for the whole
        // lifecycleScope only when the user was non-premium at creation.
        if (!App.isPremiumUser()) {
            lifecycleScope.launch {

                timeLimitRepo.timeLimitDataStateFlow.mapLimitReached().filterLimitReached()
                    .collect(
                        limitReachedCollector(this@MainActivity)
                    )
            }
        }

        // getBundleFromShortcut may navigate first; openPremiumScreenByLaunchCount then pushes the
        // paywall on top of that destination if its checks pass.
        initActions()
        getBundleFromShortcut()

        initUiController()
        openPremiumScreenByLaunchCount()
        showChristmasSale()
        setupBrowserHighlightOverlay()

        // Starts a server-list fetch on every creation of the activity.
        serversPreloadViewModel.fetchServers()
    }

    /**
     * Sends the browser intent through activityStarter, together with a lambda that navigates to
     * serversFragment.
     */
    fun startBrowser() {
        val intent = Intent(this, BrowserActivity::class.java)
        activityStarter.startActivity(intent = intent) {
            navController.navigate(R.id.serversFragment)
        }
    }

    private fun showChristmasSale() {
        // The extra is removed after it is read, so later reads of this intent treat the Christmas
        // sale as already handled.
        if(intent.getBooleanExtra("CHRISTMAS_SALE",false)){
            intent.removeExtra("CHRISTMAS_SALE")
            ChristmasDialogShowingHelper(this).show(this,this,true)
        }
    }

    /**
     * Opens the paywall only when the launch count is a multiple of three. For example, counts 3
     * and 6 open it, while 4 and 5 return early; a count of 0 also passes. Premium users and a
     * recent dark-mode change skip it entirely.
     */
    private fun openPremiumScreenByLaunchCount() {
        if(App.isPremiumUser()) {
            return
        }
        if(DarkModeUtil.isDarkModRecentlyChanged) {
            return
        }
        if(preferences.appLaunchCount % 3 != 0) {
            return
        }

        navController.navigate(R.id.adaptyPaywallFragment)
    }

    private fun initUiController() {
        // Lets fragments drive the bottom bar through the ViewModel. A timerVisibility of false
        // hides the banner; true changes nothing here.
        mainUiControllerViewModel.bottomBarVisibility.observe(this) {
            setBottomBarVisibility(it)
        }
        mainUiControllerViewModel.timerVisibility.observe(this) {
            if (!it) {
                hideOffer()
            }
        }
    }

    private fun setBottomBarVisibility(isVisible: Boolean) {
        // The fragment container gets a 70 dp bottom margin while the bar is visible, so content
        // is not drawn under it, and no margin when the bar is gone. The params are reassigned so
        // the new margin takes effect.
        val layoutParams = binding.fragment.layoutParams as ConstraintLayout.LayoutParams

        if (isVisible) {
            layoutParams.bottomMargin = 70.toDp.toInt()
        } else {
            layoutParams.bottomMargin = 0
        }

        binding.fragment.layoutParams = layoutParams

        binding.bottomNavigation.visibility = if (!isVisible) View.GONE else View.VISIBLE
    }

    /**
     * The banner is hidden first in every case. When isNeedShowOffer returns true, it becomes
     * visible again only later, through handleSpecialOffer and setUpOffer, once the billing
     * products arrive.
     */
    fun showOffer() {
        if (App.isPremiumUser()) {
            hideOffer()
            return
        }
        val isShowOffer = mainUiControllerViewModel.isNeedShowOffer(this)
        Log.e("info", "needShowOffer: $isShowOffer")
        hideOffer()
        if (isShowOffer) {
            initBillingSpecialOffer()
        } else {
            hideOffer()
        }
    }

    /**
     * A new BillingHelper is created on each call, and its reference is kept for the banner click
     * in setUpOffer. Each product emission is handled on Dispatchers.IO; handleSpecialOffer
     * switches back to the main thread before touching views.
     */
    private fun initBillingSpecialOffer() {
        val billingManager = BillingHelper(
            this,
            BillingProducts.INAPP,
            BillingProducts.SUBSCRIPTIONS,
            billingListener = this
        )
        billingHelper = billingManager
        billingManager.productsStateFlow?.asLiveData()?.observe(this) { skuDetails ->
            lifecycleScope.launch(Dispatchers.IO) {
                handleSpecialOffer(skuDetails)
            }
        }

    }

    /**
     * Stays null until initBillingSpecialOffer runs; the safe call in setUpOffer's click listener
     * depends on that.
     */
    private var billingHelper: BillingHelper? = null


    fun hideOffer() {
        binding.specialOfferHolder.visibility = View.GONE
    }

    /**
     * Tapping the dimmed overlay just dismisses the highlight. Tapping the highlighted background
     * dismisses it and forwards the tap to menu2, so the browser flow starts as if the real button
     * had been pressed.
     */
    private fun setupBrowserHighlightOverlay(){
        // Shown once, on the first start: switching it on sets the flag.
        switchBrowserHighlight(!preferences.browserHighlightIsShowed)

        binding.overlay.setOnClickListener {
            switchBrowserHighlight(false)
        }
        binding.menu2Background.setOnClickListener {
            switchBrowserHighlight(false)
            binding.menu2.performClick()
        }
    }

    /**
     * Called with false on each bottom-bar destination, which clears the overlay when the user
     * navigates. Only a true value writes the preference flag, so hiding it never resets the flag.
     */
    private fun switchBrowserHighlight(show: Boolean) {
        binding.overlay.visibility = if (show) View.VISIBLE else View.GONE
        binding.tooltip.visibility = if (show) View.VISIBLE else View.GONE
        binding.tooltipComponent1.visibility = if (show) View.VISIBLE else View.GONE
        binding.menu2Background.visibility = if (show) View.VISIBLE else View.GONE

        binding.bottomMenuText2.setIcon(
            0, 0,
            if (show) R.drawable.ic_incognito_highlight else R.drawable.ic_bottom_menu_2_off, 0)
        binding.bottomMenuText2.setTextColor(
            getColor(
                if (show) R.color.bottom_nav_item_text_highlight_color
                else                    R.color.bottom_navigation_item_text_unselected_color
            )
        )

        if (show)
            preferences.browserHighlightIsShowed = true
    }

    /**
     * Handles three shortcut actions: a connect start passes start=true to mainFragment, browser
     * calls startBrowser, and locations opens serversFragment. An unknown action does nothing, but
     * both extras are still removed so the shortcut is not handled twice.
     */
    private fun getBundleFromShortcut() {
        intent?.run {
            if (getBooleanExtra("BUNDLE_FROM_SHORTCUT", false)) {
                when (getStringExtra("BUNDLE_FROM_SHORTCUT_ACTION")) {
                    "SHORTCUT_ACTION_CONNECTED" -> {
                        navController.navigate(R.id.mainFragment, bundleOf("start" to  true))
                    }

                    "SHORTCUT_ACTION_BROWSER" -> {
                        startBrowser()
                    }

                    "SHORTCUT_ACTION_LOCATIONS" -> {
                        navController.navigate(R.id.serversFragment)
                    }

                }
                removeExtra("BUNDLE_FROM_SHORTCUT")
                removeExtra("BUNDLE_FROM_SHORTCUT_ACTION")
            }
        }
    }

    /**
     * Each button logs analytics keyed on the current destination, then acts. Navigation uses
     * setLaunchSingleTop so the target is not stacked twice.
     */
    private fun initActions() {
        binding.menu1.setOnClickListenerGlobalWithProtect {
            val currentDestId = findNavController(R.id.fragment).currentDestination?.id
            currentDestId?.let {
                when (it) {
                    R.id.mainFragment -> {
                        Event.sendEvent(
                            getEventWithFragmentId(
                                MainBottomBarButton.HOME
                            )
                        )
                    }
                    R.id.serversFragment -> {
                        logEvent("servers_bottom_main")
                    }
                }
            }

            val current = navController.currentDestination

            // Already on mainFragment, the tap only logs; from anywhere else it navigates to
            // mainFragment.
            if (current != null && current.id == R.id.mainFragment) {
                logEvent("Main_bottom_main_other")
            } else {
                logEvent("main_bottom_main")
                navController.navigate(
                    R.id.mainFragment,
                    null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }
        }
        // Marks App.browserIsOpened before the ad and browser flow. openBrowserFromBottomBar
        // launches its own coroutine, so the outer launch only defers the call.
        binding.menu2.setOnClickListenerGlobalWithProtect {
            val currentDestId = findNavController(R.id.fragment).currentDestination?.id
            currentDestId?.let {
                when (it) {
                    R.id.mainFragment -> {
                        logEvent("Main_bottom_browser")
                    }

                    R.id.serversFragment -> {
                        logEvent("servers_bottom_browser")
                    }
                }
            }

            Event.sendEvent(getEventWithFragmentId(MainBottomBarButton.BROWSER))
            App.browserIsOpened = true

            lifecycleScope.launch {
                openBrowserFromBottomBar()
            }
        }
        binding.menu3.setOnClickListenerGlobalWithProtect {

            val currentDestId = findNavController(R.id.fragment).currentDestination?.id
            currentDestId?.let {
                when (it) {
                    R.id.mainFragment -> {
                        logEvent("Main_bottom_servers")
                    }

                    else -> {

                    }
                }
            }

            Event.sendEvent(getEventWithFragmentId(MainBottomBarButton.LOCATION))
            val current = navController.currentDestination

            // Navigates only when not already on serversFragment; a null current destination also
            // navigates.
            if (current == null || current.id != R.id.serversFragment) {
                navController.navigate(
                    R.id.serversFragment,
                    null,
                    NavOptions.Builder().setLaunchSingleTop(true).build()
                )
            }
        }
    }

    /**
     * Maps a button and the current destination to an event name, or returns an empty string when
     * nothing matches. For example, HOME on serversFragment gives location_home, while LOCATION on
     * serversFragment gives an empty string.
     */
    private fun getEventWithFragmentId(btnId: MainBottomBarButton): String {
        var event = ""
        when (btnId) {
            MainBottomBarButton.HOME -> {
                when (findNavController(R.id.fragment).currentDestination?.id){
                    R.id.mainFragment -> {
                        event = "main_home"
                    }
                    R.id.serversFragment -> {
                        event = "location_home"
                    }
                }
            }
            MainBottomBarButton.BROWSER -> {
                when (findNavController(R.id.fragment).currentDestination?.id){
                    R.id.mainFragment -> {
                        event = "main_browser"
                    }
                    R.id.serversFragment -> {
                        event = "location_browser"
                    }
                }
            }
            MainBottomBarButton.LOCATION -> {
                when (findNavController(R.id.fragment).currentDestination?.id){
                    R.id.mainFragment -> {
                        event = "main_locations"
                    }
                }
            }
        }
        return event
    }

    /**
     * The getter builds a new LimitDialog with new callbacks on every access, so each
     * limitDialog.show() call shows a separate instance.
     */
    val limitDialog: LimitDialog get() = LimitDialog(
        this,
        object : LimitDialog.LimitDialogCallback {
            override fun onAddTrafficClicked() {
                // Queued behind the dialog's dismissal (whose onCloseClicked returns to
                // mainFragment), so an ad answer that comes at once still lands on top of it.
                lifecycleScope.launch(Dispatchers.Main) {
                    addTraffic()
                }
            }

            override fun onUnlimitedTrafficClicked() {
                // Opens the paywall as a separate activity with the InApp placement instead of
                // navigating inside this graph.
                AdaptyPaywallActivity.open(this@MainActivity, AdaptyPlacement.InApp)
            }

            override fun onCloseClicked() {
                findNavController(R.id.fragment).navigate(R.id.mainFragment)
            }
        })

    override fun onStop() {
        super.onStop()
        // Set to true on every stop; nothing in this class sets it back to false.
        showInter = true
    }

    var showInter = false
    var isUserStartVpnConnection = false


    /**
     * Logs a per-screen back event. On mainFragment, back either shows the rate-us dialog, when
     * RateUsHandler.showDialog(true) says so, or finishes the activity. Elsewhere the default
     * behavior pops the back stack.
     */
    override fun onBackPressed() {
        val currentDestId = findNavController(R.id.fragment).currentDestination?.id
            when (currentDestId) {
                R.id.successConnectFragment -> {
                    logEvent("connectedscr_back_tap")
                }
                R.id.serversFragment -> {
                    logEvent("servers_back_tap")
                }
                R.id.adaptyPaywallFragment -> {
                    logEvent("mainprem_back_tap")
                }
            }
        val current = findNavController(R.id.fragment).currentDestination
        if (current != null && current.id == R.id.mainFragment) {
            logEvent("Main_back_tap")
            if (RateUsHandler.showDialog(true)) {
                ShowRateUs.show(this, true)
            } else {
                this.finish()
            }
        } else {
            super.onBackPressed() // Otherwise, use the default behavior
        }
    }

    companion object {
        /**
         * The same tag is written by handleSpecialOffer, as a literal string, when it stores the
         * plan, and read by setUpOffer through setCurrentOffer.
         */
        const val MAIN_OFFER = "MAIN_OFFER"

        /**
         * Starts the activity with a plain intent: no flags and no extras, so the shortcut and
         * Christmas handling in onCreate do nothing.
         */
        fun open(context: Context) {
            context.startActivity(
                Intent(context, MainActivity::class.java)
            )
        }
    }
    val database: AppDatabase by inject()
    val premiumViewModel: PremiumViewModel by viewModel()

    /**
     * Only PURCHASE_COMPLETE is handled. The Prem row is reset on Dispatchers.IO, then restartApp
     * runs back on the main thread once that write finishes.
     */
    override fun onBillingEvent(
        event: BillingEvent,
        message: String?,
        responseCode: Int?,
        transactionId: String?
    ) {
        Log.d("tagDataEvent", "onBillingEvent $event $message")
        when (event) {
            BillingEvent.PURCHASE_COMPLETE -> {
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        clearPurchaseData()
                    }
                    restartApp()
                }
            }
            else -> {}
        }
    }

    /**
     * Shows the banner, starts its countdown and mirrors the timer text into the banner. A click
     * selects MAIN_OFFER, asks Supremo to skip the next open ad once, then launches the purchase
     * with premiumViewModel's productId and offerToken.
     */
    internal fun setUpOffer() {
        binding.specialOfferHolder.visibility = View.VISIBLE
        mainUiControllerViewModel.startTimerOffer(this)
        mainUiControllerViewModel.timeTextOffer.observe(this) {
            binding.specialOfferTimer.text = it
        }
        binding.specialOfferHolder.setOnClickListenerGlobalWithProtect {
            premiumViewModel.setCurrentOffer(MAIN_OFFER)
            Supremo.skipNextShowOpenAds(1)
            billingHelper?.launchPurchaseFlow(
                this,
                premiumViewModel.productId,
                premiumViewModel.offerToken
            )
        }
    }


    /**
     * Looks for the subscription special_offer_year_50_notrial and its base plan
     * special-offer-year-50-notrial. If either is missing, it returns and the banner stays hidden.
     * The destination is re-checked on the main thread because the user may have left mainFragment
     * while products were loading.
     */
    suspend fun handleSpecialOffer(product: Product) {
        Log.e("info", "products arrived: ${product.subscriptions.toString()}")
        val sub = product.subscriptions
            .firstOrNull { it.id == "special_offer_year_50_notrial" }
        val plan = sub?.basePlans?.firstOrNull {
            it.id == "special-offer-year-50-notrial"
        } ?: return
        premiumViewModel.addBasePlanWithTag("MAIN_OFFER", plan)

        withContext(Dispatchers.Main) {
            if (navController.currentDestination?.id == R.id.mainFragment) setUpOffer()
        }
    }

    suspend fun clearPurchaseData() {
        // Only prIdNeeded is set; every other Prem field takes its constructor default.
        database.premDao().updatePrem(Prem(prIdNeeded = false))
    }

    /**
     * The rewarded-ad callback gets a success flag. On true, 0.5 hours, that is 1,800,000 ms, is
     * added through MathType.ADD, and the 30-minute dialog follows. On false, the paywall fragment
     * opens in this graph.
     */
    fun addTraffic() {
        lifecycleScope.launch {
            // A watched reward ad adds 30 minutes; otherwise the paywall is opened
            Supremo.showRewardInter(
                this@MainActivity,
                "VPN2_Reward_get100MB_1680079059845"
            ) {
                if (it) {
                    lifecycleScope.launch {
                        timeLimitRepo.timeLimitOperation(0.5.hours.inWholeMilliseconds, MathType.ADD)
                        showTwentyFiveDialog(MainFragment.MinutesType.MINUTES_30_FINISHED) {

                        }
                    }
                } else {
                    findNavController(R.id.fragment).navigate(R.id.adaptyPaywallFragment)
                }
            }
        }
    }

    /**
     * The browser is reached only through the interstitial's callback. After it, browser_click is
     * logged, and the stored limit flag picks between starting the browser and showing a fresh
     * limit dialog.
     */
    fun openBrowserFromBottomBar() {
        lifecycleScope.launch {
            Supremo.showInter(this@MainActivity, "VPN2_Prescreen_browser_buttomTapBar_1680078620468") {
                firebaseAnalytics.logEvent("browser_click", null)
                lifecycleScope.launch {
                    // This check ignores premium status.
                    if (!datastore.isVpnLimitUsed()) {
                        startBrowser()
//                   go to browser screen
                    } else {
                        limitDialog.show()
                    }
                }


            }
        }
    }

    /**
     * Lets getEventWithFragmentId pick the analytics name for each bottom-bar button.
     */
    enum class MainBottomBarButton {
        HOME, BROWSER, LOCATION
    }
}
