/*
 * Navigates from the main screen to the success-connect screen whenever invoked. It launches a
 * coroutine on the fragment's lifecycleScope that waits for the resumed state.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.utils.navigateSafe
import kotlinx.coroutines.launch

private class VpnConnectedHandler(
    private val fragment: MainFragment
) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        fragment.lifecycleScope.launch {
            // withResumed runs the block only once the lifecycle is RESUMED, so a call made while
            // paused navigates later. Cancelling lifecycleScope drops the pending navigation.
            fragment.lifecycle.withResumed {
                fragment.findNavController()
                    .navigateSafe(R.id.action_mainFragment_to_successConnectFragment)
            }
        }
    }
}
