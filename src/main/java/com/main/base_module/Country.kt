/*
 * Holds a country's code, display name, server count, drawable and a status that can change after
 * construction.
 */
package com.main.base_module

import android.graphics.drawable.Drawable

data class Country(
    val code: String,
    val displayName: String,
    val serversCount: Int,
    var status: Status,
    val frag: Drawable
)
