// Stand-in for the launcher icon badge library (not served): there is no launcher badge to clear.
package com.tordazo.badges

import android.util.Log

object IconBadgeNumManager {
    fun clearNotificationsCount() {
        Log.d("IconBadgeNumManager", "no launcher badge to clear")
    }
}
