/*
 * Gives empty default bodies for four traffic callbacks, so an implementer overrides only those it
 * needs.
 */
package de.blinkt.openvpn.controller.interfaces

interface VpnTraffic : VpnTrafficChangedListener {
    override fun onUsedByteInChanged(usedByteIn: String) {}
    override fun onUsedByteOutChanged(usedByteOut: String) {}
    override fun onByteInChanged(byteIn: String) {}
    override fun onByteOutChanged(byteOut: String) {}
}
