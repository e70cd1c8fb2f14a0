/*
 * Persists the API key in the private appcheck preferences file. Reading returns null until a key
 * is set, and assigning null removes it. Writes use apply, so they are saved asynchronously.
 */
package com.main.vpn.servers.utils

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class SharedPreferencesManager(context: Context) {
    companion object {
        private const val PREF_API_KEY = "PREF_API_KEY"
        private const val PREFS_NAME = "appcheck"
    }

    private val prefs: SharedPreferences =
        context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    var apiKey: String?
        get() = prefs.getString(PREF_API_KEY, null)
        set(value) = prefs.edit { putString(PREF_API_KEY, value) }
}
