/*
 * Holds one VPN server entry as parsed by Gson, with each property bound to its JSON key through
 * SerializedName.
 */
package de.blinkt.openvpn.controller.model

import com.google.gson.annotations.SerializedName

/**
 * Strings default to empty and numbers to zero, except username and password, which default to
 * "vpn"; isPremium is the only property that can change after parsing.
 */
data class VpnModel(

    @SerializedName("id")
    val id: String = "",

    @SerializedName("hostName")
    val hostName: String = "",

    @SerializedName("ip")
    val ip: String = "",

    @SerializedName("score")
    val score: Int = 0,

    @SerializedName("ping")
    val ping: Int = 0,

    @SerializedName("speed")
    val speed: Long = 0,

    @SerializedName("countryLong")
    val countryLong: String = "",

    @SerializedName("countryShort")
    val countryShort: String = "",

    @SerializedName("numVpnSessions")
    val numVpnSessions: Int = 0,

    @SerializedName("uptime")
    val uptime: Long = 0,

    @SerializedName("totalUsers")
    val totalUsers: Long = 0,

    @SerializedName("totalTraffic")
    val totalTraffic: Long = 0,

    @SerializedName("logType")
    val logType: String = "",

    @SerializedName("operator")
    val operator: String = "",

    @SerializedName("message")
    val message: String = "",

    @SerializedName("openVPN_ConfigData_Base64")
    val base64: String = "",

    @SerializedName("urlFlag")
    val urlFlag: String = "",

    @SerializedName("premium")
    var isPremium: Boolean = false,

    @SerializedName("username")
    val username: String = "vpn",

    @SerializedName("password")
    val password: String = "vpn",

    ) {
    override fun toString(): String = "ID: $id \nIP: $ip" + "PING: $ping"
}
