package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Wraps one private SharedPreferences file. Setters write with apply(), so reads in this process
 * see the new value at once while the disk write finishes in the background.
 */
class AppPreferences (context: Context){

    private var mPrefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    fun setShowOnBoarding(isShowed: Boolean) {
        mPrefs.edit().putBoolean(SHOW_ON_BOARD, isShowed).apply()
    }

    /**
     * Defaults to true, so onboarding counts as pending until false is stored.
     */
    fun getShowOnBoarding(): Boolean = mPrefs.getBoolean(SHOW_ON_BOARD, true)


    fun setAppLaunchCount(count: Int) {
        val ed = mPrefs.edit()
        ed.putInt(KEY_APP_LAUNCH_COUNT, count).apply()
        ed.apply()
    }

    /**
     * Reads 0 until a count has been stored.
     */
    fun getAppLaunchCount(): Int = mPrefs.getInt(KEY_APP_LAUNCH_COUNT, 0)

    fun isMainUniqueEventSent(): Boolean = mPrefs.getBoolean(EVENT_MAIN_UNIQ, false)

    fun setMainUniqueEventSent(isShowed: Boolean) {
        val ed = mPrefs.edit()
        ed.putBoolean(EVENT_MAIN_UNIQ, isShowed).apply()
        ed.apply()
    }

    fun getAdd15MinCount(): Int = mPrefs.getInt(ADD_15_MIN, 0)

    fun setAdd15MinCount(count: Int) {
        val ed = mPrefs.edit()
        ed.putInt(ADD_15_MIN, count).apply()
        ed.apply()
    }

    fun getAdd30MinCount(): Int = mPrefs.getInt(ADD_30_MIN, 0)

    fun setAdd30MinCount(count: Int) {
        val ed = mPrefs.edit()
        ed.putInt(ADD_30_MIN, count).apply()
        ed.apply()
    }

    /**
     * Returns 0 until a reset time has been stored.
     */
    fun getLastCountResetTimestamp(): Long = mPrefs.getLong(RESET_TS, 0)

    fun setLastCountResetTimestamp(ts: Long) {
        val ed = mPrefs.edit()
        ed.putLong(RESET_TS, ts).apply()
        ed.apply()
    }

    /**
     * Defaults to true, while the browser highlight flag below defaults to false.
     */
    fun getShowTimeHint(): Boolean = mPrefs.getBoolean(SHOW_TIME_HINT, true)

    fun setShowTimeHint(isShowed: Boolean) {
        mPrefs.edit().putBoolean(SHOW_TIME_HINT, isShowed).apply()
    }

    fun getBrowserHighlightIsShowed(): Boolean = mPrefs.getBoolean(BROWSER_HIGHLIGHT, false)

    fun setBrowserHighlightIsShowed(isShowed: Boolean) {
        mPrefs.edit().putBoolean(BROWSER_HIGHLIGHT, isShowed).apply()
    }

    fun setTimeShowMainOffer(time: Long) {
        mPrefs.edit().putLong(KEY_TIME_SHOW_MAIN_OFFER, time).apply()
    }

    /**
     * Both offer values read 0 until set.
     */
    fun getTimeShowMainOffer(): Long = mPrefs.getLong(KEY_TIME_SHOW_MAIN_OFFER, 0)

    fun setTimeDurationShowMainOffer(time: Long) {
        mPrefs.edit().putLong(KEY_TIME_DURATION_SHOW_MAIN_OFFER, time).apply()
    }

    fun getTimeDurationShowMainOffer(): Long = mPrefs.getLong(KEY_TIME_DURATION_SHOW_MAIN_OFFER, 0)

    companion object {
        // Renaming this file name or any key below leaves stored values unreachable, and the
        // getters fall back to their defaults.
        private const val PREFERENCES_NAME = "VPN_APP_PREFERENCES"

        private const val SHOW_ON_BOARD = "SHOW_ON_BOARD"

        private const val KEY_APP_LAUNCH_COUNT = "KEY_APP_LAUNCH_COUNT"

        private const val EVENT_MAIN_UNIQ = "EVENT_MAIN_UNIQ"

        private const val ADD_15_MIN = "ADD_15_MIN"

        private const val ADD_30_MIN = "ADD_30_MIN"

        private const val RESET_TS = "RESET_TS"

        private const val SHOW_TIME_HINT = "SHOW_TIME_HINT"

        private const val BROWSER_HIGHLIGHT = "BROWSER_HIGHLIGHT"

        private const val KEY_TIME_SHOW_MAIN_OFFER = "KEY_TIME_SHOW_MAIN_OFFER"

        private const val KEY_TIME_DURATION_SHOW_MAIN_OFFER = "KEY_TIME_DURATION_SHOW_MAIN_OFFER"
    }
}
