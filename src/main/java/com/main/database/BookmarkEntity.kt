/*
 * Room table row for a bookmark: its URL, name and an optional bitmap, which is stored through
 * BitmapConverter.
 */
package com.main.database

import android.graphics.Bitmap
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters

@Entity
data class BookmarkEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val url: String,
    val name: String,
    @TypeConverters(BitmapConverter::class)
    val bitmap: Bitmap?
)
