/*
 * Decides when the rate-us dialog may appear by combining a launch counter kept in
 * SharedPreferences with two counters held in memory for the current process. init must run before
 * any preference access, and initCounter once per app launch. The increase methods are called as
 * disconnects and dialog requests happen, and showDialog combines all of these values.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.utils.rateus

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.Delegates

object RateUsHandler {

    /**
     * Reading this before init throws IllegalStateException; the lazy preferences use whichever
     * context is set when they are first accessed.
     */
    private var context: Context by Delegates.notNull()
    private const val PREFERENCES_NAME = "RateUsPreferences"
    private val sharedPref: SharedPreferences by lazy {
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
    }
    private var countCorrectDisconnects = 0
    private var showDialogRequestCount = 0
    private const val dialogShowedKey = "dialogShowed"
    private const val counterKey = "counter"

    private val appLaunchCounter: Int
        get() = sharedPref.getInt(counterKey, 0)


    fun init(context: Context) {
        this.context = context
    }

    var rateUsAlreadySubmitted: Boolean
        get() = sharedPref.getBoolean(dialogShowedKey, false)
        set(value) {
            sharedPref.edit().putBoolean(dialogShowedKey, value).apply()
        }

    /**
     * True only when all of these hold: no dialog has been requested since initCounter, the
     * disconnect count is even (0 included) or the call comes from a back press, the user has not
     * rated yet, and the launch count qualifies.
     */
    fun showDialog(isBackPress: Boolean): Boolean {
        return showDialogRequestCount == 0 &&
                (countCorrectDisconnects % 2 == 0 || isBackPress)
                && !this.rateUsAlreadySubmitted &&
                sessionCount()
    }

    private fun sessionCount(): Boolean {
        // Qualifying launch counts are 1, 3, 6 and 12, then every multiple of 6 from 18 on; for
        // example, 13 fails the modulo test and 18 passes.
        return this.appLaunchCounter == 1 ||
                this.appLaunchCounter == 3 ||
                this.appLaunchCounter == 6 ||
                this.appLaunchCounter == 12 ||
                (this.appLaunchCounter >= 13 && this.appLaunchCounter % 6 == 0)
    }

    /**
     * Also resets the per-launch request count; on a fresh install, the first call stores 1.
     */
    fun initCounter() {
        showDialogRequestCount = 0
        sharedPref.edit().putInt(counterKey, this.appLaunchCounter + 1).apply()
    }

    fun increaseCorrectDisconnects() {
        countCorrectDisconnects++
    }

    fun increaseShowDialogRequestCount() {
        showDialogRequestCount++
    }
}
