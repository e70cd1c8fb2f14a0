/*
 * One row of the events table: an event's type, message, campaign id and time.
 */
package com.tordazo.messaging.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id left at its default 0 is replaced by one Room generates on insert.
 */
@Entity(tableName = "events")
data class EventEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val type: String,
    val message: String,
    val campaignId: String,
    val time: Long,
)
