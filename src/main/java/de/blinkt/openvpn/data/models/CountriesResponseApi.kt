/*
 * Gson wrapper for the top-level "countries" array, which defaults to an empty list.
 */
package de.blinkt.openvpn.data.models

import com.google.gson.annotations.SerializedName

data class CountriesResponseApi(
    @SerializedName("countries")
    val countries: List<CountryApi> = emptyList()
)
