/*
 * Orders servers by their ping values using compareValues, so smaller pings sort first.
 */
package de.blinkt.openvpn.controller

import de.blinkt.openvpn.controller.model.VpnServer

import kotlin.comparisons.compareValues

internal class PingComparator : Comparator<VpnServer> {
    override fun compare(o1: VpnServer, o2: VpnServer): Int = compareValues(o1.ping, o2.ping)
}
