/*
 * Room database holding the countries and servers cache tables, with ServerListTypeConverters
 * handling the columns that hold model objects and lists.
 */
package com.main.vpn.servers.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.main.vpn.servers.models.db.LocalCitiesList
import com.main.vpn.servers.models.db.LocalServersList

/**
 * The entities and their columns are fixed at version 1. Changing them needs a version bump and a
 * migration, or Room fails when it opens the database.
 */
@Database(
    entities = [
        LocalCitiesList::class,
        LocalServersList::class,
    ], version = 1
)
/**
 * Converters registered here apply to every entity and DAO in this database.
 */
@TypeConverters(ServerListTypeConverters::class)
abstract class ServersDatabase : RoomDatabase() {
    
    abstract fun serversDao(): ServersDao
    
    companion object {
        /**
         * Each call builds a new database object on the same file, so callers need to keep and
         * reuse one instance.
         */
        fun getInstance(context: Context): ServersDatabase {
            return Room.databaseBuilder(context, ServersDatabase::class.java, "servers-database")
                .build()
        }
    }
}
