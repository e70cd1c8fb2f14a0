// Stand-in for the OpenVPN library (not served): the connection levels the engine stand-in reports.
package de.blinkt.openvpn.core

enum class ConnectionStatus {
    LEVEL_CONNECTING,
    LEVEL_CONNECTED,
    LEVEL_NOTCONNECTED,
    LEVEL_DISCONNECTED
}
