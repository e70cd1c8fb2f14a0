/*
 * Serializable Gson model of a country that holds its cities and a premium flag read from the
 * backup field.
 */
package de.blinkt.openvpn.data.model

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
): Serializable {
    @Transient
    var isOpened: Boolean = false
}
