/*
 * A paywall screen that hides the host activity's bottom bar, switches the window to fullscreen
 * and builds a BillingHelper for the app's in-app and subscription product lists. Product data
 * from productsStateFlow is observed as LiveData. Each emission yields formatted prices for two
 * labels and the offer tokens that the two purchase buttons send later. A tap before the first
 * emission sends an empty token. A completed purchase or a successful restore writes
 * Prem(prIdNeeded = false) to the database and restarts the app, and onDestroy ends the billing
 * connection.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import android.os.Build
import android.text.Html
import android.view.WindowManager
import android.widget.Toast

import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed

import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.BillingProducts
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentPremiumBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.restartApp
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel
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

import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Implements BillingListener so that the BillingHelper created in init can report purchase results
 * back through onBillingEvent.
 */
class PremiumFragment :
    BaseFragment<FragmentPremiumBinding>({ FragmentPremiumBinding.inflate(it) }),
    BillingListener {

    // Nullable so onDestroy can drop it, and every use goes through ?. so calls made after
    // destruction do nothing.
    private var billingHelper: BillingHelper? = null
    // Scoped to the host activity, so hideBottomBar changes UI state shared with the activity
    // rather than state owned by this fragment.
    private val mainUiControllerViewModel: MainUiControllerViewModel by activityViewModel()

    // Both tokens start empty and are overwritten on an IO coroutine by the product observer in
    // init.
    var subscriptionOfferTokenMonth = ""
    var subscriptionOfferTokenYear = ""
    override fun init() {
        mainUiControllerViewModel.hideBottomBar()
        setupFullscreenFragment()
        billingHelper = BillingHelper(
            context = requireContext(),
            inAppProductIds = BillingProducts.INAPP,
            subscriptionProductIds = BillingProducts.SUBSCRIPTIONS,
            billingListener = this
        )
        binding.imgClosePrem.setOnClickListener {
            requireActivity().onBackPressed()
        }
        binding.tvTryItForFree.setOnClickListener {
            // The product ID here must match the subscription ID searched for in the observer,
            // otherwise the stored token belongs to a different product.
            billingHelper?.launchPurchaseFlow(
                activity = requireActivity(),
                productId = "test_main_year_trial151123",
                offerToken = subscriptionOfferTokenYear
            )
        }
        binding.tvSubscribeForMonth.setOnClickListener {
            billingHelper?.launchPurchaseFlow(
                activity = requireActivity(),
                productId = "test_main_month_notrial151123",
                offerToken = subscriptionOfferTokenMonth
            )
        }

        // Restore succeeds only on RestoreState.Success; any other state just shows the
        // no-purchase toast.
        binding.btnRestorePurchases.setOnClickListener {
            billingHelper?.restorePurchases { state ->
                if (state == RestoreState.Success) {
                    Toast.makeText(
                        requireContext(),
                        R.string.restore_purchase,
                        Toast.LENGTH_LONG
                    ).show()
                    // This scope is not tied to the fragment lifecycle, so the write outlives the
                    // fragment. restartApp runs as soon as launch returns, without waiting for
                    // this block.
                    CoroutineScope(Dispatchers.IO).launch {
                        database.premDao().updatePrem(
                            Prem(prIdNeeded = false)
                        )
                        // Only the restore path sets this in-process flag; the purchase path
                        // relies on the database write and restart alone.
                        App.setPremiumUser(true)
                    }

                    requireContext().restartApp()
                } else {
                    Toast.makeText(
                        requireContext(),
                        R.string.no_purchase_yet,
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }

        // Each emission starts a new IO coroutine. A missing subscription, base plan or offer
        // makes the price fall back to "..." rather than failing.
        billingHelper?.productsStateFlow?.asLiveData()?.observe(this) { product ->
            lifecycleScope.launch(Dispatchers.IO) {
                // Lookup chain is subscription ID, then base plan ID, then baseOffer, formatted as
                // price with currency and no period. If the base plan is absent, year becomes
                // "...".
                val year = product.subscriptions.find { it.id == "test_main_year_trial151123" }
                    ?.basePlans?.find { it.id == "testmaimyeartrial151123" }
                    ?.baseOffer
                    ?.getFormattedPrice(
                        requireContext(),
                        priceFormat = Subscription.PriceFormat.PRICE_CURRENCY,
                        appendPeriod = false
                    ) ?: "..."
                val month = product.subscriptions.find { it.id == "test_main_month_notrial151123" }
                    ?.basePlans?.find { it.id == "testmainmonthnotrial151123" }
                    ?.baseOffer
                    ?.getFormattedPrice(
                        requireContext(),
                        priceFormat = Subscription.PriceFormat.PRICE_CURRENCY,
                        appendPeriod = false
                    ) ?: "..."
                // Tokens come from availableOffer rather than baseOffer, and a missing offer
                // leaves an empty token for the purchase flow.
                subscriptionOfferTokenMonth = product.subscriptions.find { it.id == "test_main_month_notrial151123" }
                    ?.basePlans?.find { it.id == "testmainmonthnotrial151123" }
                    ?.availableOffer?.token ?: ""
                subscriptionOfferTokenYear = product.subscriptions.find { it.id == "test_main_year_trial151123" }
                    ?.basePlans?.find { it.id == "testmaimyeartrial151123" }
                    ?.availableOffer?.token ?: ""
                // withResumed suspends until the lifecycle reaches RESUMED and runs the block on
                // the main thread, so view writes never happen from the IO coroutine.
                lifecycle.withResumed {
                    val subscribeForMonth = String.format(
                        resources.getString(R.string.subscribe_for_month_for_s), month
                    )
                    val yearlyAutoRenew = String.format(
                        resources.getString(R.string._3_day_trial_auto_renews_s_year_cancel_anytime_at_least_24_hours_before_renewal),
                        year
                    )
                    // Html.fromHtml with a flags argument exists only from API 24. Older devices
                    // get the plain formatted strings with no HTML parsing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        binding.tvSubscribeForMonth.setText(
                            Html.fromHtml(
                                subscribeForMonth,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        )
                        binding.tv3DayTrial.setText(
                            Html.fromHtml(
                                yearlyAutoRenew,
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        )
                    } else {
                        val subscribeForMonth = String.format(
                            resources.getString(R.string.subscribe_for_month_for_s),
                            month
                        )
                        binding.tvSubscribeForMonth.setText(subscribeForMonth)
                        val yearlyAutoRenew = String.format(
                            resources.getString(R.string._3_day_trial_auto_renews_s_year_cancel_anytime_at_least_24_hours_before_renewal),
                            year
                        )
                        binding.tv3DayTrial.setText(yearlyAutoRenew)

                    }

                }
            }

        }


    }

    // Applies to the whole activity window, not just this fragment. System bars are hidden and
    // reappear briefly when the user swipes.
    private fun setupFullscreenFragment() {
        WindowCompat.setDecorFitsSystemWindows(requireActivity().window, false)
        WindowInsetsControllerCompat(requireActivity().window, binding.root).let { controller ->
            controller.hide(WindowInsetsCompat.Type.systemBars())
            controller.systemBarsBehavior =
                WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        }
        requireActivity().window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }

    // Releases the billing client connection and clears the reference so later ?. calls are
    // skipped.
    override fun onDestroy() {
        super.onDestroy()
        billingHelper?.endClientConnection()
        billingHelper = null
    }

    // Only PURCHASE_COMPLETE is acted on; message, responseCode and transactionId are ignored for
    // every event.
    override fun onBillingEvent(event: BillingEvent, message: String?, responseCode: Int?, transactionId: String?) {
        when (event) {

            BillingEvent.PURCHASE_COMPLETE -> {
                // The database write is awaited on IO before restartApp runs on the main thread,
                // so the Prem row is updated before the restart. Both steps are cancelled if the
                // fragment's lifecycle ends first.
                lifecycleScope.launch {
                    withContext(Dispatchers.IO) {
                        database.premDao().updatePrem(
                            Prem(prIdNeeded = false)
                        )
                    }
                    requireActivity().restartApp()
                }
            }

            else -> {

            }
        }
    }
}
