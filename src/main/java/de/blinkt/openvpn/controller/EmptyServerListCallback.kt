package de.blinkt.openvpn.controller

import de.blinkt.openvpn.controller.model.VpnServer

/**
 * Callback that accepts both server lists and discards them.
 */
internal object EmptyServerListCallback : (List<VpnServer>, List<VpnServer>) -> Unit {
    override fun invoke(p1: List<VpnServer>, p2: List<VpnServer>) {
    }
}
