/*
 * Room access to the events table: insert one row, read every row at once, and delete a row
 * matched by its primary key.
 */
package com.tordazo.messaging.data.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
interface EventDao {

    @Insert
    fun insert(event: EventEntity)

    @Query("SELECT * FROM events")
    fun getAll(): List<EventEntity>

    @Delete
    fun delete(event: EventEntity)
}
