package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.app.Activity
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.LimitDialog
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.showTwentyFiveDialog
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.main.database.AppDatabase
import com.main.database.Prem
import com.main.purchase_module.Product
import com.main.vpn.utils.DataStoreManager
import com.main.vpn.utils.TimeLimitRepo
import com.main.vpn.utils.TimeLimitRepo.MathType
import javax.inject.Inject
import kotlin.time.Duration.Companion.hours
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : ComponentActivity() {
    val premiumViewModel: PremiumViewModel by viewModels<PremiumViewModel>()

    @Inject
    lateinit var timeLimitRepo: TimeLimitRepo

    @Inject
    lateinit var database: AppDatabase

    @Inject
    lateinit var datastore: DataStoreManager

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var limitDialog: LimitDialog

    /**
     * Must be assigned before setUpBillingSpecialOffer runs, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    var isFromNotification = false

    fun setUpOffer() {
    }

    fun startBrowser() {
    }

    suspend fun setUpBillingSpecialOffer(product: Product) {
        Log.e("info", "products arrived: ${product.subscriptions.toString()}")
        val sub = product.subscriptions
            .firstOrNull { it.id == "special_offer_year_50_notrial" }
        val plan = sub?.basePlans?.firstOrNull {
            it.id == "special-offer-year-50-notrial"
        } ?: return
        premiumViewModel.addBasePlanWithTag("MAIN_OFFER", plan)

        // Reading navController must happen on the main thread; the offer UI is set up only when
        // the main fragment is the current destination.
        withContext(Dispatchers.Main) {
            if (navController.currentDestination?.id == R.id.mainFragment) setUpOffer()
        }
    }

    fun resetPremium() {
        lifecycleScope.launch {
            // Only isOfferPremium is set; every other Prem field takes its constructor default.
            database.premDao().updatePrem(Prem(isOfferPremium = false))
        }
    }

    private fun showLimitDialogIfNotPremium() {
        if (!App.isPremiumUser()) {
            limitDialog.show()
        }
    }

    fun onAddTrafficClicked() {
        lifecycleScope.launch {
            // A watched reward ad adds 30 minutes; otherwise the paywall is opened
            Supremo.showRewardInter(
                this@MainActivity as Activity,
                "VPN2_Reward_get100MB_1680079059845"
            ) {
                if (it) {
                    lifecycleScope.launch {
                        // Adds 0.5 hours, i.e. 1,800,000 ms, to the stored time limit.
                        timeLimitRepo.timeLimitOperation(0.5.hours.inWholeMilliseconds, MathType.ADD)
                        showTwentyFiveDialog(this@MainActivity, MainFragment.MinutesType.MINUTES_30_FINISHED) {

                        }
                    }
                } else {
                    findNavController(R.id.fragment).navigate(R.id.adaptyPaywallFragment)
                }
            }
        }
    }

    private fun showBrowserInter() {
        lifecycleScope.launch {
            Supremo.showInter(this@MainActivity, "VPN2_Prescreen_browser_buttomTapBar_1680078620468") {
                // Logged on every interstitial callback, before the limit check, so blocked
                // attempts are counted too.
                firebaseAnalytics.logEvent("browser_click", null)
                lifecycleScope.launch {
                    // Unlike showLimitDialogIfNotPremium, this check ignores premium status.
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
}
