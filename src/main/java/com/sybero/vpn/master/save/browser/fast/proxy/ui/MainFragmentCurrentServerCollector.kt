/*
 * Forwards each VPN server emitted by a flow to MainFragment.bindCurrentVpnServer, skipping null
 * emissions so only a real server is bound.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import com.main.vpn.servers.models.servers.VpnServer
import kotlinx.coroutines.flow.FlowCollector

class MainFragmentCurrentServerCollector(
    private val mainFragment: MainFragment,
) : FlowCollector<VpnServer?> {
    override suspend fun emit(value: VpnServer?) {
        value?.let { mainFragment.bindCurrentVpnServer(it) }
    }
}
