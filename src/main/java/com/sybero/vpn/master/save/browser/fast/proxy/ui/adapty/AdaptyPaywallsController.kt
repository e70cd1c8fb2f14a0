/*
 * Chooses which paywall fragment to show for a placement, based on the paywall Adapty reports for
 * it. When there is no paywall, each placement gets its own default fragment. When there is one,
 * its id picks the layout and decides whether the paywall object is passed on.
 * AdaptyPaywallActivity and AdaptyPaywallFragment call this and treat a null result as nothing to
 * show.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty

import androidx.fragment.app.Fragment
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.inapp.PaywallInAppDefaultFragment
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.onboarding.PaywallOnboardingDefaultFragment
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.onboarding.offer.PaywallOnboardingSpecialOfferFragment
import com.sybero.vpn.master.save.browser.fast.proxy.ui.paywalls.unified.PaywallUnifiedFragment
import com.main.purchase_module.adapty.core.Adapty
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import com.main.purchase_module.adapty.paywalls.PaywallId
import kotlin.NoWhenBranchMatchedException

object AdaptyPaywallsController {

    fun getPaywallFragment(
        adapty: Adapty,
        placement: AdaptyPlacement,
    ): Fragment? {
        // Null means Adapty has no paywall for this placement, so the built-in fragment for the
        // placement is used.
        val paywallVC = adapty.getPaywallByPlacement(placement)
        return if (paywallVC == null) {
            if (placement == AdaptyPlacement.InApp) {
                PaywallInAppDefaultFragment.newInstance(placement)
            } else if (placement == AdaptyPlacement.Onboarding) {
                PaywallOnboardingDefaultFragment.newInstance(placement)
            } else if (placement == AdaptyPlacement.OnboardingSpecialOffer) {
                PaywallOnboardingSpecialOfferFragment.newInstance(placement)
            } else {
                // Reached only if AdaptyPlacement holds a value beyond these three.
                throw NoWhenBranchMatchedException()
            }
        } else {
            if (placement == AdaptyPlacement.InApp) {
                // This when is an expression without else, so a new PaywallId value will not
                // compile until both mappings handle it. For example, InApp with UNIFIED_PAYWALL
                // gives PaywallUnifiedFragment with paywallVC null.
                when (paywallVC.id) {
                    PaywallId.MAIN_YEAR_TRIAL -> PaywallInAppDefaultFragment.newInstance(
                        placement = placement,
                        paywallVC = paywallVC,
                    )

                    PaywallId.ONBOARDING_WEEK_TRIAL -> PaywallOnboardingDefaultFragment.newInstance(
                        placement = placement,
                        paywallVC = paywallVC,
                    )

                    // An unrecognised id still shows the in-app default layout, but without the
                    // paywall object.
                    PaywallId.UNKNOWN -> PaywallInAppDefaultFragment.newInstance(
                        placement = placement,
                        paywallVC = null,
                    )

                    PaywallId.UNIFIED_PAYWALL -> PaywallUnifiedFragment.newInstance(
                        placement = placement,
                        paywallVC = null,
                    )

                    // Returns null, which callers treat as having no paywall to show.
                    PaywallId.NO_PAYWALL -> null
                }
            } else if (placement == AdaptyPlacement.Onboarding) {
                when (paywallVC.id) {
                    // Under Onboarding, a MAIN_YEAR_TRIAL paywall still uses the in-app default
                    // fragment.
                    PaywallId.MAIN_YEAR_TRIAL -> PaywallInAppDefaultFragment.newInstance(
                        placement = placement,
                        paywallVC = paywallVC,
                    )

                    PaywallId.ONBOARDING_WEEK_TRIAL -> PaywallOnboardingDefaultFragment.newInstance(
                        placement = placement,
                        paywallVC = paywallVC,
                    )

                    // Unlike InApp, an unknown id here falls back to the onboarding default
                    // layout.
                    PaywallId.UNKNOWN -> PaywallOnboardingDefaultFragment.newInstance(
                        placement = placement,
                        paywallVC = null,
                    )

                    PaywallId.UNIFIED_PAYWALL -> PaywallUnifiedFragment.newInstance(
                        placement = placement,
                        paywallVC = null,
                    )

                    PaywallId.NO_PAYWALL -> null
                }
            } else if (placement == AdaptyPlacement.OnboardingSpecialOffer) {
                // The special offer ignores the returned paywall and always uses its own fragment
                // without it.
                PaywallOnboardingSpecialOfferFragment.newInstance(placement)
            } else {
                throw NoWhenBranchMatchedException()
            }
        }
    }
}
