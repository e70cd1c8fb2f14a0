/*
 * Shows a subscription paywall for one placement, chosen from the placement id and optional
 * paywall id that newInstance stores in the fragment arguments and onCreate reads back. When the
 * base class delivers products, onProductsReady picks a monthly plan and a trial-year plan,
 * registers both in PremiumViewModel and shows the monthly price. The switch then moves the
 * current offer and the price text between the two plans, and the continue button buys whatever
 * offer the view model holds at that moment. A repeating coroutine pulses the purchase button, and
 * the bottom bar is hidden from onViewCreated until onDestroyView. A successful purchase or
 * restore ends in setPremiumStateAndRestartApp.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.inapp

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentPremBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.christmas.ChristmasDialogShowingHelper
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.AdaptyPaywallFragmentBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.showToast
import com.sybero.vpn.master.save.browser.fast.proxy.utils.setOnClickListenerWithProtect
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.main.purchase_module.Product
import com.main.purchase_module.RestoreState
import com.main.purchase_module.Subscription
import com.main.purchase_module.adapty.paywalls.AdaptyPaywall
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import com.main.vpn.utils.TimeLimitRepo
import java.util.concurrent.TimeUnit
import kotlin.properties.Delegates
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class PaywallInAppDefaultFragment :
    AdaptyPaywallFragmentBinding<FragmentPremBinding>(FragmentPremBinding::inflate) {
    private val mainUiControllerViewModel: MainUiControllerViewModel by activityViewModel()
    private val premiumViewModel: PremiumViewModel by viewModels()

    /**
     * Delegates.notNull throws IllegalStateException if this is read before onCreate assigns it,
     * so the base class must not read placement earlier.
     */
    override var placement by Delegates.notNull<AdaptyPlacement>()
    override val onBackPressedEvent: String get() = "premium_back"

    /**
     * Both prices are empty until onProductsReady fills them, first with the raw price and then
     * with the per-year or per-month wording; the switch listener copies whichever one applies
     * into priceText.
     */
    var subscriptionYearPrice: String = ""
    var subscriptionMenthPrice: String = ""
    /**
     * Launched into lifecycleScope while the fragment is being built; the body only runs while the
     * fragment is resumed and pauses whenever it leaves that state.
     */
    private val animationPurchaseButtonJob = initAnimation()
    override var adaptyPaywall: AdaptyPaywall? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val placementId = arguments?.getString(ARG_PLACEMENT)
        // A missing argument and an unknown id both throw, so the fragment cannot be created
        // without one of the three known placements.
        placement = when (placementId) {
            AdaptyPlacement.Onboarding.id -> AdaptyPlacement.Onboarding
            AdaptyPlacement.InApp.id -> AdaptyPlacement.InApp
            AdaptyPlacement.OnboardingSpecialOffer.id -> AdaptyPlacement.OnboardingSpecialOffer
            null -> throw IllegalStateException("Placement ID must be provided!")
            else -> throw IllegalArgumentException("Unknown placement ID: $placementId")
        }
        // The paywall is optional: without the argument adaptyPaywall stays null, otherwise the id
        // is looked up through adapty.getPaywallByPaywallId.
        val adaptyPaywallId = arguments?.getString(ARG_PAYWALL)
        if (adaptyPaywallId != null) {
            adaptyPaywall = adapty.getPaywallByPaywallId(adaptyPaywallId)
        }
    }

    override fun onViewCreated() {
        logEvent("mainprem_opened")
        animationPurchaseButtonJob.start()
        mainUiControllerViewModel.hideBottomBar()
        setupPremiumFeatures()
        initActions()
    }

    private fun setupPremiumFeatures() {
        // Shows the default time limit as whole minutes; for example, a limit of 1,800,000 ms
        // shows as 30 followed by the minute abbreviation.
        binding.textView25.text =
            "${TimeUnit.MILLISECONDS.toMinutes(TimeLimitRepo.DEFAULT_USER_TIME_LIMIT)} ${requireContext().getString(R.string.abbreviationMinute)}"
    }

    // Pulses the purchase button every two seconds while the fragment is resumed
    private fun initAnimation() = lifecycleScope.launchWhenResumed {
        // Each pass starts an 800 ms pulse that runs on its own and then waits 2 s, so pulses
        // never overlap; 100001 passes come to roughly 55 hours of resumed time.
        repeat(100001) {
            animateButton(binding.pr)
            delay(2000)
        }
    }

    private fun initActions() {
        // Logging and the back press come first, then the holiday dialog is shown using the
        // activity and this fragment.
        binding.closePrem.setOnClickListener {
            logEvent("mainprem_close")
            Event.sendEvent("premium_close")
            requireActivity().onBackPressedDispatcher.onBackPressed()
            ChristmasDialogShowingHelper(requireContext()).show(requireActivity(), this)
        }
        // The product id and offer token come from the view model, so they follow the last
        // setCurrentOffer call: the switch position, or the monthly default set in
        // onProductsReady.
        binding.pr.setOnClickListenerWithProtect {
            logEvent("mainprem_continue")
            Event.sendEvent("premium_continue")
            purchase(
                premiumViewModel.productId,
                premiumViewModel.offerToken,
            )
        }
        // Tapping the trial row only flips the switch, so the row and the switch share the
        // checked-change handling below.
        binding.trialBy.setOnClickListener {
            binding.switch1.isChecked = !binding.switch1.isChecked
        }
        binding.textRestore.setOnClickListener {
            logEvent("mainprem_restore")
            restore()
        }

        // Checked selects the trial-year offer and unchecked selects the monthly offer. Each
        // change fades the outgoing label to zero alpha and 90% scale over 100 ms and then brings
        // the incoming label to full size over 150 ms. priceText gets the same fade out and back
        // in, with its new text already set.
        binding.switch1.setOnCheckedChangeListener { _, isChecked ->
            logEvent("mainprem_toggle_tap")
            if (isChecked) {
                binding.priceText.text = subscriptionYearPrice
                binding.textView32.text = getString(R.string.your_sub_will_year)
                binding.textTrial.text = getString(R.string.free_trial_enabled)
                premiumViewModel.setCurrentOffer("maintrialyear120923")
                Event.sendEvent("premium_not_sure_yet")

                binding.noTrialText.animate()
                    .alpha(0f)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(100)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        binding.trialText.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(150)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                    .start()

                binding.priceText.animate()
                    .alpha(0f)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(100)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        binding.priceText.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(150)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                    .start()

            } else {
                binding.textTrial.text = getString(R.string.not_sure)
                binding.textView32.text = getString(R.string.paywall_desc)
                binding.priceText.text = subscriptionMenthPrice
                premiumViewModel.setCurrentOffer("mainmonth120923")
                binding.trialText.animate()
                    .alpha(0f)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(100)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        binding.noTrialText.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(150)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                    .start()
                binding.priceText.animate()
                    .alpha(0f)
                    .scaleX(0.9f)
                    .scaleY(0.9f)
                    .setDuration(100)
                    .setInterpolator(AccelerateInterpolator())
                    .withEndAction {
                        binding.priceText.animate()
                            .alpha(1f)
                            .scaleX(1f)
                            .scaleY(1f)
                            .setDuration(150)
                            .setInterpolator(DecelerateInterpolator())
                            .start()
                    }
                    .start()
            }
        }
    }

    /**
     * The view grows to 105% over 300 ms and only then shrinks back over 500 ms, because the
     * second animation starts in the end action of the first.
     */
    private fun animateButton(view: View) {
        view.animate()
            .scaleX(1.05f)
            .scaleY(1.05f)
            .setDuration(300)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .withEndAction {
                view.animate()
                    .scaleY(1.0f)
                    .scaleX(1.0f)
                    .setInterpolator(AccelerateDecelerateInterpolator())
                    .setDuration(500)
                    .start()
            }
            .start()
    }

    override fun onPurchaseComplete() {
        setPremiumStateAndRestartApp()
    }

    /**
     * Works on the IO dispatcher, looking up each subscription by id and then its base plan inside
     * it.
     */
    override fun onProductsReady(product: Product) {
        lifecycleScope.launch(Dispatchers.IO) {
            val monthSubscription =
                product.subscriptions.find { it.id == "main_month_120923" }
            val trialSubscription =
                product.subscriptions.find { it.id == "main_trial_year_120923" }

            val basePlanMonth =
                monthSubscription?.basePlans?.find { it.id == "mainmonth120923" }

            val basePlanTrial =
                trialSubscription?.basePlans?.find { it.id == "maintrialyear120923" }

            // Any missing subscription or plan leaves the placeholder "...." as the price.
            subscriptionMenthPrice = basePlanMonth?.baseOffer
                ?.getFormattedPrice(requireContext(), Subscription.PriceFormat.PRICE_CURRENCY, false)
                ?: "...."
            subscriptionYearPrice = basePlanTrial?.baseOffer
                ?.getFormattedPrice(requireContext(), Subscription.PriceFormat.PRICE_CURRENCY, false)
                ?: "...."

            // If either plan is missing, the coroutine returns before the default offer is set and
            // before the price is shown. The monthly plan stays registered even when only the
            // trial plan is missing.
            if (basePlanMonth != null) {
                premiumViewModel.addBasePlanWithTag("mainmonth120923", basePlanMonth)
            } else return@launch

            if (basePlanTrial != null) {
                premiumViewModel.addBasePlanWithTag("maintrialyear120923", basePlanTrial)
            } else return@launch

            premiumViewModel.setCurrentOffer("mainmonth120923")
            // withResumed waits until the fragment is resumed and runs the block on the main
            // thread, so the view is only touched there. The raw prices are wrapped in their
            // templates once, and the monthly text is shown to match the default offer.
            lifecycle.withResumed {
                subscriptionYearPrice =
                    String.format(getString(R.string.per_year_trial), subscriptionYearPrice)
                subscriptionMenthPrice =
                    String.format(getString(R.string.per_month), subscriptionMenthPrice)
                binding.priceText.text = subscriptionMenthPrice
            }
        }
    }

    override fun onRestore(restoreState: RestoreState) {
        when (restoreState) {
            // A missing billing connection and a failed restore show the same toast; every other
            // state is ignored.
            RestoreState.BillingNotConnected, RestoreState.Failed -> showToast(R.string.no_purchase_yet, 1)
            RestoreState.Success -> setPremiumStateAndRestartApp()
            else -> {}
        }
    }

    override fun onDestroyView() {
        // The pulse job is cancelled before super tears the view down, and the bottom bar hidden
        // in onViewCreated is shown again.
        animationPurchaseButtonJob.cancel()
        mainUiControllerViewModel.showBottomBar()
        super.onDestroyView()
    }

    companion object {
        private const val ARG_PLACEMENT = "placement"
        private const val ARG_PAYWALL = "adaptyPaywall"

        /**
         * The arguments built here are the only source onCreate reads; the paywall is stored
         * through its nested id value and looked up again later.
         */
        fun newInstance(
            placement: AdaptyPlacement,
            paywallVC: AdaptyPaywall? = null,
        ) = PaywallInAppDefaultFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PLACEMENT, placement.id)
                if (paywallVC != null) {
                    putString(ARG_PAYWALL, paywallVC.id.id)
                }
            }
        }
    }
}
