/*
 * Calls the controller's removeAndGetNewVpn; run holds no other logic.
 */
package de.blinkt.openvpn.controller

internal class VpnReplacer(private val controller: VpnController) {
    fun run() {
        controller.removeAndGetNewVpn()
    }
}
