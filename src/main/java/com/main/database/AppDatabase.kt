package com.main.database

import android.content.Context
import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import org.koin.java.KoinJavaComponent

/**
 * Changing these entities requires raising the version and supplying a migration.
 */
@Database(
    entities = [
        Prem::class,
        BookmarkEntity::class,
    ], version = 1
)
@TypeConverters(BitmapConverter::class)
abstract class AppDatabase : RoomDatabase() {

    abstract fun premDao(): PremDao

    abstract fun bookmarksDao(): BookmarksDao

    companion object {
        /**
         * The app's one instance (databaseModule), so every caller sees the same file and changes.
         */
        fun getInstance(context: Context): AppDatabase {
            return KoinJavaComponent.get(AppDatabase::class.java)
        }
    }
}
