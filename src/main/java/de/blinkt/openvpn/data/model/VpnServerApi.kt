/*
 * Holds one VPN server as read from JSON through Gson field names, and turns it on demand into the
 * controller's VpnServer model. Only the fields VpnServer takes are carried over, so score, speed,
 * traffic, uptime, session counts, operator and log details stay here.
 */
package de.blinkt.openvpn.data.model

import com.google.gson.annotations.SerializedName
import de.blinkt.openvpn.controller.model.VpnServer

/**
 * Every property except countryShort has a default, and username and password default to "vpn".
 */
data class VpnServerApi(
	@SerializedName("id") val id: String = "",
	@SerializedName("hostName") val hostName: String = "",
	@SerializedName("ip") val ip: String = "",
	@SerializedName("score") val score: Int = 0,
	@SerializedName("ping") val ping: Int = 0,
	@SerializedName("speed") val speed: Long = 0, 
	@SerializedName("countryLong") val countryLong: String = "",
	@SerializedName("countryShort") val countryShort: String, // <- This is country short
	@SerializedName("numVpnSessions") val numVpnSessions: Int = 0,
	@SerializedName("uptime") val uptime: Long = 0,
	@SerializedName("totalUsers") val totalUsers: Long = 0,
	@SerializedName("totalTraffic") val totalTraffic: Long = 0,
	@SerializedName("logType") val logType: String = "",
	@SerializedName("operator") val operator: String = "",
	@SerializedName("message") val message: String = "",
	@SerializedName("openVPN_ConfigData_Base64") val base64: String = "",
	@SerializedName("urlFlag") val urlFlag: String = "",
	@SerializedName("premium") var isPremium: Boolean = false,
	@SerializedName("backup") var backup: Boolean = false,
	@SerializedName("activeSessions") val activeSessions: Int = 0,
	@SerializedName("username") val username: String = "vpn",
	@SerializedName("password") val password: String = "vpn",
	@SerializedName("city") val city: String? = "vpn",
) {
	/**
	 * Builds a new VpnServer each time it is read, with the target's hostName filled from ip
	 * rather than from hostName, and a null city replaced by "-".
	 */
	val mappedServer: VpnServer
		get() {
			return VpnServer(
				id = this.id,
				hostName = this.ip,
				ping = this.ping,
				countryLong = this.countryLong,
				countryShort = this.countryShort,
				base64 = this.base64,
				urlFlag = this.urlFlag,
				premium = this.isPremium,
				backup = this.backup,
				activeSessions = activeSessions,
				username = this.username,
				password = this.password,
				city = this.city ?: "-",
			)
		}
}
