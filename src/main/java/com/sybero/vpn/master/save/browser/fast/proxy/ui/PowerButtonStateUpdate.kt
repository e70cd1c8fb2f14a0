/*
 * Holds a fixed connection state as a () -> Unit that applies it to the fragment's power button
 * when invoked.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import com.main.vpn.models.VpnConnectionState

class PowerButtonStateUpdate(
    private val fragment: MainFragment,
    private val vpnStatus: VpnConnectionState
) : () -> Unit {
    override fun invoke() {
        fragment.setPowerButtonState(vpnStatus)
    }
}
