/*
 * Calls the controller's stopVpn whenever run is called, with no checks.
 */
package de.blinkt.openvpn.controller

internal class VpnStopper(private val controller: VpnController) {

    fun run() {
        controller.stopVpn()
    }
}
