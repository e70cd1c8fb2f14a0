/*
 * Room data access object for stored server lists and city lists. Both inserts replace any
 * existing row that has the same primary key.
 */
package de.blinkt.openvpn.data.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import de.blinkt.openvpn.data.models.LocalCitiesList
import de.blinkt.openvpn.data.models.LocalServersList

@Dao
interface ServersDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertServers(list: LocalServersList)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCities(vararg list: LocalCitiesList)

    /**
     * Non-suspend queries like this must run off the main thread, because Room rejects main-thread
     * access by default.
     */
    @Query("SELECT * FROM custom_servers_table WHERE country_code = :countryCode")
    fun getServersList(countryCode : String) : LocalServersList

    @Query("SELECT * FROM custom_cities_table")
    fun getCountries() : LocalCitiesList
}
