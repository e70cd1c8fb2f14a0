/*
 * Builds a callback that takes whether the ad loaded and hands it to Supremo.showRewardInter. A
 * loaded ad updates TimeLimitRepo and then shows a dialog inside a lifecycle coroutine. Any other
 * result may navigate to the paywall.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.showTwentyFiveDialog
import com.main.vpn.utils.TimeLimitRepo
import kotlinx.coroutines.launch

/**
 * Shows a rewarded ad: on reward adds 30 minutes to the time limit,
 * otherwise opens the paywall.
 */
internal fun MainFragment.showTrafficRewardAd() {
    val success: (Boolean) -> Unit = { isLoaded ->
        if (isLoaded) {
            lifecycleScope.launch {
                // 30 * 60 * 1000L is 1,800,000, so the amount is in milliseconds. The dialog runs
                // after this call in the same coroutine.
                timeLimitRepo.timeLimitOperation(
                    30 * 60 * 1000L,
                    TimeLimitRepo.MathType.ADD
                )

                requireActivity().showTwentyFiveDialog(
                    MainFragment.MinutesType.MINUTES_30_FINISHED
                ) {}
            }
        } else {
            // Navigates only when the fragment is still attached, has a view and is showing
            // mainFragment, because the callback can arrive after the screen has changed.
            if (isAdded && view != null && findNavController().currentDestination?.id == R.id.mainFragment) {
                findNavController().navigate(R.id.action_mainFragment_to_adaptyPaywallFragment)
            }
        }
    }
    Supremo.showRewardInter(
        requireActivity(), "VPN2_Reward_get100MB_1680079059845", success
    )
}
