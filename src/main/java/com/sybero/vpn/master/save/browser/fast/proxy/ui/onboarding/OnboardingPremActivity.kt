/*
 * Shows a full-screen premium onboarding offer for one yearly subscription plan, and handles
 * buying it, restoring a purchase or skipping it. On creation the activity registers itself as a
 * billing listener. It then observes the helper's product state to find the plan, store it in the
 * view model as the current offer and write its price into the subtitle. The continue button
 * passes the view model's product id and offer token to the purchase flow. A completed purchase or
 * a successful restore marks the user premium in the database and the app, then restarts from the
 * splash screen; closing goes to the main screen instead.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.onboarding

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ActivityOnboardingPremBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.SplashActivity
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.main.database.AppDatabase
import com.main.database.Prem
import com.main.purchase_module.BillingEvent
import com.main.purchase_module.BillingHelper
import com.main.purchase_module.BillingListener
import com.main.purchase_module.RestoreState
import com.main.purchase_module.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

class OnboardingPremActivity : AppCompatActivity(), BillingListener {

    lateinit var binding: ActivityOnboardingPremBinding

    /**
     * Injected through Koin; the activity both receives billing events from it and reads its
     * product flow.
     */
    private val billingHelper: BillingHelper by inject()
    private val database: AppDatabase by inject()
    private val premiumViewModel: PremiumViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingPremBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //make full screen
        WindowCompat.setDecorFitsSystemWindows(window, false)
        window.let {
            WindowInsetsControllerCompat(it, binding.root).let { controller ->
                controller.hide(WindowInsetsCompat.Type.systemBars())
                controller.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        }
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

        //billing
        billingHelper.addBillingListener(this)
        logEvent("premonboard_opened")

        initListeners()
        initPrice()
    }

    private fun initListeners() {

        binding.closeContinue.setOnClickListener {
            logEvent("premonboard_close")
            Intent(this, MainActivity::class.java).also {
                // MainActivity is started with the CHRISTMAS_SALE extra set to true, and this
                // activity finishes so back does not return here.
                it.putExtra("CHRISTMAS_SALE", true)
                startActivity(it)
            }
            finish()
        }

        binding.continueToNext.setOnClickListener {
            logEvent("premonboard_cont_tap")
            billingHelper?.launchPurchaseFlow(this, premiumViewModel.productId, premiumViewModel.offerToken)
        }

        binding.textResotre.setOnClickListener {
            logEvent("premonboard_restore")
            lifecycleScope.launch {
                // On Success, a toast is shown, the premium flag is written on the IO dispatcher
                // in a separate scope, and restartApp is called; any other state only shows the
                // no-purchase toast.
                billingHelper.restorePurchases { state ->
                    if (state == RestoreState.Success) {
                        Toast.makeText(this@OnboardingPremActivity, R.string.restore_purchase, Toast.LENGTH_LONG).show()
                        CoroutineScope(Dispatchers.IO).launch {
                            database.premDao().updatePrem(Prem(prIdNeeded = false))
                            App.setPremiumUser(true)
                        }
                        restartApp()
                        return@restorePurchases
                    }
                    Toast.makeText(this@OnboardingPremActivity, R.string.no_purchase_yet, Toast.LENGTH_LONG).show()
                }
            }
        }

    }

    override fun onDestroy() {
        // Unregisters the billing listeners so the helper no longer calls back into this destroyed
        // activity.
        billingHelper.clearBillingListeners()
        super.onDestroy()
    }

    internal fun restartApp() {
        // The clear-task and new-task flags drop the existing back stack, so SplashActivity
        // becomes the only activity and the app starts over.
        Intent(this, SplashActivity::class.java).apply {
            this.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
                .or(Intent.FLAG_ACTIVITY_NEW_TASK)
                .or(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .or(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(this)
            finish()
        }
    }

    private fun initPrice() {
        // Runs on each emission of the product flow while the activity is at least started, and
        // looks the plan up again every time.
        billingHelper?.productsStateFlow?.asLiveData()?.observe(this@OnboardingPremActivity) { productState ->
            lifecycleScope.launch(Dispatchers.IO) {
                // Both ids are fixed: subscription "onboarding_year_120923" and its base plan
                // "onboardingyear120923". If either is missing, basePlan is null.
                val basePlan = productState.subscriptions.firstOrNull { it.id == "onboarding_year_120923" }?.basePlans?.firstOrNull { it.id == "onboardingyear120923" }
                // "..." stays as the displayed price when the base offer or its formatted price is
                // unavailable.
                var formattedPrice = "..."
                basePlan?.baseOffer?.getFormattedPrice(this@OnboardingPremActivity, Subscription.PriceFormat.PRICE_CURRENCY, false)?.let {
                    formattedPrice = it
                }
                //update view models
                premiumViewModel.addBasePlanWithTag("onboardingyear120923", basePlan ?: return@launch)
                premiumViewModel.setCurrentOffer("onboardingyear120923")

                //continue sub title part 2 for year plan
                lifecycle.withResumed { binding.continueSubTitle2.text = Html.fromHtml(String.format(getString(R.string.continue_sub_title_part_2_year), formattedPrice), Html.FROM_HTML_MODE_LEGACY) }
            }
        }
    }

    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?, transactionId: String?) {
        when (event) {
            BillingEvent.PURCHASE_COMPLETE -> {
                // The database write runs on IO and is awaited before the premium flag is set and
                // the app restarts; all other billing events fall through to the empty branch.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        database.premDao().updatePrem(Prem(prIdNeeded = false))
                    }
                    App.setPremiumUser(true)
                    restartApp()
                }
            }

            else -> {
            }
        }
    }

    override fun onBackPressed() {
        // The event is logged after the default back handling, which normally finishes this
        // activity.
        super.onBackPressed()
        logEvent("premonboard_back_tap")
    }
}
