/*
 * Decides when the Christmas sale dialogs appear, storing a call counter and the last showing time
 * in private SharedPreferences. After onboarding it opens them at once; otherwise it counts calls
 * made after a 48-hour wait and opens them on the third, and each showing path stamps the current
 * time to restart the wait.
 */
package com.sybero.vpn.master.save.browser.fast.proxy.ui.dialog.christmas

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences

import androidx.lifecycle.LifecycleOwner

import com.sybero.vpn.master.save.browser.fast.proxy.utils.firebase.RemoteConfig

import java.util.concurrent.TimeUnit

class ChristmasDialogShowingHelper(val context: Context) {
    private val sharedPreferences = context.getSharedPreferences(CHRISTMAS_SHARED_KEY, Context.MODE_PRIVATE)
    private var closeCount = 0

    fun show(activity: Activity, lifecycleOwner: LifecycleOwner, isAfterOnboardingPremium: Boolean = false) {
        if (isAfterOnboardingPremium) {
            showChristmasSale(activity, lifecycleOwner)
            // This path stamps the time even when the remote flag keeps the dialogs hidden, and it
            // leaves the stored count untouched.
            sharedPreferences.edit().putLong(KEY_LAST_DIALOG_TIME, System.currentTimeMillis()).apply()
        } else {
            // Once 48 hours have passed, the sale is shown on every third call
            if (isReadyForShowing()) {
                // Reloaded from storage so the count carries over to new instances and app
                // restarts.
                closeCount = sharedPreferences.getInt(KEY_CLOSE_COUNT, 0)
                closeCount++
                sharedPreferences.edit().putInt(KEY_CLOSE_COUNT, closeCount).apply()
            }
            // closeCount keeps its last value on this instance between calls, so it is compared
            // even when the wait has not passed; it is cleared with the stored count once shown.
            if (closeCount == 3) {
                showChristmasSale(activity, lifecycleOwner)
                closeCount = 0
                sharedPreferences.edit().remove(KEY_CLOSE_COUNT).apply()
                // Stamping the time makes isReadyForShowing false for the next 48 hours, so no
                // calls are counted until then.
                sharedPreferences.edit().putLong(KEY_LAST_DIALOG_TIME, System.currentTimeMillis()).apply()
            }
        }
    }

    private fun showChristmasSale(activity: Activity, lifecycleOwner: LifecycleOwner) {
        // Both dialogs open only while the remote flag is on; the presents dialog runs the action
        // that opens the sale dialog only once its second animation has been tapped.
        if (RemoteConfig.isChristmasMode) {
            ChristmasPresentsDialog(activity, action = {
                ChristmasSaleDialog(activity, lifecycleOwner).show()
            }
            ).show()
        }
    }

    private fun isReadyForShowing(): Boolean {
        // A missing stored time defaults to 0, so the very first call sees a huge difference and
        // counts as ready.
        val lastDialogTime = sharedPreferences.getLong(KEY_LAST_DIALOG_TIME, 0)
        val diff = System.currentTimeMillis() - lastDialogTime

        // toHours truncates, so 47 hours 59 minutes gives 47 and is not ready.
        return TimeUnit.MILLISECONDS.toHours(diff) >= 48
    }

    companion object {
        const val CHRISTMAS_SALE = "CHRISTMAS_SALE"
        private const val CHRISTMAS_SHARED_KEY = "CHRISTMAS_SHARED_KEY"
        private const val KEY_CLOSE_COUNT = "KEY_CLOSE_COUNT"
        private const val KEY_LAST_DIALOG_TIME = "KEY_LAST_DIALOG_TIME"
    }
}
