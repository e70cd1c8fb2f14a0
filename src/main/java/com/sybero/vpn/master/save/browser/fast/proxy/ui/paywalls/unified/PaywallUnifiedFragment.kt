/*
 * A subscription paywall screen that offers a yearly plan or a weekly plan with a free trial, and
 * keeps the shown choice in step with the offer selected in PremiumViewModel. On view creation it
 * reads the placement from its arguments, fills the pager, selects the weekly option by default
 * and wires the buttons. When products arrive, both base plans are looked up in one subscription
 * on a background thread, registered in the view model under the tags "YEAR" and "WEEK", and their
 * prices are written to the option cards once the screen is resumed. The buy button purchases
 * whatever product id and offer token the view model currently holds, and a completed purchase or
 * successful restore calls setPremiumStateAndRestartApp.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.unified

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.FragmentPaywallUnifiedBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.AdaptyPaywallFragmentBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.unified.adapter.UnifiedPaywallPagerAdapter
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.showToast
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.updateHeightWithOffset
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.PremiumViewModel
import com.main.purchase_module.Product
import com.main.purchase_module.RestoreState
import com.main.purchase_module.adapty.paywalls.AdaptyPaywall
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import com.main.purchase_module.getBasePlane
import com.main.purchase_module.getPrice
import com.main.purchase_module.getSubscription
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PaywallUnifiedFragment : AdaptyPaywallFragmentBinding<FragmentPaywallUnifiedBinding>(
    FragmentPaywallUnifiedBinding::inflate
) {

    /**
     * The constant names are passed as tags to setCurrentOffer, so they must match the "YEAR" and
     * "WEEK" tags registered in onProductsReady.
     */
    private enum class PaymentOption {
        YEAR,
        WEEK
    }

    override var adaptyPaywall: AdaptyPaywall? = null
    override lateinit var placement: AdaptyPlacement

    override val onBackPressedEvent: String = ""
    private val viewModel: PremiumViewModel by viewModels()
    /**
     * Both the yearly and the weekly base plans are looked up inside this one subscription.
     */
    private val subscriptionId by lazy { "onboard_week_trial" }
    private val yearBasePlaneId by lazy { "onboard-year-notrial-290125" }

    private val weekBasePlaneId by lazy { "onboard-week-trial-060624" }

    /**
     * initViews must run here because initializePlacement sets the lateinit placement before
     * anything else reads it.
     */
    override fun onViewCreated() {
        binding.root.updateHeightWithOffset(binding.constraintLayout, 20)

        initViews()
    }


    override fun onPurchaseComplete() {
        setPremiumStateAndRestartApp()
    }


    /**
     * The work runs on Dispatchers.IO, and the binding is only touched inside withResumed below.
     */
    override fun onProductsReady(product: Product) {
        lifecycleScope.launch(Dispatchers.IO) {
            val yearBasePlane = product.getSubscription(subscriptionId).getBasePlane(
                yearBasePlaneId
            )
            val yearPrice = yearBasePlane.getPrice(
                requireContext(),
                "..."
            )
            val weekBasePlane = product.getSubscription(subscriptionId).getBasePlane(
                weekBasePlaneId
            )
            val weekPrice = weekBasePlane.getPrice(
                requireContext(),
                "..."
            )
            // If the yearly plan is null, the coroutine returns before either tag is added. If
            // only the weekly plan is null, "YEAR" is registered but "WEEK" is not. In both cases
            // the prices are never shown.
            viewModel.addBasePlanWithTag("YEAR", yearBasePlane ?: return@launch)
            viewModel.addBasePlanWithTag("WEEK", weekBasePlane ?: return@launch)

            // The offer is set to WEEK only when the view model has no offer token yet, so an
            // existing choice is not overwritten.
            if (viewModel.offerToken.isEmpty())
                viewModel.setCurrentOffer("WEEK")

            // withResumed suspends until the lifecycle is at least RESUMED, then runs the block on
            // the main thread.
            lifecycle.withResumed {
                binding.yearOption.setPriceText(getString(R.string.price).format(yearPrice))
                binding.weekOption.setPriceText(getString(R.string.price).format(weekPrice))
            }
        }
    }


    /**
     * Restore states other than these three are ignored.
     */
    override fun onRestore(restoreState: RestoreState) {
        if (restoreState == RestoreState.Failed ||
            restoreState == RestoreState.BillingNotConnected
        ) {

            lifecycleScope.launch {
                showToast(R.string.no_purchase_yet, Toast.LENGTH_LONG)
            }
        } else if (restoreState == RestoreState.Success) {
            setPremiumStateAndRestartApp()
        }
    }


    private fun initViews() {
        initializePlacement()
        setupViewPager()
        setupSwitchState()
        setupClickListeners()
    }


    private fun setupClickListeners() {
        binding.apply {

            btnClose.setOnClickListener {
                // Handle close button click
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }

            btnBuy.setOnClickListener {
                Supremo.skipNextShowOpenAds(1)
                // The product and offer are whatever the last selectPaymentOption call left in the
                // view model.
                purchase(viewModel.productId, viewModel.offerToken)
            }

            btnRestore.setOnClickListener {
                restore()
            }

            yearOption.setOnClickListener {
                selectPaymentOption(PaymentOption.YEAR)

            }

            weekOption.setOnClickListener {
                selectPaymentOption(PaymentOption.WEEK)
            }
        }
    }

    /**
     * Setting freeTrialSwitch.isChecked fires its listener only when the value changes. For
     * example, tapping yearOption while WEEK is shown flips the switch from true to false, and the
     * listener calls this method again with YEAR. That second call sets false again, so no
     * listener fires and the nesting stops after one level.
     */
    private fun selectPaymentOption(paymentOption: PaymentOption) {
        viewModel.setCurrentOffer(paymentOption.name)
        when (paymentOption) {
            PaymentOption.YEAR -> {
                binding.freeTrialSwitch.isChecked = false
                binding.tvFreeTrialEnabled.visibility = View.GONE
                binding.tvNotSure.visibility = View.VISIBLE
                binding.tvEnableFreeTrial.visibility = View.VISIBLE
                binding.weekOption.isDaysFreeVisible = false
                binding.yearOption.isChecked = true
                binding.weekOption.isChecked = false
                binding.tvPaymentDescription.text = getString(R.string.cancel_anytime)
                binding.btnBuy.text = getString(R.string.continue_message)

            }

            PaymentOption.WEEK -> {
                binding.freeTrialSwitch.isChecked = true
                binding.tvFreeTrialEnabled.visibility = View.VISIBLE
                binding.tvNotSure.visibility = View.GONE
                binding.tvEnableFreeTrial.visibility = View.GONE
                binding.weekOption.isDaysFreeVisible = true
                binding.yearOption.isChecked = false
                binding.weekOption.isChecked = true
                binding.tvPaymentDescription.text = getString(R.string.no_payment_now)
                binding.btnBuy.text = getString(R.string.continue_for_free_uppercase)

            }
        }
    }


    /**
     * This throws when the arguments or the id are missing or unknown, so the fragment must be
     * created through newInstance.
     */
    private fun initializePlacement() {
        val placementId = arguments?.getString(ARG_PLACEMENT)
        placement = AdaptyPlacement.fromId(placementId)
            ?: throw IllegalArgumentException("Unknown placement ID: $placementId")
    }


    private fun setupSwitchState() {

        // The default is applied before the listener is attached, so this first call does not
        // re-enter through the switch.
        selectPaymentOption(PaymentOption.WEEK)

        // The switch and the option cards both lead to selectPaymentOption: checked means WEEK
        // with a trial, unchecked means YEAR.
        binding.freeTrialSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) selectPaymentOption(PaymentOption.WEEK) // Enable Free Trial (WEEK option)
            else selectPaymentOption(PaymentOption.YEAR) // Disable Free Trial (YEAR option)
        }
    }


    private fun setupViewPager() {
        val adapter = UnifiedPaywallPagerAdapter()
        binding.apply {

            viewPager.adapter = adapter
            dotsIndicator.attachTo(viewPager)
        }
    }


    companion object {
        private const val ARG_PLACEMENT = "placement"
        private const val ARG_PAYWALL = "adaptyPaywall"

        /**
         * The placement id is always stored, and the paywall id is stored only when a paywall is
         * given.
         */
        fun newInstance(
            placement: AdaptyPlacement,
            paywallVC: AdaptyPaywall? = null
        ) = PaywallUnifiedFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_PLACEMENT, placement.id)
                paywallVC?.let { putString(ARG_PAYWALL, it.id.id) }
            }
        }
    }
}
