/*
 * Provides one Room AppDatabase per Koin container, kept in the app database file "database-Arel".
 */
package com.main.database

import androidx.room.Room
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

internal val databaseModule = module {
    single<AppDatabase> {
        Room.databaseBuilder(
            androidContext(),
            AppDatabase::class.java, "database-Arel"
        ).build()
    }
}
