/*
 * Room data access for the two cache tables. Both inserts replace any row with the same primary
 * key, so writing again refreshes an entry instead of failing. These methods are blocking, not
 * suspend functions.
 */
package com.main.vpn.servers.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.main.vpn.servers.models.db.LocalCitiesList
import com.main.vpn.servers.models.db.LocalServersList

@Dao
interface ServersDao {
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertCities(vararg localCityList: LocalCitiesList)
    
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertServers(serversList: LocalServersList)
    
    /**
     * The query reads the whole table but returns a single object. If there is more than one row,
     * Room returns the first one.
     */
    @Query("SELECT * FROM countries")
    fun getCountries(): LocalCitiesList?
    
    @Query("SELECT * FROM servers WHERE countryCode = :countryCode LIMIT 1")
    fun getServersList(countryCode: String): LocalServersList?
    
}
