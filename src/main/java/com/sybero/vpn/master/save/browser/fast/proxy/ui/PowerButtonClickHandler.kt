/*
 * Decides what a tap on MainFragment's power button does. Free users whose VPN limit is used are
 * sent to the paywall; otherwise the current UI connection state picks the action. Connected and
 * InProgress both stop the VPN and then call Supremo.showInter with an empty callback.
 * Disconnected starts the VPN, or, for free users under a time limit, calls Supremo.showInter and
 * shows the limit dialog from its callback.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withResumed
import androidx.navigation.fragment.findNavController

import com.tordazo.supremo.supremo.base.Supremo
import com.sybero.vpn.master.save.browser.fast.proxy.App
import com.sybero.vpn.master.save.browser.fast.proxy.R
import com.sybero.vpn.master.save.browser.fast.proxy.utils.navigateSafe
import com.sybero.vpn.master.save.browser.fast.proxy.utils.ext.logEvent
import com.main.vpn.models.VpnConnectionState

import kotlinx.coroutines.launch

class PowerButtonClickHandler(private val fragment: MainFragment) {
    
    suspend fun handle() {
        
        // Free users who used up their VPN limit are sent to the paywall
        if (fragment.datastore.isVpnLimitUsed() && !App.isPremiumUser()) {
            fragment.findNavController()
                .navigateSafe(R.id.action_mainFragment_to_adaptyPaywallFragment)
            return
        }
        
        // The state is read once here, so a change while handle runs does not alter the branch
        // taken.
        val vpnStatus = fragment.vpnController.uiVpnConnectionState.value
        when (vpnStatus) {
            VpnConnectionState.Connected -> {
                fragment.logEvent("Main_disconnect_tap")
                fragment.stopVpn()
                Supremo.showInter(
                    fragment.requireActivity(),
                    "VPN2_VPN2_Prescreen_Press_Connect_VPN_1704989980382"
                ) {}
            }
            
            is VpnConnectionState.Disconnected -> {
                fragment.logEvent("Main_connect")
                // The time-limit check runs in a new coroutine on the fragment's lifecycle scope,
                // so handle returns before the VPN starts or the dialog opens.
                fragment.lifecycleScope.launch {
                    if (fragment.timeLimitRepo.isTimeLimit() && App.isPremiumUser().not()) {
                        Supremo.showInter(
                            fragment.requireActivity(),
                            "VPN2_Inter_Main_Connect_1716281789720"
                        ) {
                            // The callback starts a new coroutine that waits until the fragment is
                            // resumed, so the dialog is never shown while the fragment is paused.
                            fragment.lifecycleScope.launch {
                                fragment.withResumed { fragment.limitDialog.show() }
                            }
                        }
                    } else {
                        // Premium users, and free users without a time limit, connect directly.
                        fragment.startVpn()
                    }
                }
            }
            
            is VpnConnectionState.InProgress -> {
                fragment.logEvent("Main_disconnect_tap")
                fragment.stopVpn()
                Supremo.showInter(
                    fragment.requireActivity(),
                    "VPN2_VPN2_Prescreen_Press_Connect_VPN_1704989980382"
                ) {}
            }

            else -> {}
        }
    }
}
