/*
 * Collects VpnNetStats and writes each download and upload value as plain text into the fragment
 * binding's stateIn and stateOut views.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui

import de.blinkt.openvpn.data.VpnNetStats
import kotlinx.coroutines.flow.FlowCollector

private class SpeedStatsCollector(
    private val fragment: MainFragment
) : FlowCollector<VpnNetStats> {
    override suspend fun emit(value: VpnNetStats) {
        with(fragment.binding) {
            stateIn.text = value.download.toString()
            stateOut.text = value.upload.toString()
        }
    }
}
