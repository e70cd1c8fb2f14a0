/*
 * Converts API server models into app models. It maps city server groups, countries with their
 * nested cities, and city names into ids.
 */
package com.main.vpn.servers.utils

import android.util.Log
import com.main.vpn.servers.models.servers.City
import com.main.vpn.servers.models.servers.CityApi
import com.main.vpn.servers.models.servers.CityServers
import com.main.vpn.servers.models.servers.CityServersApi
import com.main.vpn.servers.models.servers.Country
import com.main.vpn.servers.models.servers.CountryApi

fun List<CityServersApi>.toCitySevers(): List<CityServers> {

    return this.map {
        // Both the regular and the backup server lists are mapped entry by entry through
        // getMappedServer.
        CityServers(
            city = it.city,
            backupService = it.backupServers.map { it.getMappedServer() },
            servers = it.servers.map { it.getMappedServer() },
        )
    }
}

/**
 * The string is trimmed first and then spaces become underscores, so "  New York " becomes
 * "new_york". Other whitespace such as tabs is kept.
 */
fun String.cityNameToId(): String {
    return this.trim()
        .replace(" ", "_")
        .lowercase()
}

fun List<CountryApi>.toCountryList(): List<Country> {
    // Logs the whole input list on every call.
    Log.d("info", "map :" + this)
    return this.map { it.toCountry() }
}

fun CountryApi.toCountry(): Country {
    return Country(
        country = this.countryCode,
        countryName = this.countryName,
        urlFlag = this.urlFlag,
        cities = this.cities.map { cityApi -> cityApi.toCity() }.toMutableList(),
        premium = this.premium
    )
}

/**
 * servers takes the totalServers count, and premium is taken from the API backup flag.
 */
fun CityApi.toCity(): City {
    return City(
        city = this.city,
        servers = this.totalServers,
        premium = this.backup
    )
}
