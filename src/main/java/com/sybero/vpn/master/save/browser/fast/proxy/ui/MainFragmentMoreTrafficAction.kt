/*
 * Extends MainFragment with the more-traffic flow. A preference counter caps how many ad-funded
 * extensions are allowed. Supremo shows a rewarded or interstitial ad, and its result decides
 * between opening the paywall and adding time.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.showTwentyFiveDialog
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.sybero.vpn.master.save.browser.fast.proxy.utils.navigateSafe
import com.main.vpn.utils.TimeLimitRepo
import kotlinx.coroutines.launch

// Adds 30 minutes after an ad, or opens the paywall once the limit of extra additions is reached.
fun MainFragment.showMoreTrafficAction() {
    // Counter values 0, 1 and 2 still allow an ad. At 3 or more, the paywall opens without any ad.
    if (appPreferences.add30MinCount >= 3) {
        findNavController().navigateSafe(R.id.action_mainFragment_to_adaptyPaywallFragment)
        return
    }

    logEvent("main_more_traffic_30min")
    Supremo.showRewardOrInter(
        this.requireActivity(),
        "VPN2_Rewardaddtraffic_1707395706139",
        "VPN2_Interaddtraffic_1707395633860",
        timeOutInter = 0
    ) { rewarded, shown ->

        if (!rewarded && !shown) {
            // When the ad was neither rewarded nor shown, navigation is suspended until the
            // fragment is at least resumed.
            lifecycleScope.launchWhenResumed {
                findNavController().navigateSafe(R.id.action_mainFragment_to_adaptyPaywallFragment)
            }
        } else {
            lifecycleScope.launch {
                // Incremented for either a reward or a shown ad, so three such results reach the
                // cap checked above. 1800000 ms is 30 minutes.
                appPreferences.add30MinCount++
                timeLimitRepo.timeLimitOperation(1800000L, TimeLimitRepo.MathType.ADD)
                updateMbAddCount()

                requireActivity().showTwentyFiveDialog(MainFragment.MinutesType.MINUTES_30) {

                }
            }
        }
    }
}
