/*
 * Room database holding the single events table, built at most once per process through
 * getDatabase and shared by all callers.
 */
package com.tordazo.messaging.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [EventEntity::class], version = 1)
abstract class MainDatabase : RoomDatabase() {

    abstract fun eventsDao(): EventDao

    companion object {
        @Volatile
        private var instance: MainDatabase? = null

        /**
         * Double-checked locking: the volatile read skips the lock once the database exists, and
         * the second check inside the lock keeps two racing threads from building two databases.
         * Using the application context keeps any activity from being held.
         */
        fun getDatabase(context: Context): MainDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(
                    context.applicationContext, MainDatabase::class.java, "tordazo-messaging"
                ).build().also { instance = it }
            }
    }
}
