/*
 * Turns each emitted connection status into the controller's button state. While
 * attemptToConnectTotal is between 1 and 3 and the level is not connected, a progress percentage
 * is shown. Otherwise the connected and not-connected levels set fixed states, and any other level
 * leaves the state unchanged.
 */
package de.blinkt.openvpn.controller

import de.blinkt.openvpn.controller.model.VPNButtonState
import de.blinkt.openvpn.controller.model.VpnConnectionStatus
import de.blinkt.openvpn.core.ConnectionStatus

import kotlinx.coroutines.flow.FlowCollector

import kotlin.math.roundToInt

internal class ConnectionStateCollector(
    private val controller: VpnController,
) : FlowCollector<VpnConnectionStatus> {
    override suspend fun emit(value: VpnConnectionStatus) {
        if (controller.attemptToConnectTotal in 1..3 && value.levelStatus != ConnectionStatus.LEVEL_CONNECTED) {
            // Attempts 1, 2 and 3 give 25, 50 and 75 percent.
            val progress =
                (
                    controller.attemptToConnectTotal / 4.0 * 100
                ).roundToInt()
            controller.uiServerState.setState(VPNButtonState.InProgress(progress))
            return
        }
        when (value.levelStatus) {
            ConnectionStatus.LEVEL_CONNECTED -> {
                controller.uiServerState.setState(VPNButtonState.Connected)
            }
            ConnectionStatus.LEVEL_NOTCONNECTED -> {
                controller.uiServerState.setState(VPNButtonState.Disconnected)
            }

            else -> {}
        }
    }
}
