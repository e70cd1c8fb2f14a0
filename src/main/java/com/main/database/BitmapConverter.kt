/*
 * Room calls fromBitmap when it writes a Bitmap column and toBitmap when it reads one back, so an
 * image round-trips through a byte-array blob.
 */
package com.main.database

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.room.TypeConverter
import java.io.ByteArrayOutputStream

/**
 * Stores a bitmap as PNG bytes; null stays null.
 */
class BitmapConverter {

    @TypeConverter
    fun fromBitmap(bitmap: Bitmap?): ByteArray? {
        bitmap ?: return null
        val stream = ByteArrayOutputStream()
        // PNG is lossless, so Android ignores the quality value of 100 for this format.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        return stream.toByteArray()
    }

    @TypeConverter
    fun toBitmap(bytes: ByteArray?): Bitmap? {
        bytes ?: return null
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
    }
}
