/*
 * City within a Country; the JSON key backup fills premium.
 */
package com.main.vpn.servers.models.servers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class City(
    @SerializedName("city")
    val city: String,
    @SerializedName("servers")
    var servers: Int,
    @SerializedName("backup")
    val premium: Boolean
) : Serializable {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it.
     */
    var isSelected: Boolean = false
}
