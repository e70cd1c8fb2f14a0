/*
 * A base paywall screen that inflates a view binding supplied by a subclass, hides the activity's
 * bottom bar while shown, logs the paywall display and registers itself with the billing helper.
 * Product data arrives through a state flow observed on the view lifecycle and is passed to
 * onProductsReady. A completed purchase records the transaction against the paywall before
 * onPurchaseComplete runs. Subclasses start purchases or restores through the protected helpers,
 * and the back button is routed by the current placement.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty.AdaptyPaywallActivity
import com.sybero.vpn.master.save.browser.fast.proxy.utils.Event
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.restartApp
import com.sybero.vpn.master.save.browser.fast.proxy.viewmodel.MainUiControllerViewModel
import com.main.database.AppDatabase
import com.main.database.Prem
import com.main.purchase_module.BillingEvent
import com.main.purchase_module.BillingHelper
import com.main.purchase_module.BillingListener
import com.main.purchase_module.Product
import com.main.purchase_module.RestoreState
import com.main.purchase_module.adapty.core.Adapty
import com.main.purchase_module.adapty.paywalls.AdaptyPaywall
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class AdaptyPaywallFragmentBinding<ContentBinding : ViewBinding>(
    private val bindingFactory: (LayoutInflater, ViewGroup?, Boolean) -> ContentBinding
) : Fragment(), BillingListener {

    abstract val onBackPressedEvent: String

    abstract var adaptyPaywall: AdaptyPaywall?
    abstract var placement: AdaptyPlacement
    protected val adapty: Adapty by inject()
    private val database: AppDatabase by inject()
    private val mainUiControllerViewModel: MainUiControllerViewModel by activityViewModel()
    private val navController: NavController by lazy { findNavController() }

    private val _billingHelper: BillingHelper by inject()

    /**
     * Valid only between onCreateView and onDestroyView, because _binding is set in the first and
     * cleared in the second; reading it outside that window throws.
     */
    val binding: ContentBinding
        get() = _binding ?: throw IllegalArgumentException("Required value was null.")

    private var _binding: ContentBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToParent false, so the root is returned unattached and the fragment
        // framework adds it to the container.
        _binding = bindingFactory(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Paired with showBottomBar in onDestroyView, so the bar stays hidden exactly as long as
        // this view exists.
        mainUiControllerViewModel.hideBottomBar()

        logOpenedPaywall()

        initBilling()

        // The subclass hook runs after the products observer is registered, but LiveData delivers
        // only once the view lifecycle is started, so views set up here exist before
        // onProductsReady is called.
        onViewCreated()

        // Back navigation depends on where the paywall was opened from
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner
        ) {
            // The callback is bound to viewLifecycleOwner, so it is removed automatically when the
            // view is destroyed.
            Event.sendEvent(onBackPressedEvent)
            when (placement) {
                AdaptyPlacement.InApp -> {
                    // If navigateUp throws, for example because no NavController can be found for
                    // this fragment, the whole activity is finished instead.
                    kotlin.runCatching {
                        navController.navigateUp()
                    }.onFailure {
                        requireActivity().finish()
                    }

                }

                // Leaving the onboarding paywall opens the special-offer paywall in a new activity
                // rather than returning to the previous screen.
                AdaptyPlacement.Onboarding -> {
                    AdaptyPaywallActivity.open(
                        requireContext(),
                        AdaptyPlacement.OnboardingSpecialOffer
                    )
                    requireActivity().finish()
                }

                AdaptyPlacement.OnboardingSpecialOffer -> {
                    MainActivity.open(requireContext())
                    requireActivity().finish()
                }
            }
        }
    }

    abstract fun onViewCreated();

    private fun logOpenedPaywall() {
        adapty.logShowPaywall(adaptyPaywall)
    }

    /**
     * Stores prIdNeeded as false on the IO dispatcher, waits one second, then restarts the
     * activity on the main thread.
     */
    protected fun setPremiumStateAndRestartApp() {
        lifecycleScope.launch(Dispatchers.IO) {
            database.premDao().updatePrem(
                Prem(
                    prIdNeeded = false
                )
            )
            delay(1000)
            withContext(Dispatchers.Main) {
                requireActivity().restartApp()
            }
        }
    }

    protected fun purchase(productId: String, offerToken: String = "") {
        Supremo.skipNextShowOpenAds(1)
        _billingHelper.launchPurchaseFlow(requireActivity(), productId,offerToken)
    }

    protected fun restore() {
        lifecycleScope.launch(Dispatchers.Main) {
            _billingHelper.restorePurchases { restoreState ->
                onRestore(restoreState)
            }
        }
    }

    private fun initBilling() {
        // Existing listeners are cleared first, so this fragment is the only one receiving billing
        // events and an earlier paywall's listener no longer fires.
        _billingHelper.clearBillingListeners()
        _billingHelper.addBillingListener(this)

        _billingHelper.productsStateFlow
            .asLiveData()
            .observe(viewLifecycleOwner) {
                // Null emissions are skipped, so onProductsReady sees only loaded product data.
                it ?: return@observe
                onProductsReady(it)
            }

    }

    abstract fun onProductsReady(product: Product);

    abstract fun onPurchaseComplete();

    abstract fun onRestore(restoreState: RestoreState)

    override fun onDestroyView() {
        mainUiControllerViewModel.showBottomBar()
        _binding = null
        super.onDestroyView()
    }

    override fun onBillingEvent(
        event: BillingEvent,
        message: String?,
        responseCode: Int?,
        transactionId: String?
    ) {
        // Only PURCHASE_COMPLETE is handled; the variation id is set before the subclass reacts,
        // and every other event is ignored.
        when (event) {
            BillingEvent.PURCHASE_COMPLETE -> {
                adapty.setVariationId(transactionId, adaptyPaywall)
                onPurchaseComplete()
            }

            else -> {}
        }
    }
}
