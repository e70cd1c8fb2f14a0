/*
 * Stores onboarding, offer, counter and hint state in one private SharedPreferences file named by
 * a constant, so every instance, whatever Context it is given, sees the same values. Each property
 * reads its key with a default that applies when nothing is stored yet. Each write goes through
 * apply(), which updates the in-memory copy at once and writes to disk in the background. There is
 * no call order to keep: any accessor can be used alone.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils

import android.content.Context
import android.content.SharedPreferences

class AppPreferences (context: Context){

    /**
     * Opened once per instance; every getter and setter below goes through this handle.
     */
    private var mPrefs: SharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Reads true until something stores false, so a fresh install starts with this flag on.
     */
    var showOnBoarding: Boolean
        get() = mPrefs.getBoolean(SHOW_ON_BOARD, true)
        set(isShowed) {
            mPrefs.edit().putBoolean(SHOW_ON_BOARD, isShowed).apply()
        }

    /**
     * Starts at 0 when never stored; the setter stores the given value as-is, so callers read, add
     * and write back themselves.
     */
    var appLaunchCount: Int
        get() = mPrefs.getInt(KEY_APP_LAUNCH_COUNT, 0)
        set(count) {
            val ed = mPrefs.edit()
            ed.putInt(KEY_APP_LAUNCH_COUNT, count).apply()
            ed.apply()
        }

    /**
     * Stays false until a caller stores true; nothing here resets it.
     */
    var isMainUniqueEventSent: Boolean
        get() = mPrefs.getBoolean(EVENT_MAIN_UNIQ, false)
        set(isShowed) {
            val ed = mPrefs.edit()
            ed.putBoolean(EVENT_MAIN_UNIQ, isShowed).apply()
            ed.apply()
        }

    /**
     * Counter defaults to 0; nothing in this class ties it to lastCountResetTimestamp, so clearing
     * it when that time passes is the caller's job.
     */
    var add15MinCount: Int
        get() = mPrefs.getInt(ADD_15_MIN, 0)
        set(count) {
            val ed = mPrefs.edit()
            ed.putInt(ADD_15_MIN, count).apply()
            ed.apply()
        }

    var add30MinCount: Int
        get() = mPrefs.getInt(ADD_30_MIN, 0)
        set(count) {
            val ed = mPrefs.edit()
            ed.putInt(ADD_30_MIN, count).apply()
            ed.apply()
        }

    /**
     * Reads 0 when never stored, which any comparison against the current time treats as long
     * past.
     */
    var lastCountResetTimestamp: Long
        get() = mPrefs.getLong(RESET_TS, 0)
        set(ts) {
            val ed = mPrefs.edit()
            ed.putLong(RESET_TS, ts).apply()
            ed.apply()
        }

    /**
     * Kept as a getter and setter pair rather than a property; it defaults to true like
     * showOnBoarding.
     */
    fun getShowTimeHint(): Boolean = mPrefs.getBoolean(SHOW_TIME_HINT, true)

    fun setShowTimeHint(isShowed: Boolean) {
        mPrefs.edit().putBoolean(SHOW_TIME_HINT, isShowed).apply()
    }

    var browserHighlightIsShowed: Boolean
        get() = mPrefs.getBoolean(BROWSER_HIGHLIGHT, false)
        set(isShowed) {
            mPrefs.edit().putBoolean(BROWSER_HIGHLIGHT, isShowed).apply()
        }

    /**
     * Both offer times default to 0 when absent; the stored units are whatever callers pass in.
     */
    var timeShowMainOffer: Long
        get() = mPrefs.getLong(KEY_TIME_SHOW_MAIN_OFFER, 0)
        set(time) {
            mPrefs.edit().putLong(KEY_TIME_SHOW_MAIN_OFFER, time).apply()
        }

    var timeDurationShowMainOffer: Long
        get() = mPrefs.getLong(KEY_TIME_DURATION_SHOW_MAIN_OFFER, 0)
        set(time) {
            mPrefs.edit().putLong(KEY_TIME_DURATION_SHOW_MAIN_OFFER, time).apply()
        }

    companion object {
        /**
         * Renaming the file or any key below leaves values already on devices unread, so every
         * accessor falls back to its default.
         */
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
