/*
 * Gson model of a city that reads the backup field as premium; isSelected is left out of equals
 * and copy.
 */
package de.blinkt.openvpn.data.model

import com.google.gson.annotations.SerializedName

data class City(
    @SerializedName("city")
    val city: String,

    @SerializedName("servers")
    var servers: Int,

    @SerializedName("backup")
    val premium: Boolean
) {
    var isSelected: Boolean = false
}
