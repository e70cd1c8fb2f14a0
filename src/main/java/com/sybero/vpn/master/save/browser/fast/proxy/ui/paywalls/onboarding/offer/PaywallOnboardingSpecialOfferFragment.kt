/*
 * Shows the onboarding special-offer paywall, a three-day-trial screen. When products arrive, it
 * looks up the weekly and annual trial base plans, registers them with PremiumViewModel and writes
 * the price text for whichever plan RemoteConfig.isOnboardingPaywallAnnual selects. The purchase
 * button uses the same flag to choose the current offer, then buys with the view model's product
 * id and offer token. A completed purchase or a successful restore sets premium and restarts the
 * app, while a failed or disconnected restore shows a toast.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.onboarding.offer

import android.view.animation.AnimationUtils
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentPaywallSpecialOfferBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.AdaptyPaywallFragmentBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.showToast
import com.sybero.vpn.master.save.browser.fast.proxy.utils.firebase.RemoteConfig
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.main.purchase_module.Product
import com.main.purchase_module.RestoreState
import com.main.purchase_module.Subscription
import com.main.purchase_module.adapty.paywalls.AdaptyPaywall
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PaywallOnboardingSpecialOfferFragment :
    AdaptyPaywallFragmentBinding<FragmentPaywallSpecialOfferBinding>(
        FragmentPaywallSpecialOfferBinding::inflate
    ) {

    override var adaptyPaywall: AdaptyPaywall? = null

    /**
     * Must be assigned before it is read, which newInstance does; reading it unset throws
     * IllegalStateException because of Delegates.notNull.
     */
    override var placement: AdaptyPlacement by Delegates.notNull()
    override val onBackPressedEvent: String
        get() = ""

    private val premiumViewModel: PremiumViewModel by viewModels()

    companion object {
        fun newInstance(
            placement: AdaptyPlacement,
            adaptyPaywall: AdaptyPaywall? = null
        ): PaywallOnboardingSpecialOfferFragment {
            // Both values are set as properties on the new instance, and adaptyPaywall may stay
            // null.
            return PaywallOnboardingSpecialOfferFragment().apply {
                this.placement = placement
                this.adaptyPaywall = adaptyPaywall
            }
        }
    }

    override fun onViewCreated() {
        // Size the content to the measured root height minus a small margin
        binding.root.post {
            val rootHeight = binding.root.measuredHeight

            val layoutParams = binding.constraintLayout.layoutParams
            layoutParams.height = rootHeight - resources.getDimension(R.dimen.dp_20).toInt()
            binding.constraintLayout.layoutParams = layoutParams
        }
        setupTrialEnd()
        setupButtonAnimation()
        setupClickListeners()
    }

    override fun onPurchaseComplete() {
        setPremiumStateAndRestartApp()
    }

    override fun onProductsReady(product: Product) {
        // Plan lookup runs on the IO dispatcher, and the text update switches back to Main further
        // down.
        lifecycleScope.launch(Dispatchers.IO) {
            val icApBasePlanWeekly = getBasePlan(
                product = product,
                sub = "onboard_week_trial",
                base = "onboard-week-trial-060624"
            )
            val icApBasePlanAnnual = getBasePlan(
                product = product,
                sub = "onboard_year_trial",
                base = "onboarding-year-trial-060624"
            )

            // The elvis returns end the coroutine early: if the weekly plan is missing nothing is
            // registered, and if only the annual plan is missing the weekly plan is registered but
            // no trial text is set.
            premiumViewModel.addBasePlanWithTag(
                "onboard-week-trial-060624",
                icApBasePlanWeekly ?: return@launch
            )
            premiumViewModel.addBasePlanWithTag(
                "onboarding-year-trial-060624",
                icApBasePlanAnnual ?: return@launch
            )

            withContext(Dispatchers.Main) {
                // The price comes from getBasePrice, which falls back to the literal default when
                // the plan or its base offer is absent.
                if (RemoteConfig.isOnboardingPaywallAnnual) {
                    setupTrialText(
                        getString(R.string._s_year).format(
                            getBasePrice(
                                product,
                                "onboard_year_trial",
                                "onboarding-year-trial-060624",
                                "29.99$"
                            )
                        )
                    )
                } else {
                    setupTrialText(
                        getString(R.string._s_week).format(
                            getBasePrice(
                                product,
                                "onboard_week_trial",
                                "onboard-week-trial-060624",
                                "4.99$"
                            )
                        )
                    )
                }
            }

        }
    }

    override fun onRestore(restoreState: RestoreState) {
        // Only Failed and BillingNotConnected show the toast and only Success restarts the app;
        // any other state is ignored.
        if (restoreState == RestoreState.Failed || restoreState == RestoreState.BillingNotConnected)
            lifecycleScope.launch {
                showToast(R.string.no_purchase_yet, 1)
            }
        else if (restoreState == RestoreState.Success) {
            setPremiumStateAndRestartApp()
        }
    }

    private fun setupClickListeners() {
        binding.btnPurchase.setOnClickListener {
            if (RemoteConfig.isOnboardingPaywallAnnual) {
                // These tags match the ones registered in onProductsReady, and productId and
                // offerToken are read only after setCurrentOffer has run.
                premiumViewModel.setCurrentOffer("onboarding-year-trial-060624")
            } else {
                premiumViewModel.setCurrentOffer("onboard-week-trial-060624")
            }
            purchase(premiumViewModel.productId, premiumViewModel.offerToken)
        }
        binding.btnRestore.setOnClickListener {
            restore()
        }
        binding.btnClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * Takes the first subscription whose id equals sub, then its first base plan whose id equals
     * base, and returns null if either lookup finds nothing.
     */
    private fun getBasePlan(
        product: Product,
        sub: String,
        base: String
    ): Subscription.BasePlan? {
        return product.subscriptions.find {
            it.id == sub
        }?.basePlans?.find {
            it.id == base
        }
    }

    /**
     * Follows the same lookup path but also accepts a null product, then formats the base offer's
     * price with PRICE_CURRENCY; a null at any step returns defPrice.
     */
    fun getBasePrice(
        product: Product?,
        subSku: String,
        basePlanSku: String,
        defPrice: String
    ): String {
        return product?.subscriptions?.find {
            it.id == subSku
        }?.basePlans?.find {
            it.id == basePlanSku
        }?.baseOffer?.getFormattedPrice(
            requireContext(),
            Subscription.PriceFormat.PRICE_CURRENCY,
            false
        )
            ?: defPrice
    }

    private fun setupTrialEnd() {
        val calendar = Calendar.getInstance()
        // Calendar.add rolls over month and year boundaries, so the 30th of a 31-day month gives
        // the 2nd of the next month.
        calendar.add(Calendar.DAY_OF_YEAR, 3)
        // The day and abbreviated month name follow the device's default locale.
        val dateFormat = SimpleDateFormat("dd MMM", Locale.getDefault())
        val endDate = dateFormat.format(calendar.time)
        binding.textView22.text = getString(R.string.your_sub_will_start).format(endDate)
    }

    /**
     * The price string is inserted into the trial template with String.format.
     */
    fun setupTrialText(price: String) {
        binding.trialText.text =
            getString(R.string._3_day_trial_then_).format(price)
    }

    private fun setupButtonAnimation() {
        // The shake animation is loaded and started once each time the view is created.
        val shake = AnimationUtils.loadAnimation(
            requireContext(), R.anim.shake
        )
        binding.btnPurchase.startAnimation(shake)
    }
}
