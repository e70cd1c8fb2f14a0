/*
 * Forwards each non-null VpnConnectionState to the fragment's onVpnStatusUpdated and skips null
 * emissions, so the fragment receives only actual states.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import com.main.vpn.models.VpnConnectionState
import kotlinx.coroutines.flow.FlowCollector

private class VpnStatusCollector(
    private val fragment: MainFragment
) : FlowCollector<VpnConnectionState?> {
    override suspend fun emit(value: VpnConnectionState?) {
        if (value != null) {
            fragment.onVpnStatusUpdated(value)
        }
    }
}
