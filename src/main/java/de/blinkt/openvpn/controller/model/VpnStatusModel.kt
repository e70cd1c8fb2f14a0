/*
 * Pairs a status label's string resource id with a ConnectionStatus level, and both default to the
 * disconnected state.
 */
package de.blinkt.openvpn.controller.model

import com.main.vpn_data.R

import de.blinkt.openvpn.core.ConnectionStatus

data class VpnStatusModel(
    var stringStatusId: Int = R.string.state_disconnected,
    var levelStatus: ConnectionStatus = ConnectionStatus.LEVEL_NOTCONNECTED

) {
    override fun toString(): String {
        return "VpnStatusModel(stringStatusId=$stringStatusId, levelStatus=$levelStatus)"
    }
}
