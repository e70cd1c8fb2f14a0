/*
 * Activity that shows the paywall for a placement passed as an intent extra. It maps the extra
 * back to a placement, asks AdaptyPaywallsController for a fragment, and then either hosts it in
 * paywall_container or closes itself when none comes back. Callers start it with open, which
 * writes the placement id under the key this lookup reads.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.adapty

import android.content.Context
import android.content.Intent
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.databinding.ActivityAdaptyPaywallBinding
import com.sybero.vpn.master.save.browser.fast.proxy.ui.MainActivity
import com.sybero.vpn.master.save.browser.fast.proxy.ui.ViewBindingActivity
import com.main.purchase_module.adapty.core.Adapty
import com.main.purchase_module.adapty.paywalls.AdaptyPlacement
import org.koin.android.ext.android.inject

class AdaptyPaywallActivity : ViewBindingActivity<ActivityAdaptyPaywallBinding>(
    ActivityAdaptyPaywallBinding::inflate,
) {

    private val adapty by inject<Adapty>()

    override fun onCreate() {
        val placementId = intent.getStringExtra(EXTRA_PLACEMENT_ID)
        // A missing extra, or any id outside these three placements, throws
        // IllegalArgumentException, so the intent must carry a valid id such as the one open
        // writes.
        val placement = when (placementId) {
            AdaptyPlacement.Onboarding.id -> AdaptyPlacement.Onboarding
            AdaptyPlacement.InApp.id -> AdaptyPlacement.InApp
            AdaptyPlacement.OnboardingSpecialOffer.id -> AdaptyPlacement.OnboardingSpecialOffer
            else -> throw IllegalArgumentException("Unknown placement ID: $placementId")
        }
        val fragment = AdaptyPaywallsController.getPaywallFragment(adapty, placement)
        // In the controller, null comes only from the NO_PAYWALL branches for InApp and
        // Onboarding.
        if (fragment == null) {
            if (placement == AdaptyPlacement.InApp) {
                finish()
            } else if (placement == AdaptyPlacement.Onboarding) {
                // Onboarding with no paywall moves on to the main screen instead of ending the
                // flow.
                finish()
                MainActivity.open(this)
            } else if (placement == AdaptyPlacement.OnboardingSpecialOffer) {
                finish()
            }
        } else {
            supportFragmentManager.beginTransaction().add(R.id.paywall_container, fragment).commit()
        }
    }

    companion object {

        const val EXTRA_PLACEMENT_ID = "placement_id"

        fun open(context: Context, placement: AdaptyPlacement) {
            val intent = Intent(context, AdaptyPaywallActivity::class.java)
                .putExtra(EXTRA_PLACEMENT_ID, placement.id)
            context.startActivity(intent)
        }
    }
}
