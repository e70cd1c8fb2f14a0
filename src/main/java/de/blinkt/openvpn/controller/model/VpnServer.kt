/*
 * Holds one server's address, ping, country, flag URL, premium and backup flags, session count,
 * credentials, city and config text; its var fields can be changed after creation.
 */
package de.blinkt.openvpn.controller.model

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
    var city: String? = "-",
) {
    /**
     * Declared in the body, not the constructor, so the generated equals, hashCode and copy ignore
     * it.
     */
    var viewType = 0

    /**
     * Leaves out base64, countryShort and backup but includes password and viewType.
     */
    override fun toString(): String {
        return "VpnServer(" +
                "id='$id', " +
                "ip='$ip', " +
                "ping=$ping, " +
                "countryLong='$countryLong', " +
                "urlFlag='$urlFlag', " +
                "isPremium=$isPremium, " +
                "activeSessions=$activeSessions, " +
                "username='$username', " +
                "password='$password', " +
                "viewType=$viewType, " +
                "city='$city')"
    }

    companion object {}
}
