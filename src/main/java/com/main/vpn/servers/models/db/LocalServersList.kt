/*
 * Room row keyed by countryCode, caching that country's per-city server lists with a lastUpdate
 * time.
 */
package com.main.vpn.servers.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.main.vpn.servers.models.servers.CityServers

@Entity(tableName = "servers")
data class LocalServersList(
    @PrimaryKey val countryCode: String,
    var lastUpdate: Long,
    var cities: List<CityServers>
)
