// Stand-in for Firebase Remote Config (not served): there is no config server, so values come
// from the local map that a run or test fills with setDefaultsAsync; a missing key is false.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfig private constructor() {
    private val values = mutableMapOf<String, Any>()
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun setDefaultsAsync(defaults: Map<String, Any>): Task<Void?> {
        synchronized(values) { values.putAll(defaults) }
        return Tasks.forResult(null)
    }

    /** Nothing to fetch: completes at once; true means the local values are active. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(true)

    fun getBoolean(key: String): Boolean = when (val value = synchronized(values) { values[key] }) {
        is Boolean -> value
        null -> false
        else -> value.toString().trim().lowercase() in setOf("true", "1", "yes", "on")
    }

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
