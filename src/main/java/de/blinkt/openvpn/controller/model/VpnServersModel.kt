/*
 * Holds one page of VPN servers along with the page and element totals.
 */
package de.blinkt.openvpn.controller.model

import com.google.gson.annotations.SerializedName

data class VpnServersModel(

    @SerializedName("vpnServers")
    val vpnServers: ArrayList<VpnModel> = arrayListOf(),

    @SerializedName("totalPages")
    val totalPages: Int = 0,

    @SerializedName("totalElements")
    val totalElements: Int = 0
)
