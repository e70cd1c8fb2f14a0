/*
 * Shows an onboarding paywall for a trial subscription, weekly or yearly depending on a remote
 * config flag, and reacts to purchase and restore results. onCreate inflates the layout and
 * registers the activity as the only billing listener. It then sets the trial end date, starts
 * observing product data and starts the button animation. When products arrive, both base plans
 * are stored in PremiumViewModel under their offer tags, and the purchase button later picks one
 * of those tags before launching the purchase flow. A completed purchase or a successful restore
 * writes a Prem record with prIdNeeded false and restarts the app.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ActivityOnboardingPaywallTrialBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.restartApp
import com.sybero.vpn.master.save.browser.fast.proxy.utils.firebase.RemoteConfig
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.main.database.AppDatabase
import com.main.database.Prem
import com.main.purchase_module.BillingEvent
import com.main.purchase_module.BillingHelper
import com.main.purchase_module.BillingListener
import com.main.purchase_module.Product
import com.main.purchase_module.RestoreState
import com.main.purchase_module.Subscription
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class OnBoardingPaywallTrialActivity : AppCompatActivity(), BillingListener {

    private lateinit var binding: ActivityOnboardingPaywallTrialBinding
    private val premiumViewModel by viewModels<PremiumViewModel>()
    private val billingHelper by inject<BillingHelper>()
    private val database by inject<AppDatabase>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOnboardingPaywallTrialBinding.inflate(layoutInflater)
        // The posted block runs after the first layout pass, so measuredHeight holds the real root
        // height. The inner layout is then set to that height minus dp_20; for example, a 2000 px
        // root with dp_20 at 60 px gives 1940 px.
        binding.root.post {
            val height = binding.root.measuredHeight
            val constraintLayoutLayoutParams = binding.constraintLayout.layoutParams
            constraintLayoutLayoutParams.height = height - resources.getDimension(R.dimen.dp_20).toInt()
            binding.constraintLayout.layoutParams = constraintLayoutLayoutParams
        }
        setContentView(binding.root)

        // Clearing first leaves this activity as the only listener, so billing events reach just
        // this screen while it is open; onDestroy clears the listeners again.
        billingHelper.clearBillingListeners()
        billingHelper.addBillingListener(this)
        setupClickListeners()
        setupTrialEnd()
        initPremiumPrice()
        setupButtonAnimation()
    }


    private fun setupClickListeners() {
        binding.btnPurchase.setOnClickListener {
            // These tags are the same ones stored with addBasePlanWithTag in initPremiumPrice. The
            // view model's productId and offerToken are read right after the offer is set.
            if (RemoteConfig.isOnboardingPaywallAnnual) {
                premiumViewModel.setCurrentOffer("onboarding-year-trial-060624")
            } else {
                premiumViewModel.setCurrentOffer("onboard-week-trial-060624")
            }
            billingHelper.launchPurchaseFlow(
                this, premiumViewModel.productId, premiumViewModel.offerToken
            )
        }

        binding.btnRestore.setOnClickListener {
            lifecycleScope.launch {
                billingHelper.restorePurchases {
                    // Any restore state other than Success shows the no-purchase message and
                    // leaves the app as it is.
                    if (it == RestoreState.Success) {
                        Toast.makeText(
                            this@OnBoardingPaywallTrialActivity,
                            R.string.restore_purchase,
                            Toast.LENGTH_LONG
                        ).show()
                        // The Prem update and the premium flag run on the IO dispatcher in a scope
                        // that is not tied to this activity's lifecycle.
                        CoroutineScope(Dispatchers.IO).launch {
                            database.premDao().updatePrem(Prem(prIdNeeded = false))
                            App.setPremiumUser(true)
                        }
                        this@OnBoardingPaywallTrialActivity.restartApp()
                    } else {
                        Toast.makeText(
                            this@OnBoardingPaywallTrialActivity,
                            R.string.no_purchase_yet,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }

            }
        }
        // Closing skips the purchase and opens MainActivity. Finishing removes the paywall from
        // the back stack, so Back does not return to it.
        binding.btnClose.setOnClickListener {
            startActivity(Intent(this, MainActivity::class.java))
            finish()
        }
    }

    /**
     * Returns null when no subscription has the given id or when that subscription has no base
     * plan with baseSku.
     */
    private fun getBasePlan(
        product: Product,
        sku: String,
        baseSku: String,
    ): Subscription.BasePlan? {
        return product.subscriptions.firstOrNull { it.id == sku }
            ?.basePlans?.firstOrNull { it.id == baseSku }
    }

    /**
     * Falls back to defPrice when product is null or any step of the lookup finds nothing;
     * otherwise it returns the base offer's price formatted with its currency.
     */
    private fun getBasePrice(
        product: Product?,
        subSku: String,
        basePlanSku: String,
        defPrice: String
    ): String {
        return product?.subscriptions?.firstOrNull { it.id == subSku }
            ?.basePlans?.firstOrNull { it.id == basePlanSku }
            ?.baseOffer?.getFormattedPrice(
                this,
                Subscription.PriceFormat.PRICE_CURRENCY,
                false
            ) ?: defPrice
    }


    private fun setupTrialEnd() {
        // Adding three to DAY_OF_YEAR rolls over into the next month or year when needed. The date
        // is formatted as day and short month name in the device locale.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_YEAR, 3)
        val sdf = SimpleDateFormat("dd MMM", Locale.getDefault())
        val trialEndDate = sdf.format(calendar.time)
        binding.textView22.text =
            String.format(getString(R.string.your_sub_will_start), trialEndDate)
    }


    private fun setupTrialText(price: String) {
        binding.trialText.text = String.format(getString(R.string._3_day_trial_then_), price)
    }

    private fun setupButtonAnimation() {
        val anim = AnimationUtils.loadAnimation(this, R.anim.shake)
        binding.btnPurchase.startAnimation(anim);
    }

    private fun initPremiumPrice() {
        // Every emission of the products flow reruns this block while the activity is at least
        // started. The plan lookups run on IO, and only the text update goes back to Main.
        billingHelper.productsStateFlow.asLiveData().observe(this@OnBoardingPaywallTrialActivity) {
            lifecycleScope.launch(Dispatchers.IO) {
                // If the weekly plan is missing, the whole block returns early, so no plan is
                // stored and no price text is set. A missing yearly plan likewise stops the block
                // before the text update.
                val weeklyPlan = getBasePlan(
                    it, "onboard_week_trial", "onboard-week-trial-060624"
                ) ?: return@launch
                premiumViewModel.addBasePlanWithTag(
                    "onboard-week-trial-060624", weeklyPlan
                )

                val yearlyPlan = getBasePlan(
                    it, "onboard_year_trial", "onboarding-year-trial-060624"
                 ) ?: return@launch
                 premiumViewModel.addBasePlanWithTag(
                    "onboarding-year-trial-060624", yearlyPlan
                )

                // Views must be updated on the main thread. The same remote config flag as the
                // purchase button chooses the price, so the text shown matches the offer that is
                // launched.
                withContext(Dispatchers.Main){
                    if (RemoteConfig.isOnboardingPaywallAnnual) {
                        val yearPrice = getBasePrice(it, "onboard_year_trial", "onboarding-year-trial-060624", "29.99$")
                        setupTrialText(String.format(getString(R.string._s_year), yearPrice))
                    } else {
                        val weekPrice = getBasePrice(it, "onboard_week_trial", "onboard-week-trial-060624", "4.99$")
                        setupTrialText(String.format(getString(R.string._s_week), weekPrice))
                    }
                }



            }
        }
    }


    /**
     * Only PURCHASE_COMPLETE is acted on; every other event is just logged.
     */
    override fun onBillingEvent(
        event: BillingEvent,
        message: String?,
        responseCode: Int?,
        transactionId: String?
    ) {
        Log.d("PURCHASE_EVENT", "onBillingEvent:$event")
        when (event) {
            BillingEvent.PURCHASE_COMPLETE -> {
                Log.d("PURCHASE_EVENT", "purchase_completed .. Restarting")
                // restartApp runs only after the withContext block returns, so the Prem write
                // finishes before the restart.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        database.premDao().updatePrem(Prem(prIdNeeded = false))
                    }
                    this@OnBoardingPaywallTrialActivity.restartApp()
                }
            }

            else -> {}
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        billingHelper.clearBillingListeners()
    }
}
