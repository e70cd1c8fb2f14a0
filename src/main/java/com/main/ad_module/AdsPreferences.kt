/*
 * Stores integer counters in one private SharedPreferences file, keyed by caller-chosen strings
 * such as the start-button click key.
 */
package com.main.ad_module

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

class AdsPreferences(context: Context) {
    companion object {
        private const val PREFERENCES_NAME: String = "VPN_ADS_APP_PREFERENCES"
        const val KEY_CLICK_START_VPN_BUTTON: String = "KEY_CLICK_START_VPN_BUTTON"
        const val COUNT_CLICK_START_VPN_BUTTON: Int = 2
    }

    private val mPrefs: SharedPreferences

    init {
        mPrefs = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }

    fun setInt(key: String, value: Int) {
        mPrefs.edit {
            putInt(key, value)
        }
    }

    /**
     * An unset key reads as 1, not 0, so a counter starts at one.
     */
    fun getInt(key: String): Int = mPrefs.getInt(key, 1)
}
