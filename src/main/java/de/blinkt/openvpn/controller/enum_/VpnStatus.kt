/*
 * Lists the eight states a VPN connection can be reported in.
 */
package de.blinkt.openvpn.controller.enum_

enum class VpnStatus {
    CONNECTING, CONNECTED, DISCONNECTED, ERROR, WAIT, AUTH, RECONNECTING, NO_NETWORK
}
