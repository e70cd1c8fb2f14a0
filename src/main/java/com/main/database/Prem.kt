package com.main.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A newly created row starts with both flags true.
 */
@Entity
data class Prem(
    @PrimaryKey(autoGenerate = true) var id: Int = 0,
    var prIdNeeded: Boolean = true,
    var showRateUs: Boolean = true
)
