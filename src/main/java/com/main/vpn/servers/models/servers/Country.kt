/*
 * Country with its cities, used both in the Room cache and by Gson; the JSON key backup fills
 * premium.
 */
package com.main.vpn.servers.models.servers

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Country(
    @SerializedName("country")
    val country: String,
    @SerializedName("countryName")
    val countryName: String?,
    @SerializedName("urlFlag")
    val urlFlag: String?,
    @SerializedName("cities")
    var cities: List<City>,
    @SerializedName("backup")
    var premium: Boolean
) : Serializable {
    /**
     * Transient field, skipped by Gson and Java serialization and left out of equals and hashCode.
     */
    @Transient
    var isOpened: Boolean = false
}
