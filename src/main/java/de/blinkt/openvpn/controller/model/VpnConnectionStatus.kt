/*
 * Pairs a string resource id with a connection level; by default both describe the not-connected
 * state.
 */
package de.blinkt.openvpn.controller.model

import com.main.vpn_data.R

import de.blinkt.openvpn.core.ConnectionStatus

data class VpnConnectionStatus(
    val stringStatusId: Int = R.string.state_disconnected,
    val levelStatus: ConnectionStatus = ConnectionStatus.LEVEL_NOTCONNECTED
)
