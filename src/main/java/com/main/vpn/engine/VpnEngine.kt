/*
 * Contract for a VPN backend, where suspending connect and disconnect return success flags and
 * StateFlows expose connection status and traffic statistics.
 */
package com.main.vpn.engine

import android.content.Context
import com.main.vpn.models.VpnConfig
import com.main.vpn.models.VpnConnectionState
import de.blinkt.openvpn.data.VpnNetStats
import kotlinx.coroutines.flow.StateFlow

interface VpnEngine {
    suspend fun connect(context: Context, config: VpnConfig): Boolean
    suspend fun disconnect(): Boolean
    val vpnConnectionState: StateFlow<VpnConnectionState?>
    val vpnConnectionSpeedData: StateFlow<VpnNetStats>
}
