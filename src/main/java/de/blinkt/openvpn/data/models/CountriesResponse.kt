/*
 * Maps Gson country and city models to domain Country and City objects: the list maps each
 * country, and each country maps its cities.
 */
package de.blinkt.openvpn.data.models

import android.util.Log

import de.blinkt.openvpn.data.model.City
import de.blinkt.openvpn.data.model.Country

fun List<CountryApi>.toCountryList(): List<Country> {
    Log.d("info","map :" + this)
    return this.map { it.toCountry() }
}

fun CountryApi.toCountry(): Country {
    return Country(
        country = this.countryCode,
        countryName = this.countryName,
        urlFlag = this.urlFlag,
        cities = this.cities.map { it.toCity() }.toMutableList(),
        premium = this.premium
    )
}

/**
 * The API backup flag becomes City.premium, and totalServers becomes the servers count.
 */
fun CityApi.toCity(): City {
    return City(
        city = this.city,
        servers = this.totalServers,
        premium = this.backup
    )
}
