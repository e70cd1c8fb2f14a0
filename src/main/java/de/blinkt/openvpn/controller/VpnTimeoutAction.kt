/*
 * When invoked while the VPN is not connected, calls stopVpnWithTimeout. If attemptToConnectTotal
 * then equals MAX_CONNECTION_ATTEMPTS, it also sends the Main_connect_fail event.
 */
package de.blinkt.openvpn.controller

import de.blinkt.openvpn.core.ConnectionStatus

internal class VpnTimeoutAction(private val controller: VpnController) : () -> Unit {
    override fun invoke() {
        if (controller.vpnStatus.levelStatus != ConnectionStatus.LEVEL_CONNECTED) {
            controller.stopVpnWithTimeout()
            if (controller.attemptToConnectTotal == VpnController.MAX_CONNECTION_ATTEMPTS)
                controller.sendEvent("Main_connect_fail")
        }
    }
}
