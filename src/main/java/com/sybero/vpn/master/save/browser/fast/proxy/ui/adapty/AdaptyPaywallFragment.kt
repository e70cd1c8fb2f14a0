/*
 * Navigation destination version of the paywall screen. It reads the placement from its arguments,
 * gets a paywall fragment from AdaptyPaywallsController, and nests it, or leaves when none is
 * returned. For in-app it leaves by popping the back stack, while for onboarding placements it
 * closes the hosting activity.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty

import android.os.Build
import androidx.navigation.fragment.findNavController
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ActivityAdaptyPaywallBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.ViewBindingFragment
import com.main.purchase_module.adapty.core.Adapty
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import org.koin.android.ext.android.inject

class AdaptyPaywallFragment : ViewBindingFragment<ActivityAdaptyPaywallBinding>(
    ActivityAdaptyPaywallBinding::inflate,
) {

    companion object {

        const val EXTRA_PLACEMENT = "placement"
    }

    private val adapty by inject<Adapty>()
    /**
     * The lookup is lazy, so it runs on first use, after the fragment is attached inside a
     * navigation host.
     */
    private val navController by lazy { findNavController() }

    override fun onViewCreated() {
        // Missing arguments, or a value that is not an AdaptyPlacement, fall back to InApp.
        val placement = arguments?.let {
            // From API 33 the typed getSerializable overload is used, while older versions cast
            // the untyped result.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(EXTRA_PLACEMENT, AdaptyPlacement::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getSerializable(EXTRA_PLACEMENT) as? AdaptyPlacement
            }
        } ?: AdaptyPlacement.InApp

        val fragment = AdaptyPaywallsController.getPaywallFragment(adapty, placement)
        if (fragment == null) {
            if (placement == AdaptyPlacement.InApp) {
                // Pops this destination so the user returns to the previous screen.
                navController.navigateUp()
            } else if (placement == AdaptyPlacement.Onboarding) {
                requireActivity().finish()
                // Onboarding without a paywall closes this activity and continues to the main
                // screen.
                MainActivity.open(requireContext())
            } else if (placement == AdaptyPlacement.OnboardingSpecialOffer) {
                requireActivity().finish()
            }
        } else {
            // The paywall goes into childFragmentManager, so it leaves with this destination.
            childFragmentManager
                .beginTransaction()
                .add(R.id.paywall_container, fragment)
                .commit()
        }
    }
}
