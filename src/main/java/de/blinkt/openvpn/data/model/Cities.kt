/*
 * Extension helpers that turn API city entries into CityServers and turn a city name into an id.
 */
@file:JvmName("CityKt")

package de.blinkt.openvpn.data.model

import de.blinkt.openvpn.data.models.CityServersApi

fun List<CityServersApi>.toCitySevers(): List<CityServers> {
    return map {
        val city = it.city
        val backupServers = it
            .backupServers
            .map { it.mappedServer }
        val servers = it
            .servers
            .map { it.mappedServer }
        CityServers(city, backupServers, servers)
    }
}

/**
 * Example: " New York " is trimmed to "New York", becomes "New_York", and is lowercased to
 * "new_york".
 */
fun String.cityNameToId(): String = trim()
    .replace(" ", "_")
    .lowercase()
