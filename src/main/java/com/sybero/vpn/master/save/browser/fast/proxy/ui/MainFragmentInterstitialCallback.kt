/*
 * Handles the end of an interstitial ad for MainFragment. On the first call only, it shows the
 * 15-minute dialog. The dialog's callback then adds 15 minutes to the time limit and refreshes the
 * added-traffic display.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.lifecycle.lifecycleScope
import com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.showTwentyFiveDialog
import com.main.vpn.utils.TimeLimitRepo
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class MainFragmentInterstitialCallback(
    private val interstitialCallbackAlreadyCalled: Ref.BooleanRef,
    private val mainFragment: MainFragment,
) : (Boolean) -> Unit {
    override fun invoke(isReward: Boolean) {
        // The shared flag turns every call after the first into a no-op.
        if (interstitialCallbackAlreadyCalled.element) {
            return
        }
        // Set before the dialog is shown, so a second call made while the dialog is displayed
        // returns early.
        interstitialCallbackAlreadyCalled.element = true

        mainFragment.requireActivity().showTwentyFiveDialog(
            MainFragment.MinutesType.MINUTES_15
        ) {
            mainFragment.lifecycleScope.launch {
                mainFragment.timeLimitRepo.timeLimitOperation(TimeLimitRepo.get15_MINUTES(), TimeLimitRepo.MathType.ADD)
                mainFragment.updateMbAddCount()
            }
        }
    }
}
