/*
 * Room access to bookmark rows: insert, delete or update one row, list every row, or test whether
 * any exist. The methods are blocking, so callers run them off the main thread.
 */
package com.main.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface BookmarksDao {
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    fun insert(bookmarkEntity: BookmarkEntity)

    @Delete
    fun delete(bookmarkEntity: BookmarkEntity)

    @Update
    fun update(bookmarkEntity: BookmarkEntity)

    @Query("SELECT * FROM bookmarkentity ORDER BY id DESC")
    fun getAll(): List<BookmarkEntity>

    /**
     * True when there is at least one row; an empty table gives false.
     */
    @Query("SELECT (SELECT COUNT(*) FROM bookmarkentity) " +
            "> 0")
    fun hasBookmarks():Boolean
}
