/*
 * For each emitted value, stops the controller's connection timeout once the VPN reports
 * connected. The emitted number itself is unused.
 */
package de.blinkt.openvpn.controller

import de.blinkt.openvpn.core.ConnectionStatus

import kotlinx.coroutines.flow.FlowCollector

internal class VpnTimeoutCollector(private val controller: VpnController) : FlowCollector<Long> {
    override suspend fun emit(value: Long) {
        if (controller.vpnStatus.levelStatus == ConnectionStatus.LEVEL_CONNECTED) {
            controller.vpnConnectionTimeout.stop()
        }
    }
}
