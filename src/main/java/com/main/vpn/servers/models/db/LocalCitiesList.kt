/*
 * Room row caching the Country list with a lastUpdate time; id defaults to 0.
 */
package com.main.vpn.servers.models.db

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.main.vpn.servers.models.servers.Country

@Entity(tableName = "countries")
data class LocalCitiesList(
    @PrimaryKey val id: Int = 0,
    var lastUpdate: Long,
    var countries: List<Country>
)
