/*
 * Server-list callback that ignores both lists it receives, for callers needing no result.
 */
package de.blinkt.openvpn.controller

import de.blinkt.openvpn.controller.model.VpnServer

internal object EmptyServerListCallback : (List<VpnServer>, List<VpnServer>) -> Unit {
    override fun invoke(defaultServers: List<VpnServer>, premiumServers: List<VpnServer>) {
    }
}
