/*
 * Wraps the countries array of the API response, defaulting to an empty list.
 */
package com.main.vpn.servers.models.servers

import com.google.gson.annotations.SerializedName

data class CountriesResponseApi(
    @SerializedName("countries")
    val countries: List<CountryApi> = emptyList()
)
