/*
 * Stops the controller's VPN whenever true arrives for a non-premium user. Every received value is
 * error-logged first.
 */
package de.blinkt.openvpn.controller

import android.util.Log

import kotlinx.coroutines.flow.FlowCollector

internal class PremiumStopCollector(private val controller: VpnController) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        Log.e("Info", "VPNController: $value")
        if (value && !VpnController.isPremiumUser()) {
            controller.stopVpn()
        }
    }
}
