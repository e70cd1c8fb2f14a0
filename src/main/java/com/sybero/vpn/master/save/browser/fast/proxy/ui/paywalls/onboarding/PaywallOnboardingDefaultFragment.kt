/*
 * Onboarding paywall screen offering a one-time forever purchase, a yearly plan and a weekly plan
 * with a trial. It reads its placement from the arguments, picks product and base plan ids for
 * that placement, and fills the three option views once the base class hands it the loaded
 * products. Each option is stored in the PremiumViewModel under a tag equal to a PaymentOption
 * name, so selecting an option and buying share that view model's current offer. A successful
 * purchase or restore hands off to setPremiumStateAndRestartApp, and the bottom bar is hidden
 * while the screen's view exists.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.onboarding

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentPaywallOnboardingDefaultBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.AdaptyPaywallFragmentBinding
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.openBrowserLink
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.removeLineSeparators
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.showToast
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.underline
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.main.purchase_module.Product
import com.main.purchase_module.RestoreState
import com.main.purchase_module.adapty.paywalls.AdaptyPaywall
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import com.main.purchase_module.getBasePlane
import com.main.purchase_module.getCurrency
import com.main.purchase_module.getOneTimePayment
import com.main.purchase_module.getPrice
import com.main.purchase_module.getSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.activityViewModel

/**
 * Placement must be set by initializePlacement before any of the lazy id properties are read,
 * since each one branches on it the first time it is accessed.
 */
class PaywallOnboardingDefaultFragment :
    AdaptyPaywallFragmentBinding<FragmentPaywallOnboardingDefaultBinding>(
        FragmentPaywallOnboardingDefaultBinding::inflate
    ) {

    override var adaptyPaywall: AdaptyPaywall? = null

    override lateinit var placement: AdaptyPlacement
    private val mainUiControllerViewModel: MainUiControllerViewModel by activityViewModel()

    override val onBackPressedEvent = ""

    internal val viewModel: PremiumViewModel by viewModels()

    companion object {
        // Only the placement id goes into the arguments; the paywall object is assigned directly
        // as a property and is null unless the caller passes one.
        fun newInstance(
            placement: AdaptyPlacement,
            paywallVC: AdaptyPaywall? = null,
        ): PaywallOnboardingDefaultFragment {
            return PaywallOnboardingDefaultFragment().apply {
                arguments = Bundle().apply {
                    putString(EXTRA_PLACEMENT_ID, placement.id)
                }
                adaptyPaywall = paywallVC
            }
        }

        const val EXTRA_PLACEMENT_ID = "placement_id"
    }

    /**
     * Names double as the view model tags, so FOREVER, YEAR and WEEK must match the strings used
     * in onProductsReady.
     */
    enum class PaymentOption { FOREVER, YEAR, WEEK }

    // Product ids differ between the onboarding placement and the others
    internal val foreverInAppId by lazy {
        when (placement) {
            AdaptyPlacement.Onboarding -> "onboard_forever_060624"
            else -> "main_forever_271224"
        }
    }

    internal val subscriptionId by lazy {
        when (placement) {
            AdaptyPlacement.Onboarding -> "onboard_week_trial"
            else -> "main_week_trial_271224"
        }
    }

    internal val yearBasePlaneId by lazy {
        when (placement) {
            AdaptyPlacement.Onboarding -> "onboard-year-notrial-060624"
            else -> "main-year-notrial-271224"
        }
    }

    internal val weekBasePlaneId by lazy {
        when (placement) {
            AdaptyPlacement.Onboarding -> "onboard-week-trial-060624"
            else -> "main-week-trial-271224"
        }
    }

    /**
     * The bottom bar hidden here is shown again in onDestroyView, and initializePlacement runs
     * before anything that could read the placement-dependent ids.
     */
    override fun onViewCreated() {
        mainUiControllerViewModel.hideBottomBar()
        initializePlacement()
        setupClickListeners()
        setupFeaturesDescription()
        setupUnderlineText()
        setupButtonAnimation()
        handleSmallScreenDevices()
    }

    private fun initializePlacement() {
        // The key literal equals EXTRA_PLACEMENT_ID; a missing or unrecognised id makes fromId
        // return null and the fragment throws instead of showing a paywall with no product ids.
        val placementId = arguments?.getString("placement_id")
        placement = AdaptyPlacement.fromId(placementId)
            ?: throw IllegalArgumentException("Unknown placement ID: $placementId")
    }

    override fun onPurchaseComplete() {
        setPremiumStateAndRestartApp()
    }

    override fun onProductsReady(product: Product) {
        // Product lookups run off the main thread, and every view update waits in withResumed,
        // which runs on the main thread only once the lifecycle is at least resumed.
        lifecycleScope.launch(Dispatchers.IO) {
            val foreverOneTimePayment = product.getOneTimePayment(foreverInAppId)
            val foreverPrice = foreverOneTimePayment.getPrice()
            val foreverCurrency = foreverOneTimePayment.getCurrency()

            val yearBasePlane =
                product.getSubscription(subscriptionId).getBasePlane(yearBasePlaneId)
            val yearPrice = yearBasePlane.getPrice(requireContext(), "...")

            val weekBasePlane =
                product.getSubscription(subscriptionId).getBasePlane(weekBasePlaneId)
            val weekPrice = weekBasePlane.getPrice(requireContext(), "...")

            // The three details are registered in order, so if the forever product is null neither
            // plan is added and the prices and default selection are never shown; likewise a null
            // year plan skips the week plan.
            val foreverProductDetail = foreverOneTimePayment ?: return@launch
            viewModel.addOneTimePaymentWithTag("FOREVER", foreverProductDetail)

            val yearSubscriptionDetail = yearBasePlane ?: return@launch
            viewModel.addBasePlanWithTag("YEAR", yearSubscriptionDetail)

            val weekSubscriptionDetail = weekBasePlane ?: return@launch
            viewModel.addBasePlanWithTag("WEEK", weekSubscriptionDetail)

            // WEEK is the default offer, so buying without tapping an option uses the weekly trial
            // plan.
            viewModel.setCurrentOffer("WEEK")

            lifecycle.withResumed {
                selectPaymentOption(PaymentOption.WEEK)
                // The forever option shows the discount percentage as its price line, with a
                // newline inserted before the number, and the real one-time price moves to the
                // subtitle.
                binding.foreverOption.setPriceText(
                    String.format(
                        getString(R.string.save_percents), "\n" + viewModel.limitedOfferDiscount
                    ).uppercase()
                )
                binding.foreverOption.setSubtitleText(
                    viewModel.getDiscountPrice(
                        foreverPrice, foreverCurrency, getString(R.string.one_time_payment).lowercase()
                    )
                )

                binding.yearOption.setPriceText(
                    String.format(getString(R.string.price_year), yearPrice)
                )

                binding.weekOption.setPriceText(
                    String.format(getString(R.string.price_week), weekPrice)
                )
            }
        }
    }

    override fun onRestore(restoreState: RestoreState) {
        // Only these two failures show a toast; any other RestoreState that is not Success is
        // ignored.
        if (restoreState == RestoreState.Failed || restoreState == RestoreState.BillingNotConnected) {
            lifecycleScope.launch {
                showToast(R.string.no_purchase_yet, Toast.LENGTH_LONG)
            }
        } else if (restoreState == RestoreState.Success) {
            setPremiumStateAndRestartApp()
        }
    }

    private fun setupClickListeners() {
        binding.btnClose.setOnClickListener {
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        binding.btnBuy.setOnClickListener {
            // Called before purchase on each tap of the buy button.
            Supremo.skipNextShowOpenAds(1)
            // Uses whatever product id and offer token the view model currently holds, which
            // selectPaymentOption updates through setCurrentOffer.
            purchase(viewModel.productId, viewModel.offerToken)
        }

        binding.btnRestore.setOnClickListener {
            restore()
        }

        binding.foreverOption.setOnClickListener { selectPaymentOption(PaymentOption.FOREVER) }
        binding.yearOption.setOnClickListener { selectPaymentOption(PaymentOption.YEAR) }
        binding.weekOption.setOnClickListener { selectPaymentOption(PaymentOption.WEEK) }

        binding.btnTerms.setOnClickListener {
            requireContext().openBrowserLink(getString(R.string.term))
        }

        binding.btnPrivacy.setOnClickListener {
            requireContext().openBrowserLink(getString(R.string.priv))
        }
    }

    internal fun selectPaymentOption(paymentOption: PaymentOption) {
        // Keeps the view model offer in step with the checked option, so exactly one of the three
        // views is checked and it is the one that will be bought.
        viewModel.setCurrentOffer(paymentOption.name)
        when (paymentOption) {
            PaymentOption.FOREVER -> {
                binding.foreverOption.isChecked = true
                binding.yearOption.isChecked = false
                binding.weekOption.isChecked = false

                // The description and button text change with the option: forever shows the
                // discount on the button, year offers cancellation, and week advertises no payment
                // now.
                binding.tvPaymentDescription.text = getString(R.string.protected_by_google_play)
                binding.btnBuy.text = String.format(
                    getString(R.string.get_a_discount), viewModel.limitedOfferDiscount
                )
            }

            PaymentOption.YEAR -> {
                binding.foreverOption.isChecked = false
                binding.yearOption.isChecked = true
                binding.weekOption.isChecked = false

                binding.tvPaymentDescription.text = getString(R.string.cancel_anytime)
                binding.btnBuy.text = getString(R.string.continue_message)
            }

            PaymentOption.WEEK -> {
                binding.foreverOption.isChecked = false
                binding.yearOption.isChecked = false
                binding.weekOption.isChecked = true

                binding.tvPaymentDescription.text = getString(R.string.no_payment_now)
                binding.btnBuy.text =
                    getString(R.string.continue_for_free_uppercase)
            }
        }
    }

    private fun setupButtonAnimation() {
        val shakeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.shake)
        binding.btnBuy.startAnimation(shakeAnimation)
    }

    private fun setupFeaturesDescription() {
        binding.tvFeature1.removeLineSeparators()
        binding.tvFeature2.removeLineSeparators()
        binding.tvFeature3.removeLineSeparators()
        binding.tvFeature4.removeLineSeparators()

        // Every word after the first is shown in upper case
        val s = getString(R.string.no_ads_pw)
        // Splits on single spaces and upper-cases every word but the first, so "No ads forever"
        // becomes "No ADS FOREVER"; consecutive spaces yield empty words that are rejoined
        // unchanged.
        s.split(" ").mapIndexed { index, word ->
            if (index == 0) word else word.uppercase()
        }.joinToString(" ").also {
            // Overwrites the text tvFeature4 had after removeLineSeparators a few lines above.
            binding.tvFeature4.text = it
        }
    }

    private fun setupUnderlineText() {
        binding.btnTerms.underline()
        binding.btnRestore.underline()
        binding.btnPrivacy.underline()
    }

    private fun handleSmallScreenDevices() {
        // Drop the header image and shrink the title when there is too little room
        binding.imgHeader.post {
            // height is in pixels, so whether the threshold is met depends on the device's screen
            // density as well as its size.
            if (binding.imgHeader.height <= 80) {
                binding.imgHeader.visibility = View.GONE
                binding.tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
            }
        }
    }

    override fun onDestroyView() {
        // Restores the bottom bar hidden in onViewCreated before the view is torn down.
        mainUiControllerViewModel.showBottomBar()
        super.onDestroyView()
    }
}
