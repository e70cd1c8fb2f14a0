/*
 * Turns a Boolean toggle callback into navigation to the settings screen; isChecked is ignored, so
 * every call navigates.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.utils.navigateSafe

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SettingsNavigationListener(private val fragment: MainFragment) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) {
        fragment.lifecycleScope.launch {
            // This is checked when the coroutine runs, because viewLifecycleOwner throws when the
            // fragment has no view.
            if (fragment.view != null && fragment.isAdded) {
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    // The 500 ms wait runs on the view lifecycle scope, so it is cancelled if the
                    // view is destroyed first.
                    delay(500)
                    fragment.findNavController()
                        .navigateSafe(R.id.action_mainFragment_to_settingsFragment)
                }
            }
        }
    }
}
