/*
 * Holds one server record as Gson reads it from JSON, keyed by the @SerializedName names, and
 * turns it into the app's VpnServer model through getMappedServer. Every constructor parameter has
 * a default, so Kotlin also makes a no-arg constructor, and keys missing from the JSON keep these
 * defaults.
 */
package com.main.vpn.servers.models.servers

import com.google.gson.annotations.SerializedName

/**
 * Only isPremium and backup are var, so they can change after parsing. username and password fall
 * back to "vpn" when their keys are absent.
 */
data class VpnServerApi(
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
    val uptime: Long = 0L,
    @SerializedName("totalUsers")
    val totalUsers: Long = 0L,
    @SerializedName("totalTraffic")
    val totalTraffic: Long = 0L,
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
    @SerializedName("backup")
    var backup: Boolean = false,
    @SerializedName("activeSessions")
    val activeSessions: Int = 0,
    @SerializedName("username")
    val username: String = "vpn",
    @SerializedName("password")
    val password: String = "vpn",
    @SerializedName("city")
    val city: String? = "vpn",
) {
    /**
     * Copies only a subset of fields. hostName, score, speed, uptime, totalUsers, totalTraffic,
     * numVpnSessions, logType, operator and message are dropped.
     */
    fun getMappedServer(): VpnServer {
        // city is the one nullable field, so a JSON null city becomes "-" here, while "Paris"
        // stays "Paris".
        return VpnServer(
            id = this.id,
            ip = this.ip,
            ping = this.ping,
            countryLong = this.countryLong,
            countryShort = this.countryShort,
            base64 = this.base64,
            urlFlag = this.urlFlag,
            isPremium = this.isPremium,
            backup = this.backup,
            activeSessions = this.activeSessions,
            username = this.username,
            password = this.password,
            city = this.city ?: "-"
        )
    }
}
