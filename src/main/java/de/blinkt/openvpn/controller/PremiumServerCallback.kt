/*
 * Ignores the uuid it receives and always passes null to onFind.
 */
package de.blinkt.openvpn.controller

import de.blinkt.openvpn.controller.model.VpnServer

internal class PremiumServerCallback(private val onFind: (VpnServer?) -> Unit) : (String) -> Unit {
    override fun invoke(uuid: String) {
        onFind(null)
    }
}
