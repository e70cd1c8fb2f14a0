/*
 * Gson model of one country with its nested city entries; JSON "country" binds to countryCode and
 * "backup" to premium.
 */
package de.blinkt.openvpn.data.models

import com.google.gson.annotations.SerializedName

data class CountryApi(
    @SerializedName("country")
    val countryCode: String,

    @SerializedName("countryName")
    val countryName: String?,

    @SerializedName("urlFlag")
    val urlFlag: String?,

    @SerializedName("cities")
    val cities: List<CityApi>,

    @SerializedName("backup")
    var premium: Boolean
)
