/*
 * Describes one VPN server with address, ping, country, login credentials and premium and backup
 * flags; every property has a default, so it can be built with no arguments.
 */
package com.main.vpn.servers.models.servers

data class VpnServer(
	val id: String = "",
	val ip: String = "",
	val ping: Int = 0,
	val countryLong: String = "",
	val countryShort: String = "",
	var base64: String = "",
	val urlFlag: String = "",
	var isPremium: Boolean = false,
	var backup: Boolean = false,
	val activeSessions: Int = 0,
	var username: String = "vpn",
	var password: String = "vpn",
	var city: String? = "-"
) {

	/**
	 * viewType is declared outside the constructor, so equals, hashCode and copy ignore it; it
	 * starts at 0.
	 */
	var viewType = 0

	/**
	 * The text includes username and password but leaves out countryShort, base64 and backup.
	 */
	override fun toString(): String {
		return "VpnServer(id='$id', ip='$ip', ping=$ping, countryLong='$countryLong', urlFlag='$urlFlag', isPremium=$isPremium, activeSessions=$activeSessions, username='$username', password='$password', viewType=$viewType, city='$city')"
	}

	companion object

}
